/*
 * Implements Repository over one AbstractTable: store chooses a replacing or ignoring insert by
 * overwriteId, and getFromId must run off the main thread, returning null for a null id.
 */
package net.evrivan.puma.db

import net.evrivan.puma.util.requireBackgroundThread

abstract class BaseRepository<T: BaseModel>(private val table: AbstractTable<T>): Repository<T> {

    override fun store(model: T, overwriteId: Boolean): Long {
        return if(overwriteId) table.insert(model) else table.insertIgnore(model)
    }

    override fun delete(id: Long) {
        table.delete(id)
    }

    override fun getFromId(id: Long?): T? {
        requireBackgroundThread()
        return id?.let { table.getFromId(it) }
    }

}
