/*
 * Drives the invite flow against the server: checking and claiming a key, fetching and registering
 * with it, rejecting it, and sending a new invite. Every operation has a blocking form and a
 * callback form built from the same private helper, so parameters and error codes live in one
 * place. Fetch and Register take a device context while the rest take a user context. Codes 3831
 * and 3832 are declared by all five key-based calls.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeDeviceContext;
import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.enums.InviteConnectMode;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.InviteeUserModel;
import net.evrivan.cobra.giraffe.models.RegisterUserModel;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.InviteCheckResult;
import net.evrivan.cobra.giraffe.results.InviteFetchResult;
import net.evrivan.cobra.giraffe.results.InviteRegisterResult;

public final class InviteAPI
{
	//
	// Check
	//
	
	public static InviteCheckResult Check(GiraffeUserContext context, String key) throws Exception
	{
		return _Check(context, key).BlockingResult();
	}
	
	public static void Check(GiraffeUserContext context, String key, GiraffeCallback<InviteCheckResult> callback)
	{
		_Check(context, key).AsyncResult(callback);
	}

	private static GiraffeResult<InviteCheckResult> _Check(GiraffeUserContext context, String key)
	{
        // Check sends the client value read from the context alongside the key.
        return new GiraffeCall(context, "/invite/check")
        	.UseSession()
        	.Use("client", context.getClient())
    		.Use("key", key)
    		.Throws(3831, "Invalid invite key")
    		.Throws(3832, "Mismatched invite key")
    		.Returns(InviteCheckResult.class);
	}
	
	//
	// Claim
	//
	
	public static Integer Claim(GiraffeUserContext context, String key) throws Exception
	{
		return _Claim(context, key).BlockingResult();
	}
	
	public static void Claim(GiraffeUserContext context, String key, GiraffeCallback<Integer> callback)
	{
		_Claim(context, key).AsyncResult(callback);
	}

	private static GiraffeResult<Integer> _Claim(GiraffeUserContext context, String key)
	{
		// Unlike the other key-based calls, Claim sends no client parameter. ReturnsCode gives an
		// Integer result instead of a parsed result class.
		return new GiraffeCall(context, "/invite/claim")
			.UseSession()
			.Use("key", key)
			.Throws(3831, "Invalid invite key")
			.Throws(3832, "Mismatched invite key")
			.ReturnsCode();
	}
	
	//
	// Fetch
	//
	
	public static InviteFetchResult Fetch(GiraffeDeviceContext context, String key, String email) throws Exception
	{
		return _Fetch(context, key, email).BlockingResult();
	}
	
	public static void Fetch(GiraffeDeviceContext context, String key, String email, GiraffeCallback<InviteFetchResult> callback)
	{
		_Fetch(context, key, email).AsyncResult(callback);
	}
	
	private static GiraffeResult<InviteFetchResult> _Fetch(GiraffeDeviceContext context, String key, String email)
	{
        // The email travels with the key, and code 3837 is declared only on this call among the
        // invite endpoints.
        return new GiraffeCall(context, "/invite/fetch")
        	.UseSession()
        	.Use("client", context.getClient())
    		.Use("key", key)
    		.Use("email", email)
    		.Throws(3831, "Invalid invite key")
    		.Throws(3832, "Mismatched invite key")
    		.Throws(3837, "Account already exists")
    		.Returns(InviteFetchResult.class);
	}
	
	//
	// Register
	//
	
	public static InviteRegisterResult Register(GiraffeDeviceContext context, String key, RegisterUserModel user) throws Exception
	{
		return _Register(context, key, user).BlockingResult();
	}
	
	public static void Register(GiraffeDeviceContext context, String key, RegisterUserModel user, GiraffeCallback<InviteRegisterResult> callback)
	{
		_Register(context, key, user).AsyncResult(callback);
	}
	
	/**
	 * user must be non-null because its fields are read directly. gender and birthday may be null;
	 * in that case null is sent instead of calling getValue on them.
	 */
	private static GiraffeResult<InviteRegisterResult> _Register(GiraffeDeviceContext context, String key, RegisterUserModel user)
	{
		return new GiraffeCall(context, "/invite/register")
			.UseSession()
        	.Use("client", context.getClient())
    		.Use("key", key)
    		.Use("firstname", user.firstname)
    		.Use("lastname", user.lastname)
    		.Use("gender", user.gender == null ? null : user.gender.getValue())
    		.Use("language", user.language)
    		.Use("email", user.email)
    		.Use("phone", user.phone)
    		.Use("birthday", user.birthday == null ? null : user.birthday.getValue())
    		.Throws(3831, "Invalid invite key")
    		.Throws(3832, "Mismatched invite key")
    		.Throws(3845, "Invalid email")
    		.Throws(3846, "Invalid phone")
    		.Throws(3847, "Invalid birthday")
    		.Returns(InviteRegisterResult.class);
	}

	//
	// Reject
	//
	
	public static Integer Reject(GiraffeUserContext context, String key) throws Exception
	{
		return _Reject(context, key).BlockingResult();
	}
	
	/**
	 * The callback form is named RejectAsync rather than overloading Reject, unlike Check or
	 * Claim.
	 */
	public static void RejectAsync(GiraffeUserContext context, String key, GiraffeCallback<Integer> callback)
	{
		_Reject(context, key).AsyncResult(callback);
	}
	
	private static GiraffeResult<Integer> _Reject(GiraffeUserContext context, String key)
	{
		return new GiraffeCall(context, "/invite/reject")
			.UseSession()
        	.Use("client", context.getClient())
    		.Use("key", key)
    		.Throws(3831, "Invalid invite key")
    		.Throws(3832, "Mismatched invite key")
    		.ReturnsCode();
	}

	//
	// Send
	//
	
	public static AbstractGiraffeResult Send(GiraffeUserContext context, InviteeUserModel invitee, InviteConnectMode connectMode) throws Exception
	{
		return _Send(context, invitee, connectMode).BlockingResult();
	}
	
	public static void Send(GiraffeUserContext context, InviteeUserModel invitee, InviteConnectMode connectMode, GiraffeCallback<AbstractGiraffeResult> callback)
	{
		_Send(context, invitee, connectMode).AsyncResult(callback);
	}

	/**
	 * connectMode and invitee must be non-null, since getValue and the field reads run on them
	 * without a check; only gender and birthday are null-guarded. The result is typed as
	 * AbstractGiraffeResult, so callers get only the base result fields.
	 */
	private static GiraffeResult<AbstractGiraffeResult> _Send(GiraffeUserContext context, InviteeUserModel invitee, InviteConnectMode connectMode)
	{
		return new GiraffeCall(context, "/invite/send")
			.UseSession()
        	.Use("client", context.getClient())
    		.Use("connect_mode", connectMode.getValue())
    		.Use("firstname", invitee.firstname)
    		.Use("lastname", invitee.lastname)
    		.Use("gender", invitee.gender == null ? null : invitee.gender.getValue())
    		.Use("language", invitee.language)
    		.Use("email", invitee.email)
    		.Use("phone", invitee.phone)
    		.Use("birthday", invitee.birthday == null ? null : invitee.birthday.getValue())
    		.Use("media_base64", invitee.media_base64)
    		.Throws(3855, "Invalid email")
    		.Throws(3856, "Invalid phone")
    		.Throws(3857, "Invalid birthday")
    		.Throws(3858, "Invalid media")
    		.Returns(AbstractGiraffeResult.class);
	}
}
