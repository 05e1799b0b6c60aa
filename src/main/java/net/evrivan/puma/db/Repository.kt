/*
 * Generic contract for storing models, looking them up by id and deleting them.
 */
package net.evrivan.puma.db

interface Repository<T> {
    fun store(model: T, replace: Boolean = true): Long
    fun getFromId(id: Long?): T?
    fun delete(id: Long)
}
