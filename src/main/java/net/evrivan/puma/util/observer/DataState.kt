/*
 * Three load states; only Error carries a string resource message.
 */
package net.evrivan.puma.util.observer

import androidx.annotation.StringRes

sealed class DataState {
    class Loading : DataState()
    class Success : DataState()
    class Error(@StringRes val messageRes: Int) : DataState()
}
