/*
 * A selector of User entries that remembers the last chosen id in PrefsManager and restores it as
 * the default selection.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.db.user.User
import net.evrivan.puma.managers.PrefsManager

class GrandmaSelectorView : SelectorView {

    private lateinit var prefsManager:PrefsManager

    /**
     * Items are cast to User, so options must hold only users. The id is saved before
     * onGrandmaSelected runs.
     */
    override var onItemSelected: ((Any?) -> Unit)?={
        val user = it as User
        prefsManager.lastSelectedEditableGrandmaId = user.id
        onGrandmaSelected?.invoke(user)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        // The context must be a BaseActivity, since the preferences come from it.
        prefsManager=(context as BaseActivity).prefsManager
        findViewById<TextView>(R.id.tvHeader).text = context.getText(R.string.evrivan_user)
    }


    var selectedGrandma: User?
             get() = selectedOption as User?
             set(user) {
                 selectedOption = user
             }

    var grandmas: List<User>
        get() = options as List<User>
        set(value) {
            options = value as ArrayList<Item>
        }

    override fun setDefaultSelectedOption(){
        // Falls back to the first user, and to null when the list is empty.
        selectedGrandma = grandmas.find { it.id == prefsManager.lastSelectedEditableGrandmaId } ?: grandmas.firstOrNull()
    }

    var onGrandmaSelected : ((User)->Unit)? = null


}
