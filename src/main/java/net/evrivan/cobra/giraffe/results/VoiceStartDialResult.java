/*
 * Carries only the twilio_token string returned when a dial starts.
 */
package net.evrivan.cobra.giraffe.results;

public class VoiceStartDialResult extends AbstractGiraffeResult {
    public String twilio_token;
}
