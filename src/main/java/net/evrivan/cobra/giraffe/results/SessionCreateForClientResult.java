/*
 * Carries only the session string created for a client.
 */
package net.evrivan.cobra.giraffe.results;

public class SessionCreateForClientResult extends AbstractGiraffeResult {
    public String session;
}
