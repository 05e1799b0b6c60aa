package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.UserModel;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.VoiceCallerIdResult;
import net.evrivan.cobra.giraffe.results.VoiceStartDialResult;

/**
 * Static wrappers over the /voice endpoints. As in the other API classes, each builder serves both
 * the blocking and Async form.
 */
public final class VoiceAPI {
    /**
     * Attempts to start a voice dial session.
     *
     * @param deviceId The client's unique identifier or serial number.
     * @param number The number to dial.
     * @param targetUser (Optional) A specific contact to call.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static VoiceStartDialResult StartDial(final GiraffeContext context, final String deviceId, final String number, final UserModel targetUser) throws Exception {
        return VoiceAPI._StartDial(context, deviceId, number, targetUser).BlockingResult();
    }

    /**
     * Attempts to start a voice dial session.
     *
     * @param deviceId The client's unique identifier or serial number.
     * @param number The number to dial.
     * @param targetUser (Optional) A specific contact to call.
     * @param callback Invoked when the server provides a result or error messsage.
     */
    public static void StartDialAsync(final GiraffeContext context, final String deviceId, final String number, final UserModel targetUser, final GiraffeCallback<VoiceStartDialResult> callback) {
        VoiceAPI._StartDial(context, deviceId, number, targetUser).AsyncResult(callback);
    }

    /**
     * The "client" parameter comes from context.getClient(), and the deviceId argument goes out as
     * "identifier". VideochatAPI instead sends a caller-supplied id as "client". A null targetUser
     * sends a null target_user; otherwise only its id is read. 4451 means the current user may not
     * call that contact.
     */
    private static GiraffeResult<VoiceStartDialResult> _StartDial(final GiraffeContext context, final String deviceId, final String number, final UserModel targetUser) {
        return new GiraffeCall(context, "/voice/start_dial").UseSession()
                .Use("client", context.getClient())
                .Use("identifier", deviceId)
                .Use("number", number)
                .Use("target_user", targetUser == null ? null : targetUser.id)
                .Throws(4402, "Client parameter was not valid")
                .Throws(4451, "The current user is not allowed to call the target_user")
                .Returns(VoiceStartDialResult.class);
    }

    /**
     * Registers this device for incoming voice service calls.
     *
     * @param deviceId The client's unique identifier or serial number.
     * @return The server object with the registration result.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static AbstractGiraffeResult Register(final GiraffeContext context, final String deviceId) throws Exception {
        // Returns the base result type; no registration-specific fields are parsed.
        return VoiceAPI._Register(context, deviceId).BlockingResult();
    }

    /**
     * Registers this device for incoming voice service calls.
     *
     * @param deviceId The client's unique identifier or serial number.
     * @param callback Invoked when the server provides a result or error messsage.
     */
    public static void RegisterAsync(final GiraffeContext context, final String deviceId, final GiraffeCallback<AbstractGiraffeResult> callback) {
        VoiceAPI._Register(context, deviceId).AsyncResult(callback);
    }

    /**
     * Same client and identifier split as _StartDial. 4402 is raised when the context's client
     * value is rejected.
     */
    private static GiraffeResult<AbstractGiraffeResult> _Register(final GiraffeContext context, final String deviceId) {
        return new GiraffeCall(context, "/voice/register").UseSession()
                .Use("client", context.getClient())
                .Use("identifier", deviceId)
                .Throws(4402, "Client parameter was not valid")
                .Returns(AbstractGiraffeResult.class);
    }

    /**
     * Retrieves caller-id information for a remote number.
     *
     * @param number The remote number to use.
     * @return The server object with caller id information.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static VoiceCallerIdResult CallerId(final GiraffeContext context, final String number) throws Exception {
        return VoiceAPI._CallerId(context, number).BlockingResult();
    }

    /**
     * Retrieves caller-id information for a remote number.
     *
     * @param number The remote number to use.
     * @param callback Invoked when the server provides a result or error messsage.
     */
    public static void CallerIdAsync(final GiraffeContext context, final String number, final GiraffeCallback<VoiceCallerIdResult> callback) {
        VoiceAPI._CallerId(context, number).AsyncResult(callback);
    }

    /**
     * No server codes are registered for this call.
     */
    private static GiraffeResult<VoiceCallerIdResult> _CallerId(final GiraffeContext context, final String number) {
        return new GiraffeCall(context, "/voice/caller_id").UseSession()
                .Use("number", number)
                .Returns(VoiceCallerIdResult.class);
    }
}
