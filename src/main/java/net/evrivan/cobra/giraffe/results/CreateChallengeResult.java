/*
 * Result of creating a challenge: host, room, opponent URL and identifier strings.
 */
package net.evrivan.cobra.giraffe.results;

public class CreateChallengeResult extends AbstractGiraffeResult {
    public String host;
    public String room;
    public String opponent_url;
    public String identifier;

}
