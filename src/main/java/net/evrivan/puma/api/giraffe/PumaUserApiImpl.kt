/*
 * Wraps each UserAPI operation for contacts, profile, families, emails and phones in an ApiHandler
 * that the caller receives. Every method follows the same pattern. It builds an ApiHandler typed
 * to the call's result and tied to the shared logoutHandler. It then gives setApiCall a lambda
 * that calls the matching UserAPI function with apiContext.userContext, the method's arguments and
 * that handler's giraffeCallback(), and returns the handler. The methods never run the lambda
 * themselves, so a UserAPI call happens only when the handler runs what it was given.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.models.CurrentUserModel
import net.evrivan.cobra.giraffe.models.FamilyModel
import net.evrivan.cobra.giraffe.models.UserWeatherModel
import net.evrivan.cobra.giraffe.network.UserAPI
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

/**
 * apiContext supplies the user context for every request, and logoutHandler is passed to each
 * ApiHandler built here, so every handler from one instance shares both.
 */
class PumaUserApiImpl(private val apiContext: ApiContext, private val logoutHandler: LogoutHandler):
        PumaUserApi {
    override fun contactsWithWeather(): ApiHandler<List<UserWeatherModel>> {
        // The handler is created before setApiCall so the lambda can capture it and pass its own
        // giraffeCallback(), which sends the UserAPI result back into the handler that is
        // returned.
        val apiHandler = ApiHandler<List<UserWeatherModel>>(logoutHandler)
        apiHandler.setApiCall {
            // apiContext.userContext is read inside the lambda, so its value is taken each time
            // the lambda runs, not when contactsWithWeather is called.
            UserAPI.ContactsWithWeatherAsync(
                    apiContext.userContext,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * targetId is captured as a Long and forwarded unchanged. The Int type parameter describes the
     * call's result, not the id.
     */
    override fun contactRemove(targetId: Long): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.ContactRemoveAsync(
                    apiContext.userContext,
                    targetId,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun getProfile(): ApiHandler<CurrentUserModel> {
        val apiHandler = ApiHandler<CurrentUserModel>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.ProfileAsync(
                    apiContext.userContext,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * The lambda captures the same CurrentUserModel reference it was given, so any change made to
     * that object before the lambda runs is what SetProfile receives.
     */
    override fun setProfile(user: CurrentUserModel): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.SetProfile(
                    apiContext.userContext,
                    user,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun getFamilies(): ApiHandler<List<FamilyModel>> {
        val apiHandler = ApiHandler<List<FamilyModel>>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.GetFamiliesAsync(
                    apiContext.userContext,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun emailAdd(email: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.EmailAddAsync(
                    apiContext.userContext,
                    email,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * oldEmail is passed before newEmail, in the same order as the parameters. Swapping them at a
     * call site would not be caught here, because both are plain Strings.
     */
    override fun emailUpdate(oldEmail: String, newEmail: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.EmailUpdateAsync(
                    apiContext.userContext,
                    oldEmail,
                    newEmail,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun emailRemove(email: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.EmailRemoveAsync(
                    apiContext.userContext,
                    email,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun emailMakePrimary(email: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.EmailMakePrimaryAsync(
                    apiContext.userContext,
                    email,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * phone and country reach PhoneAddAsync as separate strings with no checks here, so empty or
     * malformed values pass straight through.
     */
    override fun phoneAdd(phone: String, country: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.PhoneAddAsync(
                    apiContext.userContext,
                    phone,
                    country,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * Only the new number carries a country. The order sent is oldPhone, then newPhone, then
     * newCountry.
     */
    override fun phoneUpdate(oldPhone: String, newPhone: String, newCountry: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.PhoneUpdateAsync(
                    apiContext.userContext,
                    oldPhone,
                    newPhone,
                    newCountry,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun phoneRemove(phone: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.PhoneRemoveAsync(
                    apiContext.userContext,
                    phone,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun phoneMakePrimary(phone: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            UserAPI.PhoneMakePrimaryAsync(
                    apiContext.userContext,
                    phone,
                    apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

}
