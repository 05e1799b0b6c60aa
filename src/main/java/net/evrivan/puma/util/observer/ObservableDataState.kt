/*
 * Observable load state that starts as Success and can drop repeated states.
 */
package net.evrivan.puma.util.observer

class ObservableDataState(private val ignoreDuplicateState: Boolean = true) :
    Observable<DataState>() {
    var value: DataState = DataState.Success()
        private set

    fun isLoading(): Boolean = value is DataState.Loading

    /**
     * Loading and Success are plain classes, so two separate Loading instances are unequal and
     * both notify.
     */
    override fun updateData(updatedData: DataState): Boolean = if (updatedData == value && ignoreDuplicateState) {
        false
    } else {
        value = updatedData
        true
    }

    override fun getCurrentData(): DataState = value


}
