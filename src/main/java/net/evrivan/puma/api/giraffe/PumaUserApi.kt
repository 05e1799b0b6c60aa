/*
 * Declares the current user's profile, family, contact and contact-detail calls, each returning an
 * ApiHandler. Calls that change data report an Int, while reads return the models.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.models.CurrentUserModel
import net.evrivan.cobra.giraffe.models.FamilyModel
import net.evrivan.cobra.giraffe.models.UserWeatherModel
import net.evrivan.puma.api.ApiHandler

interface PumaUserApi {
    fun getProfile(): ApiHandler<CurrentUserModel>
    fun getFamilies(): ApiHandler<List<FamilyModel>>
    fun setProfile(profile: CurrentUserModel): ApiHandler<Int>
    fun contactRemove(contactId: Long): ApiHandler<Int>
    fun contactsWithWeather(): ApiHandler<List<UserWeatherModel>>

    /**
     * Email and phone entries are named by their string value, so update takes the old value
     * alongside the new one; phone add and update also carry a type string.
     */
    fun emailMakePrimary(email: String): ApiHandler<Int>
    fun emailUpdate(oldEmail: String, newEmail: String): ApiHandler<Int>
    fun emailAdd(email: String): ApiHandler<Int>
    fun emailRemove(email: String): ApiHandler<Int>

    fun phoneMakePrimary(number: String): ApiHandler<Int>
    fun phoneUpdate(oldNumber: String, newNumber: String, type: String): ApiHandler<Int>
    fun phoneAdd(number: String, type: String): ApiHandler<Int>
    fun phoneRemove(number: String): ApiHandler<Int>
}
