/*
 * Keeps a value in subclasses and fans its changes out to lifecycle-bound observers. update asks
 * updateData whether the value changed, then onChanged reads it back through getCurrentData and
 * delivers it to each enabled observer, either posted to the main thread or inline. observerLock
 * guards the observer list, and updateLock serializes updates and is open to subclasses.
 */
package net.evrivan.puma.util.observer

import android.util.Log

import net.evrivan.puma.util.onMainThread

abstract class Observable<T> {

    private val logTag = "Observable"

    private val observerLock = Object()
    protected val updateLock = Object()

    private val observers = ArrayList<DataObserver<T>>()

    /**
     * Set on each observer so that its ON_DESTROY removes it from the list.
     */
    private val onObserverDestroyed: (DataObserver<T>) -> Unit = {
        removeObserver(it)
    }

    fun observe(observer: DataObserver<T>, notifyCurrent: Boolean = false) {
        synchronized(observerLock) {
            observers.add(observer)
            observer.onDestroyed = onObserverDestroyed

            if (notifyCurrent) {
                // With notifyCurrent, the current value is delivered inline on the calling thread,
                // even for main-thread observers.
                observer.onChanged(getCurrentData())
            }
        }
    }

    fun update(data: T, force: Boolean = false) {
        synchronized(updateLock) {
            // force notifies even when updateData reports no change.
            if (updateData(data) || force) {
                Log.v(logTag, "Received data. Updated.")
                onChanged()
            } else {
                Log.v(logTag, "Received data. No changes.")
            }
        }
    }

    private fun onChanged() {
        val data = getCurrentData()
        synchronized(observerLock) {
            observers.filter { it.enabled }.forEach {
                if (it.onMainThread) {
                    // The posted block delivers the value of this update, even when it runs after
                    // a newer one.
                    onMainThread {
                        it.onChanged(data)
                    }
                } else {
                    it.onChanged(data)
                }
            }
        }
    }

    private fun removeObserver(observer: DataObserver<T>) {
        synchronized(observerLock) {
            observers.remove(observer)
        }
    }

    protected abstract fun updateData(updatedData: T): Boolean

    protected abstract fun getCurrentData(): T

}
