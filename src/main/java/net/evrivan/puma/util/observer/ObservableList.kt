package net.evrivan.puma.util.observer

import android.util.Log

import net.evrivan.puma.db.BaseModel

/**
 * A class to serve as an Observable for a list-type data structure
 *
 * Usage: observe can be added before or after update
 * Observers will be notified when:
 *  *the data is updated for the first time
 *  *objects are in the new list which are not in the old list
 *  *objects in the new list are identical to ones in the old list, but hashCode() does not match
 */
@Suppress("RedundantLambdaArrow")
class ObservableList<T : BaseModel>(private val sort: ((ArrayList<T>) -> Unit)? = null) :
    Observable<List<T>>() {

    private val logTag = "ObservableList"

    val data = ArrayList<T>()

    /**
     * Items equal to a stored one are ignored; the rest replace the stored item with the same id,
     * or are appended, and then sort runs.
     */
    override fun updateData(updatedData: List<T>): Boolean {
        val newItems = (if (data.isNullOrEmpty()) updatedData else updatedData - data) as ArrayList<T>
        if (newItems.isNullOrEmpty()) {
            return false
        }

        Log.d(logTag, "New/updated items: ${newItems.size}")

        val replacedItems = ArrayList<T>()
        newItems.forEach {
            val item = data.find { i -> i.id == it.id }
            if (item != null) {
                // Replace the item in the data
                Log.d(logTag, "Updating ${it.javaClass.simpleName} ${it.id}")
                // Inserting before removing keeps the old position; remove finds the old item
                // because the new one differs by equals.
                data.add(data.indexOf(item), it)
                data.remove(item)
                replacedItems.add(it)
            }
        }
        newItems.removeAll(replacedItems)
        data.addAll(newItems)
        sort?.invoke(data)

        return true
    }

    fun clearData() {
        synchronized(updateLock) {
            // Takes updateLock so clearing cannot interleave with updateData.
            data.clear()
        }
    }

    override fun getCurrentData(): List<T> = data


}
