/*
 * Wraps the VideoVitals endpoints of the Giraffe HTTP API: listing and creating profiles,
 * uploading a measurement result, signalling measurement info and uploading measurement quality
 * data. Each operation has one private builder that names the endpoint path, adds the session
 * through UseSession, appends the request fields and declares how the response becomes a
 * GiraffeResult. Every public operation comes as a pair sharing that builder: the plain method
 * calls BlockingResult and returns or throws on the calling thread, while the Async variant hands
 * a GiraffeCallback to AsyncResult. The class holds no fields, so no call depends on an earlier
 * one.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.VideoVitalsMeasurementQualityModel;
import net.evrivan.cobra.giraffe.models.VideoVitalsProfileModel;
import net.evrivan.cobra.giraffe.results.VideoVitalsCreateProfileResult;
import net.evrivan.cobra.giraffe.results.VideoVitalsProfilesResult;
import net.evrivan.cobra.giraffe.results.VideoVitalsUploadResult;

import org.joda.time.DateTime;

/**
 * Final with only static members, so it is used as a namespace and never instantiated or extended.
 */
public final class VideoVitalsAPI {
	/**
	 * Returns a list of available profile objects owned by the current logged in user.
	 *
	 * @return List of objects representing available profiles.
	 * @throws Exception
	 */
	public static List<VideoVitalsProfileModel> GetProfiles(GiraffeContext context) throws Exception
	{
		// BlockingResult waits for the response and propagates any failure as the declared
		// Exception.
		return _GetProfiles(context).BlockingResult();
	}

	/**
	 * Same request as GetProfiles, but the profile list or the failure is delivered to the
	 * callback instead of being returned.
	 */
	public static void GetProfilesAsync(GiraffeContext context, GiraffeCallback<List<VideoVitalsProfileModel>> callback)
	{
		_GetProfiles(context).AsyncResult(callback);
	}

	/**
	 * Shared by both GetProfiles variants, so a change to the path or the parsing here affects
	 * blocking and async callers alike.
	 */
	private static GiraffeResult<List<VideoVitalsProfileModel>> _GetProfiles(GiraffeContext context)
	{
		// The response is parsed as VideoVitalsProfilesResult and only its profiles field is
		// handed back, so callers never see the wrapper object.
		return new GiraffeCall(context, "/videovitals/get_profiles")
			.UseSession()
			.Returns(VideoVitalsProfilesResult.class, result -> result.profiles);
	}

	/**
	 * Adds a new VideoVitals profile to the account.
	 *
	 * @param model Information for the profile to be created (name, gender, birthday, height, weight & hypertension).<br/>
	 *                    Height expected in inches.<br/>
	 *                    Weight expected in pounds.<br/>
	 *                    Gender and hypertension are sent in lower case.
	 * @return Id of the created profile.
	 * @throws Exception
	 */
	public static Integer CreateProfile(GiraffeContext context, VideoVitalsProfileModel model) throws Exception
	{
		// The returned Integer is the id field taken from the parsed
		// VideoVitalsCreateProfileResult.
		return _CreateProfile(context, model).BlockingResult();
	}

	/**
	 * Async twin of CreateProfile; the callback receives the new profile id.
	 */
	public static void CreateProfileAsync(GiraffeContext context,
	                                      VideoVitalsProfileModel model,
	                                      GiraffeCallback<Integer> callback)
	{
		_CreateProfile(context, model).AsyncResult(callback);
	}

	/**
	 * Every field of the model is read with no null check, so a null gender, birthday or
	 * hypertension throws NullPointerException while the request is being built, before anything
	 * is sent.
	 */
	private static GiraffeResult<Integer> _CreateProfile(GiraffeContext context, VideoVitalsProfileModel model)
	{
		// Gender and hypertension are lowercased with Locale.ROOT so the sent text does not depend
		// on the device locale; a value whose toString is FEMALE is sent as female.
		return new GiraffeCall(context, "/videovitals/create_profile")
			.UseSession()
			.Use("name", model.name)
			.Use("gender", model.gender.toString().toLowerCase(Locale.ROOT))
			.Use("birthday", model.birthday.getValue())
			.Use("height_in", model.height_in)
			.Use("weight_lb", model.weight_lb)
			.Use("hypertension", model.hypertension.toString().toLowerCase(Locale.ROOT))
			.Returns(VideoVitalsCreateProfileResult.class, result -> result.id);
	}

	/**
	 * Records a result object.
	 *
	 * @param profile_id The id of an existing profile the result object should belong to.
	 * @param heartrate_bpm heart rate
	 * @param respiration_bpm respiration rate
	 * @param bloodpressure_systolic_mmhg systolic blood pressure
	 * @param bloodpressure_diastolic_mmhg diastolic blood pressure
	 * @param oxygen_saturation oxygen saturation
	 * @param timestamp Time the VideoVitals measurement took place.
	 * @return Server-side metadata about the health result
	 * @throws Exception
	 */
	public static VideoVitalsUploadResult UploadResult(GiraffeContext context,
	                                                   long profile_id,
	                                                   Float heartrate_bpm,
	                                                   Float respiration_bpm,
	                                                   Float bloodpressure_systolic_mmhg,
	                                                   Float bloodpressure_diastolic_mmhg,
	                                                   Float oxygen_saturation,
	                                                   DateTime timestamp) throws Exception
	{
		// The Float readings are boxed, so a caller may pass null for a value it did not measure;
		// each is passed to Use unchanged.
		return _UploadResult(context, profile_id, heartrate_bpm, respiration_bpm, bloodpressure_systolic_mmhg,
			bloodpressure_diastolic_mmhg, oxygen_saturation, timestamp).BlockingResult();
	}

	/**
	 * Async twin of UploadResult; the callback receives the whole parsed VideoVitalsUploadResult.
	 */
	public static void UploadResultAsync(GiraffeContext context,
	                                     long profile_id,
	                                     Float heartrate_bpm,
	                                     Float respiration_bpm,
	                                     Float bloodpressure_systolic_mmhg,
	                                     Float bloodpressure_diastolic_mmhg,
	                                     Float oxygen_saturation,
	                                     DateTime timestamp,
	                                     GiraffeCallback<VideoVitalsUploadResult> callback)
	{
		_UploadResult(context, profile_id, heartrate_bpm, respiration_bpm, bloodpressure_systolic_mmhg,
			bloodpressure_diastolic_mmhg, oxygen_saturation, timestamp).AsyncResult(callback);
	}

	/**
	 * Unlike the profile builders, Returns is given no mapping function, so the parsed
	 * VideoVitalsUploadResult itself becomes the result value.
	 */
	private static GiraffeResult<VideoVitalsUploadResult> _UploadResult(GiraffeContext context,
																	   long profile_id,
																	   Float heartrate_bpm,
																	   Float respiration_bpm,
																	   Float bloodpressure_systolic_mmhg,
																	   Float bloodpressure_diastolic_mmhg,
																	   Float oxygen_saturation,
																	   DateTime timestamp)
	{
		// The timestamp goes through UseDateTime rather than Use, so its formatting is decided by
		// GiraffeCall, not here.
		return new GiraffeCall(context, "/videovitals/upload_result")
			.UseSession()
			.Use("profile_id", profile_id)
			.Use("heartrate_bpm", heartrate_bpm)
			.Use("respiration_bpm", respiration_bpm)
			.Use("bloodpressure_systolic_mmhg", bloodpressure_systolic_mmhg)
			.Use("bloodpressure_diastolic_mmhg", bloodpressure_diastolic_mmhg)
			.Use("oxygen_saturation", oxygen_saturation)
			.UseDateTime("timestamp", timestamp)
			.Returns(VideoVitalsUploadResult.class);
	}

	/**
	 * Returns the Integer code produced by ReturnsCode instead of a parsed body.
	 */
	public static Integer SignalMeasurementInfo(GiraffeContext context,
												String chat_id,
												long profile_id,
												int measurement_duration_seconds) throws Exception
	{
		// Blocks until the server replies; failures surface as the declared Exception.
		return _SignalMeasurementInfo(context, chat_id, profile_id, measurement_duration_seconds).BlockingResult();
	}

	public static void SignalMeasurementInfoAsync(GiraffeContext context,
	                                              String chat_id,
	                                              long profile_id,
	                                              int measurement_duration_seconds,
	                                              GiraffeCallback<Integer> callback)
	{
		_SignalMeasurementInfo(context, chat_id, profile_id, measurement_duration_seconds).AsyncResult(callback);
	}

	/**
	 * The chat id, profile id and duration in seconds are sent as three plain fields; the duration
	 * is an int, so fractional seconds are dropped by the caller before this point.
	 */
	private static GiraffeResult<Integer> _SignalMeasurementInfo(GiraffeContext context,
														   String chat_id,
														   long profile_id,
														   int measurement_duration_seconds)
	{
		// No Throws mappings are registered here, so no error code gets a custom message in this
		// request.
		return new GiraffeCall(context, "/videovitals/signal_measurement_info")
			.UseSession()
			.Use("chat_id", chat_id)
			.Use("profile_id", profile_id)
			.Use("measurement_duration_seconds", measurement_duration_seconds)
			.ReturnsCode();
	}

	/**
	 * result_id is a boxed Long while profile_id is a primitive long, so only the result id may be
	 * passed as null.
	 */
	public static Integer UploadMeasurementQuality(GiraffeContext context,
												   long profile_id,
												   Long result_id,
	                                               String cyclops_version,
	                                               DateTime timestamp,
	                                               HashMap<String, String> image_quality,
	                                               HashMap<String, String> signal_quality,
	                                               HashMap<String, String> settings,
	                                               ArrayList<VideoVitalsMeasurementQualityModel.Error> errors)
		throws Exception
	{
		// Blocks and returns the code from ReturnsCode; the maps and error list are serialized
		// when the request is built.
		return _UploadMeasurementQuality(context, profile_id, result_id, cyclops_version, timestamp, image_quality,
			signal_quality, settings, errors).BlockingResult();
	}

	/**
	 * Async twin of UploadMeasurementQuality; the callback receives the response code.
	 */
	public static void UploadMeasurementQualityAsync(GiraffeContext context,
													 long profile_id,
													 Long result_id,
	                                                 String cyclops_version,
	                                                 DateTime timestamp,
	                                                 HashMap<String, String> image_quality,
	                                                 HashMap<String, String> signal_quality,
	                                                 HashMap<String, String> settings,
	                                                 ArrayList<VideoVitalsMeasurementQualityModel.Error> errors,
	                                                 GiraffeCallback<Integer> callback)
	{
		_UploadMeasurementQuality(context, profile_id, result_id, cyclops_version, timestamp, image_quality,
			signal_quality, settings, errors).AsyncResult(callback);
	}

	/**
	 * The three maps and the error list are not copied here, so changing them after this call and
	 * before the request is built can change what is sent.
	 */
	private static GiraffeResult<Integer> _UploadMeasurementQuality(GiraffeContext context,
																   long profile_id,
																   Long result_id,
																   String cyclops_version,
																   DateTime timestamp,
																   HashMap<String, String> image_quality,
																   HashMap<String, String> signal_quality,
																   HashMap<String, String> settings,
																   ArrayList<VideoVitalsMeasurementQualityModel.Error> errors)
	{
		// Scalars go through Use and the timestamp through UseDateTime, while the three string
		// maps and the error list go through UseJSON, each sent as one JSON-encoded field.
		return new GiraffeCall(context, "/videovitals/upload_measurement_quality")
			.UseSession()
			.Use("profile_id", profile_id)
			.Use("result_id", result_id)
			.Use("cyclops_version", cyclops_version)
			.UseDateTime("timestamp", timestamp)
			.UseJSON("image_quality", image_quality)
			.UseJSON("signal_quality", signal_quality)
			.UseJSON("settings", settings)
			.UseJSON("errors", errors)
			.ReturnsCode();
	}
}
