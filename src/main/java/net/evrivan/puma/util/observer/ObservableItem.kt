package net.evrivan.puma.util.observer

/**
 * A class to serve as an Observable for a single data item
 *
 * Usage: observe can be added before or after update
 * Observers will be notified when:
 *  *the data is updated for the first time
 *  *equals() returns false between the stored data and the updated data
 */
class ObservableItem<T> : Observable<T>() {


    var data: T? = null
        private set

    /**
     * data starts null, so a first update with null is not reported.
     */
    override fun updateData(updatedData: T): Boolean = if (updatedData == data) {
        false
    } else {
        data = updatedData
        true
    }


    @Suppress("UNCHECKED_CAST")
    override fun getCurrentData(): T = data as T


}
