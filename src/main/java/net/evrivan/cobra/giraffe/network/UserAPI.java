package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.AgentModel;
import net.evrivan.cobra.giraffe.models.CurrentUserModel;
import net.evrivan.cobra.giraffe.models.FamilyModel;
import net.evrivan.cobra.giraffe.models.MediaModel;
import net.evrivan.cobra.giraffe.models.UserContactModel;
import net.evrivan.cobra.giraffe.models.UserWeatherModel;
import net.evrivan.cobra.giraffe.results.CountResult;
import net.evrivan.cobra.giraffe.results.UserAgentResult;
import net.evrivan.cobra.giraffe.results.UserContactsResult;
import net.evrivan.cobra.giraffe.results.UserFamiliesResult;
import net.evrivan.cobra.giraffe.results.UserMediaStreamResult;
import net.evrivan.cobra.giraffe.results.UserProfileResult;
import net.evrivan.cobra.giraffe.results.WeatherForContactsResult;

import org.joda.time.DateTime;

/**
 * Each endpoint has one private builder that sets the path, the session and the parameters. The
 * public methods only choose between BlockingResult, which returns the value or throws, and
 * AsyncResult, which reports to a callback. A change to an endpoint's parameters therefore belongs
 * in its builder alone, and both forms pick it up.
 */
public final class UserAPI {
	/**
	 * Returns the agent tied to the current logged-in user.
	 *
	 * @return The requested agent.
	 * @throws Exception
	 */
	public static AgentModel Agent(GiraffeContext context) throws Exception
	{
		return _Agent(context).BlockingResult();
	}

	private static GiraffeResult<AgentModel> _Agent(GiraffeContext context)
	{
		// The response is parsed as UserAgentResult, and only its agent field is returned.
		return new GiraffeCall(context, "/user/agent")
			.UseSession()
			.Returns(UserAgentResult.class, result -> result.agent);
	}

	/**
	 * Returns a list of all contacts available for the logged in agent or user.
	 *
	 * @return List of available contacts.
	 * @throws Exception
	 */
	public static List<UserContactModel> Contacts(GiraffeContext context) throws Exception
	{
		return _Contacts(context).BlockingResult();
	}

	private static GiraffeResult<List<UserContactModel>> _Contacts(GiraffeContext context)
	{
		return new GiraffeCall(context, "/user/contacts")
			.UseSession()
			.Returns(UserContactsResult.class, result -> result.contacts);
	}

	/**
	 * Returns the number of contacts available for the logged in agent or user.
	 *
	 * @return The current number of contacts.
	 * @throws Exception
	 */
	public static CountResult ContactsCount(GiraffeUserContext context) throws Exception
	{
		return _ContactsCount(context).BlockingResult();
	}

	public static void ContactsCountAsync(GiraffeUserContext context, GiraffeCallback<CountResult> callback)
	{
		_ContactsCount(context).AsyncResult(callback);
	}

	private static GiraffeResult<CountResult> _ContactsCount(GiraffeUserContext context)
	{
		// Returns the whole CountResult rather than unwrapping a field, so callers read the count
		// from it.
		return new GiraffeCall(context, "/user/contacts_count")
			.UseSession()
			.Returns(CountResult.class);
	}

	/**
	 * This async variant takes a GiraffeUserContext, while the blocking one below accepts any
	 * GiraffeContext. Both go through the same builder.
	 */
	public static void ContactsWithWeatherAsync(GiraffeUserContext context, GiraffeCallback<List<UserWeatherModel>> callback)
	{
		_ContactsWithWeather(context).AsyncResult(callback);
	}

	public static void GetFamiliesAsync(GiraffeContext context, GiraffeCallback<List<FamilyModel>> callback)
	{
		_GetFamilies(context).AsyncResult(callback);
	}

	private static GiraffeResult<List<FamilyModel>> _GetFamilies(GiraffeContext context)
	{
		return new GiraffeCall(context, "/user/list_families")
			.UseSession()
			.Returns(UserFamiliesResult.class, result -> result.families);
	}


	public static List<UserWeatherModel> ContactsWithWeather(GiraffeContext context) throws Exception
	{
		return _ContactsWithWeather(context).BlockingResult();
	}

	private static GiraffeResult<List<UserWeatherModel>> _ContactsWithWeather(GiraffeContext context)
	{
		return new GiraffeCall(context, "/user/contacts_with_weather")
			.UseSession()
			.Returns(WeatherForContactsResult.class, result -> result.contacts);
	}

	/**
	 * Retrieves the personal information of the current logged in agent or user.
	 *
	 * @return Personal information of the current logged in agent or user.
	 * @throws Exception
	 */
	public static CurrentUserModel Profile(GiraffeContext context) throws Exception
	{
		return _Profile(context).BlockingResult();
	}

	/**
	 * The async form requires a GiraffeUserContext, while the shared builder accepts any
	 * GiraffeContext. This compiles because a GiraffeUserContext is assignable to GiraffeContext.
	 */
	public static void ProfileAsync(GiraffeUserContext context, GiraffeCallback<CurrentUserModel> callback)
	{
		_Profile(context).AsyncResult(callback);
	}

	private static GiraffeResult<CurrentUserModel> _Profile(GiraffeContext context)
	{
		return new GiraffeCall(context, "/user/profile")
			.UseSession()
			.Returns(UserProfileResult.class, result -> result.user);
	}

	/**
	 * Blocking only; there is no async form of the music stream.
	 */
	public static List<MediaModel> MusicStream(GiraffeContext context,
                                               int limit,
                                               DateTime before,
                                               DateTime after) throws Exception
	{
		return _MusicStream(context, limit, before, after).BlockingResult();
	}

	private static GiraffeResult<List<MediaModel>> _MusicStream(GiraffeContext context,
															   int limit,
															   DateTime before,
															   DateTime after)
	{
		// limit is sent as an int. before and after go through UseDateTime, so their wire format
		// is set there rather than here.
		return new GiraffeCall(context, "/user/musicstream")
			.UseSession()
			.Use("limit", limit)
			.UseDateTime("before", before)
			.UseDateTime("after", after)
			.Returns(UserMediaStreamResult.class, result -> result.media);
	}

	public static void ChangePassword(GiraffeContext context,
	                                  String client,
	                                  String oldPass,
	                                  String newPass) throws Exception
	{
		// The returned code is discarded, so the caller can see a failure only as an exception
		// from BlockingResult.
		_ChangePassword(context, client, oldPass, newPass).BlockingResult();
	}

	private static GiraffeResult<Integer> _ChangePassword(GiraffeContext context,
														  String client,
														  String oldPass,
														  String newPass)
	{
		// Server codes 4102 and 4106 are mapped to the messages below. The new password is sent as
		// given, with no complexity check on this side.
		return new GiraffeCall(context, "/user/change_password")
			.UseSession()
			.Use("client", client)
			.Use("current_password", oldPass)
			.Use("new_password", newPass)
			.Throws(4102, "Current password is not correct")
			.Throws(4106, "New password does not meet complexity requirements")
			.ReturnsCode();
	}

	/**
	 * Sets the picture of the current user. The media object must exist and be an image.
	 *
	 * @param context User context for this request
	 * @param media Id of the media object
	 * @throws Exception
	 */
	public static void SetPicture(GiraffeContext context, long media) throws Exception
	{
		_SetPicture(context, media).BlockingResult();
	}

	private static GiraffeResult<Integer> _SetPicture(GiraffeContext context, long media)
	{
		// The media id is not checked here; the server's codes 6703 and 6705 are turned into the
		// messages below.
		return new GiraffeCall(context, "/user/set_picture")
			.UseSession()
			.Use("media_id", media)
			.Throws(6703, "The media_id is invalid")
			.Throws(6705, "The referenced media is not an image")
			.ReturnsCode();
	}

	/**
	 * Updates the profile information of the current logged in agent or user.
	 *
	 * @param model Information to update. Only these values are sent: firstname, lastname, birthday, gender,
	 *              language, location.id
	 * @throws Exception
	 */
	public static void SetProfile(GiraffeContext context, CurrentUserModel model) throws Exception
	{
		_SetProfile(context, model).BlockingResult();
	}

	/**
	 * Sends the same request as the blocking overload. Only the callback argument tells the two
	 * apart, and the callback receives the result code.
	 */
	public static void SetProfile(GiraffeUserContext context, CurrentUserModel model, GiraffeCallback<Integer> callback)
	{
		_SetProfile(context, model).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _SetProfile(GiraffeContext context, CurrentUserModel model)
	{
		// Missing values are not handled alike. A null birthday is sent as an empty string, and a
		// null gender is passed on as null. A null location, or a location id of 0, is sent as an
		// empty string: id 0 gives "" and id 57 gives "57". The model itself must not be null, or
		// reading its fields throws NullPointerException before any request is built.
		return new GiraffeCall(context, "/user/set_profile")
			.UseSession()
			.Use("firstname", model.firstname)
			.Use("lastname", model.lastname)
			.Use("birthday", model.birthday == null ? "" : model.birthday.getValue())
			.Use("gender", model.gender == null ? null : model.gender.getValue())
			.Use("language", model.language)
			.Use("location_id", (model.location == null || model.location.id == 0 ? "" : "" + model.location.id))
			.ReturnsCode();
	}

	/**
	 * Adds a new e-mail address.
	 *
	 * @param email_value The e-mail address to be added.
	 * @throws Exception
	 */
	public static void EmailAdd(GiraffeContext context, String email_value) throws Exception
	{
		_EmailAdd(context, email_value).BlockingResult();
	}

	public static void EmailAddAsync(GiraffeContext context, String email_value, GiraffeCallback<Integer> callback)
	{
		_EmailAdd(context, email_value).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _EmailAdd(GiraffeContext context, String email_value)
	{
		// Email and phone changes return only a result code; the updated address or number list is
		// not returned.
		return new GiraffeCall(context, "/user/email_add")
			.UseSession()
			.Use("email_value", email_value)
			.ReturnsCode();
	}

	/** Updates an e-mail address.
	 *
	 * @param email_value_existing The existing e-mail address to be updated.
	 * @param email_value_new The new e-mail address.
	 * @throws Exception
	 */
	public static void EmailUpdate(GiraffeContext context,
								   String email_value_existing,
								   String email_value_new) throws Exception
	{
		_EmailUpdate(context, email_value_existing, email_value_new).BlockingResult();
	}

	public static void EmailUpdateAsync(GiraffeContext context,
	                                    String email_value_existing,
	                                    String email_value_new,
	                                    GiraffeCallback<Integer> callback)
	{
		_EmailUpdate(context, email_value_existing, email_value_new).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _EmailUpdate(GiraffeContext context,
													   String email_value_existing,
													   String email_value_new)
	{
		// The existing address selects which entry changes. Both values are sent as given, with no
		// check here that they differ.
		return new GiraffeCall(context, "/user/email_update")
			.UseSession()
			.Use("email_value_existing", email_value_existing)
			.Use("email_value_new", email_value_new)
			.ReturnsCode();
	}

	/**
	 * Removes an e-mail address.
	 *
	 * @param email_value The e-mail address to be removed.
	 * @throws Exception
	 */
	public static void EmailRemove(GiraffeContext context, String email_value) throws Exception
	{
		_EmailRemove(context, email_value).BlockingResult();
	}

	public static void EmailRemoveAsync(GiraffeContext context, String email_value, GiraffeCallback<Integer> callback)
	{
		_EmailRemove(context, email_value).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _EmailRemove(GiraffeContext context, String email_value)
	{
		return new GiraffeCall(context, "/user/email_remove")
			.UseSession()
			.Use("email_value", email_value)
			.ReturnsCode();
	}

	/**
	 * Marks an existing e-mail address as primary.
	 *
	 * @param email_value The e-mail address to be marked as primary.
	 * @throws Exception
	 */
	public static void EmailMakePrimary(GiraffeContext context, String email_value) throws Exception
	{
		_EmailMakePrimary(context, email_value).BlockingResult();
	}

	public static void EmailMakePrimaryAsync(GiraffeContext context, String email_value, GiraffeCallback<Integer> callback)
	{
		_EmailMakePrimary(context, email_value).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _EmailMakePrimary(GiraffeContext context, String email_value)
	{
		return new GiraffeCall(context, "/user/email_primary")
			.UseSession()
			.Use("email_value", email_value)
			.ReturnsCode();
	}

	/**
	 * Adds a new phone number.
	 *
	 * @param phone_value The phone number to be added.
	 * @param phone_country The country code for the phone number.
	 * @throws Exception
	 */
	public static void PhoneAdd(GiraffeContext context, String phone_value, String phone_country) throws Exception
	{
		_PhoneAdd(context, phone_value, phone_country).BlockingResult();
	}

	public static void PhoneAddAsync(GiraffeContext context,
	                                 String phone_value,
	                                 String phone_country,
	                                 GiraffeCallback<Integer> callback)
	{
		_PhoneAdd(context, phone_value, phone_country).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _PhoneAdd(GiraffeContext context, String phone_value, String phone_country)
	{
		// Number and country are separate parameters, and the number is sent as given, without
		// normalization here.
		return new GiraffeCall(context, "/user/phone_add")
			.UseSession()
			.Use("phone_value", phone_value)
			.Use("phone_country", phone_country)
			.ReturnsCode();
	}

	/**
	 * Updates a phone number.
	 *
	 * @param phone_value_existing The existing phone number to be updated.
	 * @param phone_value_new The new phone number.
	 * @param phone_country_new The new country code for the phone number.
	 * @throws Exception
	 */
	public static void PhoneUpdate(GiraffeContext context,
	                               String phone_value_existing,
	                               String phone_value_new,
	                               String phone_country_new) throws Exception
	{
		_PhoneUpdate(context, phone_value_existing, phone_value_new, phone_country_new).BlockingResult();
	}

	public static void PhoneUpdateAsync(GiraffeContext context,
	                                    String phone_value_existing,
	                                    String phone_value_new,
	                                    String phone_country_new,
	                                    GiraffeCallback<Integer> callback)
	{
		_PhoneUpdate(context, phone_value_existing, phone_value_new, phone_country_new).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _PhoneUpdate(GiraffeContext context,
													   String phone_value_existing,
													   String phone_value_new,
													   String phone_country_new)
	{
		// Only the new country is sent; the existing number is identified by its value alone.
		return new GiraffeCall(context, "/user/phone_update")
			.UseSession()
			.Use("phone_value_existing", phone_value_existing)
			.Use("phone_value_new", phone_value_new)
			.Use("phone_country_new", phone_country_new)
			.ReturnsCode();
	}

	/**
	 * Removes a phone number.
	 *
	 * @param phone_value The phone number to be removed.
	 * @throws Exception
	 */
	public static void PhoneRemove(GiraffeContext context, String phone_value) throws Exception
	{
		_PhoneRemove(context, phone_value).BlockingResult();
	}

	public static void PhoneRemoveAsync(GiraffeContext context, String phone_value, GiraffeCallback<Integer> callback)
	{
		_PhoneRemove(context, phone_value).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _PhoneRemove(GiraffeContext context, String phone_value)
	{
		return new GiraffeCall(context, "/user/phone_remove")
			.UseSession()
			.Use("phone_value", phone_value)
			.ReturnsCode();
	}

	/**
	 * Marks an existing phone number as primary.
	 * @param phone_value The phone number to be marked as primary.
	 * @throws Exception
	 */
	public static void PhoneMakePrimary(GiraffeContext context, String phone_value) throws Exception
	{
		_PhoneMakePrimary(context, phone_value).BlockingResult();
	}

	public static void PhoneMakePrimaryAsync(GiraffeContext context,
	                                         String phone_value,
	                                         GiraffeCallback<Integer> callback)
	{
		_PhoneMakePrimary(context, phone_value).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _PhoneMakePrimary(GiraffeContext context, String phone_value)
	{
		return new GiraffeCall(context, "/user/phone_primary")
			.UseSession()
			.Use("phone_value", phone_value)
			.ReturnsCode();
	}

	/**
	 * Removes a contact.
	 *
	 * @param target_id The id of the contact to be removed.
	 * @throws Exception
	 */
	public static void ContactRemove(GiraffeContext context, long target_id) throws Exception
	{
		_ContactRemove(context, target_id).BlockingResult();
	}

	public static void ContactRemoveAsync(GiraffeContext context, long target_id, GiraffeCallback<Integer> callback)
	{
		_ContactRemove(context, target_id).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _ContactRemove(GiraffeContext context, long target_id)
	{
		// The contact is named by its id only; nothing here checks that it belongs to the user's
		// contacts.
		return new GiraffeCall(context, "/user/contact_remove")
			.UseSession()
			.Use("target_id", target_id)
			.ReturnsCode();
	}

	public static CountResult ConfigsCount(GiraffeUserContext context) throws Exception
	{
		return _ConfigsCount(context).BlockingResult();
	}

	public static void ConfigsCountAsync(GiraffeUserContext context, GiraffeCallback<CountResult> callback)
	{
		_ConfigsCount(context).AsyncResult(callback);
	}

	private static GiraffeResult<CountResult> _ConfigsCount(GiraffeUserContext context)
	{
		// Unlike the contacts count, this call also sends the client from context.getClient(), so
		// it needs the GiraffeUserContext its callers pass in.
		return new GiraffeCall(context, "/user/configs_count")
			.UseSession()
			.Use("client", context.getClient())
			.Returns(CountResult.class);
	}
}
