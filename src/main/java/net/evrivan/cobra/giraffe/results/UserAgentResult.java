/*
 * Wraps a single agent model for the user.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.AgentModel;

public class UserAgentResult extends AbstractGiraffeResult {
    public AgentModel agent;
}
