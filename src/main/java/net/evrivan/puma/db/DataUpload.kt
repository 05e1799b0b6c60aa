package net.evrivan.puma.db

import android.util.Log

/**
 * Encapsulates the status of a data upload method.
 */
class DataUpload<T>(private val statusCallback: (Status<T>) -> Unit) {
    private val logTag = "DataUpload"

    private val lock = Object()
    private var status: Status<T> = Status.Loading()

    sealed class Status<T> {
        /**
         * The data upload has started.
         */
        class Loading<T>: Status<T>()

        /**
         * The data given has been successfully uploaded.
         */
        class Success<T>(val data: T): Status<T>()

        /**
         * An error occurred while uploading the data.
         */
        class Error<T>(val messageRes: Int): Status<T>()
    }

    init {
        // The callback gets Loading during construction.
        statusCallback.invoke(status)
    }

    /**
     * Signals that the upload has completed.
     */
    fun success(data: T) {
        // Each call replaces the status and notifies, even after an earlier success or failure.
        // The callback runs while the lock is held.
        synchronized(lock) {
            Log.d(logTag, "Upload successful")
            status = Status.Success(data)
            statusCallback.invoke(status)
        }
    }

    /**
     * Signals that an error occurred while uploading data.
     */
    fun failed(messageRes: Int) {
        // A later success() can still override this error.
        synchronized(lock) {
            Log.d(logTag, "Upload error")
            status = Status.Error(messageRes)
            statusCallback.invoke(status)

        }
    }
}
