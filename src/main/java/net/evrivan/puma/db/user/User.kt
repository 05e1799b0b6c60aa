/*
 * Holds a locally stored user that can be listed in a SelectorView and converted into the API's
 * UserModel. Conversion carries only id, pid, names, media key, role, location and video chat
 * mode. Birthday, gender, language, email, phone, modifier and phone_sms are dropped.
 */
package net.evrivan.puma.db.user

import android.content.Context
import net.evrivan.cobra.giraffe.enums.Gender
import net.evrivan.cobra.giraffe.enums.UserRole
import net.evrivan.cobra.giraffe.enums.UserVideochatMode
import net.evrivan.cobra.giraffe.models.LocationModel
import net.evrivan.cobra.giraffe.models.UserModel
import net.evrivan.cobra.models.Birthday
import net.evrivan.puma.R
import net.evrivan.puma.db.BaseModel
import net.evrivan.puma.ui.SelectorView

data class User(
    override var id: Long,
    var pid: String,
    var firstName: String,
    var lastName: String,
    var mediaKey: String,
    var birthday: Birthday?,
    var gender: Gender,
    var language: String,
    var email: String?,
    var phone: String?,
    var role: UserRole,
    var videoChatMode: UserVideochatMode,
    var modifier: String? = null,
    var location: LocationModel? = null,
    var phone_sms: String? = null
) : BaseModel(), SelectorView.Item {

    /**
     * Name order and separator come from the first_last string resource, not from code.
     */
    override fun getDisplay(context: Context): String {
        return context.getString(R.string.first_last, firstName, lastName)
    }

    companion object {
        
        fun toUserModel(user: User): UserModel {
            val ret = UserModel()
            // The Long id is narrowed with toInt, so values outside Int range wrap instead of
            // failing.
            ret.id = user.id.toInt()
            ret.pid = user.pid
            ret.firstname = user.firstName
            ret.lastname = user.lastName
            ret.media_key = user.mediaKey
            ret.role = user.role
            ret.location = user.location
            ret.videochat_mode = user.videoChatMode
            return ret
        }

    }

}
