/*
 * Updates, lists and fetches consent documents by document key. Some methods build and run the
 * GiraffeCall inline instead of through a private builder. As a result, the blocking and async
 * forms of an update are two separate request definitions, and a change to one is not picked up by
 * the other.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.ConsentListResult;
import net.evrivan.cobra.giraffe.results.WebsiteTermsResult;

@SuppressWarnings("UnusedDeclaration")
public final class ConsentAPI {

    /* RESTful API access method wrappers, aka: The API block.... lololol jk :) */

    public static AbstractGiraffeResult UpdateConsent (final GiraffeContext $context, final String $documentKey, final Boolean $consentGranted) throws Exception {
        // Built inline rather than through _UpdateConsent. It returns the parsed
        // AbstractGiraffeResult instead of a code and registers no message for code 8941, so any
        // change to the parameters must be made in both places.
        return new GiraffeCall($context, "/consent/update_consent")
            .UseSession()
            .Use("document_key", $documentKey)
            .Use("consent_granted", $consentGranted)
            .Returns(AbstractGiraffeResult.class)
            .BlockingResult();
    }

    /**
     * Resolves to an Integer code through ReturnsCode, not to the result object that the blocking
     * form returns.
     */
    public static void UpdateConsentAsync (final GiraffeContext $context, final String $documentKey, final Boolean $consentGranted, final GiraffeCallback<Integer> $callback) {
        _UpdateConsent($context, $documentKey, $consentGranted).AsyncResult($callback);
    }

    /**
     * The Boolean is boxed, so a null consent value can be passed in; how Use treats it is up to
     * the call builder.
     */
    private static GiraffeResult<Integer> _UpdateConsent (final GiraffeContext $context, final String $documentKey, final Boolean $consentGranted) {
        return new GiraffeCall($context, "/consent/update_consent")
            .UseSession()
            .Use("document_key", $documentKey)
            .Use("consent_granted", $consentGranted)
            .Throws(8941, "Consent document key does not exist.")
            .ReturnsCode();
    }

    //===================================================================================================================================================

    public static ConsentListResult GetConsents (final GiraffeContext $context) throws Exception {
        // Sends no parameters beyond the session and parses the whole body as ConsentListResult.
        return new GiraffeCall($context, "/consent/get_consents")
            .UseSession()
            .Returns(ConsentListResult.class)
            .BlockingResult();
    }

    //===================================================================================================================================================

    public static void GetConsentDocumentAsync (final GiraffeContext $context, final String $documentKey, final GiraffeCallback<String> $callback) {
        // Only an async form exists; the callback receives the document text as a String.
        _GetConsentDocument($context, $documentKey).AsyncResult($callback);
    }

    private static GiraffeResult<String> _GetConsentDocument (final GiraffeContext $context, final String $documentKey) {
        // Parses the body as WebsiteTermsResult and keeps only its text field. Code 8941 is mapped
        // for an unknown key, the same code the update builder uses.
        return new GiraffeCall($context, "/consent/get_document")
            .UseSession()
            .Use("document_key", $documentKey)
            .Throws(8941, "Consent document key does not exist.")
            .Returns(WebsiteTermsResult.class, result -> result.text);
    }

    //===================================================================================================================================================
}
