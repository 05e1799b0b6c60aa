/*
 * Performs a caregiver login with an identity provider name, a username and a password. One
 * request builder is shared between a blocking overload and a callback overload.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.CaregiverLoginResult;

public class CaregiverAPI {

    public static CaregiverLoginResult Login (final GiraffeContext $context, final String $idpName, final String $username, final String $password) throws Exception {
        return _Login($context, $idpName, $username, $password).BlockingResult();
    }

    /**
     * Overloads Login instead of using an Async suffix; the extra callback argument alone selects
     * the non-blocking path.
     */
    public static void Login (final GiraffeContext $context, final String $idpName, final String $username, final String $password, final GiraffeCallback<CaregiverLoginResult> $callback) {
        _Login($context, $idpName, $username, $password).AsyncResult($callback);
    }

    private static GiraffeResult<CaregiverLoginResult> _Login (final GiraffeContext $context, final String $idpName, final String $username, final String $password) {
        // The password goes through UseSecure while the other fields use Use. Code 6931 is mapped
        // to the wrong-credentials message.
        return new GiraffeCall($context, "/caregiver/login")
            .UseSession()
            .Use("idp", $idpName)
            .Use("username", $username)
            .UseSecure("password", $password)
            .Throws(6931, "Incorrect username or password")
            .Returns(CaregiverLoginResult.class);
    }

}
