/*
 * Manages sessions against the server. It checks whether a session token is valid, destroys the
 * current session, creates sessions from a password, a token or a device assignment, issues tokens
 * and sessions for other clients, and uploads usage, click and event logs. Each operation has a
 * private builder returning a GiraffeResult, and public overloads either block on it or hand a
 * callback to AsyncResult. Checks and token or client-session creation take a GiraffeUserContext,
 * token and assignment logins take a GiraffeDeviceContext, and the rest accept any GiraffeContext.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.context.GiraffeDeviceContext;
import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException;
import net.evrivan.cobra.giraffe.http.CastUnsafe;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.SessionClickLogModel;
import net.evrivan.cobra.giraffe.models.SessionEventLogModel;
import net.evrivan.cobra.giraffe.models.SessionUsageLogModel;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.CreateTokenResult;
import net.evrivan.cobra.giraffe.results.SessionCreateForClientResult;
import net.evrivan.cobra.giraffe.results.SessionCreateResult;

public final class SessionAPI {
    /**
     * Short-circuits: when the context holds no session, this returns false without sending a
     * request. Otherwise the stored session token is checked.
     */
    public static boolean Check(GiraffeUserContext context) throws Exception {
        return context.hasSession() && _Check(context, context.getSession()).BlockingResult();
    }

    public static boolean Check(GiraffeUserContext context, String sessionToken) throws Exception {
        return _Check(context, sessionToken).BlockingResult();
    }

    public static void Check(GiraffeUserContext context, String sessionToken, GiraffeCallback<Boolean> callback) {
        _Check(context, sessionToken).AsyncResult(callback);
    }

    /**
     * This callback form passes context.getSession() straight through and, unlike the blocking
     * no-token overload, does not test hasSession first.
     */
    public static void Check(GiraffeUserContext context, GiraffeCallback<Boolean> callback) {
        _Check(context, context.getSession()).AsyncResult(callback);
    }

    private static GiraffeResult<Boolean> _Check(GiraffeUserContext context, String sessionToken) {
        // The session comes from the sessionToken argument rather than from the context, so any
        // token can be tested. IgnoreHttpErrors and IgnoreNon1000 are chained before Returns, and
        // the cast below decides the outcome from result.result.
        return new GiraffeCall(context, "/session/check").UseSession(sessionToken).IgnoreHttpErrors().IgnoreNon1000().Returns(AbstractGiraffeResult.class, new CastUnsafe<AbstractGiraffeResult, Boolean>() {
            @Override
            public Boolean cast(AbstractGiraffeResult result) throws Exception {
                // SUCCESS gives true and NOT_AUTHORIZED gives false. Any other code throws a
                // GiraffeResultException carrying that code with "Invalid Server Response".
                switch (result.result) {
                    case AbstractGiraffeResult.SUCCESS: return true;
                    case AbstractGiraffeResult.NOT_AUTHORIZED: return false;
                    default: throw new GiraffeResultException(result.result, "Invalid Server Response");
                }
            }
        });
    }

    /**
     * The blocking form discards the Boolean from ReturnsSuccess, while the callback form delivers
     * it.
     */
    public static void Destroy(GiraffeContext context) throws Exception {
        _Destroy(context).BlockingResult();
    }

    public static void DestroyAsync(GiraffeContext context, GiraffeCallback<Boolean> callback) {
        _Destroy(context).AsyncResult(callback);
    }

    private static GiraffeResult<Boolean> _Destroy(GiraffeContext context) {
        return new GiraffeCall(context, "/session/destroy").UseSession().ReturnsSuccess();
    }

    public static SessionCreateResult FromPassword(GiraffeContext context, String email, String password) throws Exception {
        // The client sent with the login is taken from the context, whereas FromToken and
        // FromAssignment take it as an argument.
        return _FromPassword(context, context.getClient(), email, password).BlockingResult();
    }

    public static void FromPassword(GiraffeContext context, String email, String password, GiraffeCallback<SessionCreateResult> callback) {
        _FromPassword(context, context.getClient(), email, password).AsyncResult(callback);
    }

    private static GiraffeResult<SessionCreateResult> _FromPassword(GiraffeContext context, String client, String email, String password) {
        // No UseSession is chained here, so the request carries only email, password and client.
        // The password goes through UseSecure instead of Use. Codes are registered for bad
        // credentials, an unapproved client (2105) and a non-paid user on a paid-only service
        // (2107).
        return new GiraffeCall(context, "/session/from_password")
                .Use("email", email)
                .UseSecure("password", password)
                .Use("client", client)
                .Throws(AbstractGiraffeResult.INVALID_LOGIN_INFO, "Incorrect email or password")
                .Throws(2105, "Client is not approved")
                .Throws(2107, "Non-paid user attempting to use a paid-only service")
                .Returns(SessionCreateResult.class);
    }

    public static SessionCreateResult FromToken(GiraffeDeviceContext context, String client, String token) throws Exception {
        return _FromToken(context, client, token).BlockingResult();
    }

    public static void FromToken(GiraffeDeviceContext context, String client, String token, GiraffeCallback<SessionCreateResult> callback) {
        _FromToken(context, client, token).AsyncResult(callback);
    }

    private static GiraffeResult<SessionCreateResult> _FromToken(GiraffeDeviceContext context, String client, String token) {
        // Trades a token for a SessionCreateResult for the given client. INVALID_LOGIN_LINK covers
        // an expired, overused or otherwise invalid token, and 2209 covers an unapproved client.
        return new GiraffeCall(context, "/session/from_token")
                .UseSession()
                .Use("client", client)
                .Use("token", token)
                .Throws(AbstractGiraffeResult.INVALID_LOGIN_LINK, "Token has expired, has been used too many times, or is otherwise not valid")
                .Throws(2209, "Client is not approved")
                .Returns(SessionCreateResult.class);
    }

    public static CreateTokenResult CreateToken(GiraffeUserContext context, String client) throws Exception {
        return _CreateToken(context, client).BlockingResult();
    }

    public static void CreateToken(GiraffeUserContext context, String client, GiraffeCallback<CreateTokenResult> callback) {
        _CreateToken(context, client).AsyncResult(callback);
    }

    private static GiraffeResult<CreateTokenResult> _CreateToken(GiraffeUserContext context, String client) {
        // The client argument is sent under the name target, and the whole CreateTokenResult is
        // returned.
        return new GiraffeCall(context, "/session/create_token")
                .UseSession()
                .Use("target", client)
                .Returns(CreateTokenResult.class);
    }

    public static SessionCreateForClientResult CreateForClient(GiraffeUserContext context, String client) throws Exception {
        return _CreateForClient(context, client).BlockingResult();
    }

    public static void CreateForClient(GiraffeUserContext context, String client, GiraffeCallback<SessionCreateForClientResult> callback) {
        _CreateForClient(context, client).AsyncResult(callback);
    }

    private static GiraffeResult<SessionCreateForClientResult> _CreateForClient(GiraffeUserContext context, String client) {
        // Unlike CreateToken, the client is sent under the name client here.
        return new GiraffeCall(context, "/session/create_for_client")
                .UseSession()
                .Use("client", client)
                .Returns(SessionCreateForClientResult.class);
    }

    /**
     * Only a blocking form exists for this request.
     */
    public static SessionCreateResult FromAssignment(GiraffeDeviceContext context, String client, String deviceid) throws Exception {
        return _FromAssignment(context, client, deviceid).BlockingResult();
    }

    private static GiraffeResult<SessionCreateResult> _FromAssignment(GiraffeDeviceContext context, String client, String deviceid) {
        // Sends the client and device id with the session. Codes 6402 to 6409 cover an
        // unregistered or unassigned device, a device id mismatch and an unapproved client.
        return new GiraffeCall(context, "/session/from_assignment")
                .UseSession()
                .Use("client", client)
                .Use("device_id", deviceid)
                .Throws(6402, "Device is not registered")
                .Throws(6403, "Device has not been assigned")
                .Throws(6404, "Device Authorization was used, and device IDs do not match")
                .Throws(6409, "Client is not one of the Approved EvriVan Clients")
                .Returns(SessionCreateResult.class);
    }

    /**
     * The blocking form drops the returned code, while the callback form passes it on.
     */
    public static void LogUsage(GiraffeContext context, List<SessionUsageLogModel> usages) throws Exception {
        _LogUsage(context, usages).BlockingResult();
    }

    public static void LogUsage(GiraffeContext context, List<SessionUsageLogModel> usages, GiraffeCallback<Integer> callback) {
        _LogUsage(context, usages).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _LogUsage(GiraffeContext context, List<SessionUsageLogModel> usages) {
        // The list is passed through UseJSON under the name usages, and the reply is reduced to
        // its result code. The clicks and events requests below follow the same shape.
        return new GiraffeCall(context, "/session/log/usage")
                .UseSession()
                .UseJSON("usages", usages)
                .ReturnsCode();
    }

    public static void LogClicks(GiraffeContext context, List<SessionClickLogModel> clicks) throws Exception {
        _LogClicks(context, clicks).BlockingResult();
    }

    public static void LogClicks(GiraffeContext context, List<SessionClickLogModel> clicks, GiraffeCallback<Integer> callback) {
        _LogClicks(context, clicks).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _LogClicks(GiraffeContext context, List<SessionClickLogModel> clicks) {
        return new GiraffeCall(context, "/session/log/clicks")
                .UseSession()
                .UseJSON("clicks", clicks)
                .ReturnsCode();
    }

    public static void LogEvents(GiraffeContext context, List<SessionEventLogModel> events) throws Exception {
        _LogEvents(context, events).BlockingResult();
    }

    public static void LogEvents(GiraffeContext context, List<SessionEventLogModel> events, GiraffeCallback<Integer> callback) {
        _LogEvents(context, events).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _LogEvents(GiraffeContext context, List<SessionEventLogModel> events) {
        return new GiraffeCall(context, "/session/log/events")
                .UseSession()
                .UseJSON("events", events)
                .ReturnsCode();
    }
}
