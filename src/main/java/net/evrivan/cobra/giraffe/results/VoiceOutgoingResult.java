/*
 * Carries a twilio_token string, and the class is marked deprecated for callers.
 */
package net.evrivan.cobra.giraffe.results;

@Deprecated
public class VoiceOutgoingResult extends AbstractGiraffeResult {
    public String twilio_token;
}
