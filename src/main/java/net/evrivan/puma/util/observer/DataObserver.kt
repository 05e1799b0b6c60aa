/*
 * Ties a change callback to a lifecycle: it registers itself on construction and, on destroy,
 * turns off and tells its owner to drop it.
 */
package net.evrivan.puma.util.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DataObserver<T>(
    lifecycle: Lifecycle,
    val onChanged: (T) -> Unit,
    val onMainThread: Boolean = true
) : LifecycleObserver {
    /**
     * Observable.onChanged skips observers with this false.
     */
    var enabled = true
    var onDestroyed: ((DataObserver<T>) -> Unit)? = null

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        enabled = false
        onDestroyed?.invoke(this)
    }
}
