/*
 * Wraps two account endpoints: an email status lookup and a request to send an auth link. Each is
 * defined once by a private builder that returns a GiraffeResult. The plain public method waits on
 * that result with BlockingResult, which is why it declares Exception. The Async method hands the
 * same request to AsyncResult with the caller's callback, so both variants send identical
 * parameters and error mappings.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeDeviceContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.AccountStatusResult;

public final class AccountAPI {

    /* RESTful API access method wrappers, aka: The API block.... lololol jk :) */

    public static AccountStatusResult Status (final GiraffeDeviceContext $context, final String $email) throws Exception {
        // Waits for the response and returns it parsed as AccountStatusResult.
        return _Status($context, $email).BlockingResult();
    }

    public static void StatusAsync (final GiraffeDeviceContext $context, final String $email, final GiraffeCallback<AccountStatusResult> $callback) {
        _Status($context, $email).AsyncResult($callback);
    }

    private static GiraffeResult<AccountStatusResult> _Status (final GiraffeDeviceContext $context, final String $email) {
        // Sends the email with the session attached and maps server code 6102 to a rate-limit
        // message. The body is parsed as AccountStatusResult.
        return new GiraffeCall($context, "/account/status")
            .UseSession()
            .Use("email", $email)
            .Throws(6102, "The client is performing too many lookups (Rate Limited)")
            .Returns(AccountStatusResult.class);
    }

    //==================================================================================================================================================================

    public static AbstractGiraffeResult SendAuthLink (final GiraffeDeviceContext $context, final String $email) throws Exception {
        return _SendAuthLink($context, $email).BlockingResult();
    }

    public static void SendAuthLinkAsync (final GiraffeDeviceContext $context, final String $email, final GiraffeCallback<AbstractGiraffeResult> $callback) {
        _SendAuthLink($context, $email).AsyncResult($callback);
    }

    private static GiraffeResult<AbstractGiraffeResult> _SendAuthLink (final GiraffeDeviceContext $context, final String $email) {
        // Uses its own codes: 6202 for rate limiting and 6204 for an email that is not registered.
        // The body is parsed into the base AbstractGiraffeResult rather than a specific subtype.
        return new GiraffeCall($context, "/account/send_auth_link")
            .UseSession()
            .Use("email", $email)
            .Throws(6202, "The client is performing too many lookups (Rate Limited)")
            .Throws(6204, "The provided email is not registered with Acme Tablet")
            .Returns(AbstractGiraffeResult.class);
    }

    //==================================================================================================================================================================
}
