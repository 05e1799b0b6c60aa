package net.evrivan.puma.db

import android.util.Log

/**
 * Encapsulates the request callbacks for a repository data request.
 */
class DataRequest<T>(
    val getLocalData: Boolean = true,
    val getNetworkData: Boolean = true,
    private val statusCallback: ((Status<T>) -> Unit)?) {

    private val logTag = "DataRequest"

    private val lock = Object()
    private var status: Status<T> = Status.Loading()

    sealed class Status<T> {
        /**
         * The data request has started.
         */
        class Loading<T>: Status<T>()

        /**
         * Data has been provided from a non-network source. Further data may be coming.
         */
        class Partial<T>(val data: T): Status<T>()

        /**
         * Data has been provided. The current data state is final.
         */
        class Success<T>(val data: T, val refreshed: Boolean): Status<T>()

        /**
         * An error occurred which prevented completion of the data request.
         */
        class Error<T>(val messageRes: Int): Status<T>()
    }

    init {
        // Callers always get Loading first, during construction, before any data arrives.
        statusCallback?.invoke(status)
    }

    /**
     * Signals that data has been received.
     */
    fun dataReceived(data: T, fromDatabase: Boolean, refreshed: Boolean = false) {
        // Status changes and callbacks are serialised. The callback runs while the lock is held.
        synchronized(lock) {
            // Database data is only Partial while network data is still expected and no Success
            // has been sent. Database then network gives Partial, Success. Network then database
            // gives Success, Success.
            status = if(fromDatabase && getNetworkData && status !is Status.Success) {
                Status.Partial(data)
            }
            else {
                Status.Success(data, refreshed)
            }

            statusCallback?.invoke(status)
        }
    }

    /**
     * Signals that an error has occurred while retrieving data.
     */
    fun failed(messageRes: Int, fromDatabase: Boolean) {
        synchronized (lock) {
            // A database error is ignored while network data is expected: status stays unchanged
            // and no callback fires.
            if(!fromDatabase || !getNetworkData) {
                Log.d(logTag, "Received error")
                status = Status.Error(messageRes)
                statusCallback?.invoke(status)
            }
        }
    }
}
