/*
 * Result that lists the user's external resources as UserExternalResourceModel items.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.UserExternalResourceModel;

public class ExternalResourceListResult extends AbstractGiraffeResult {

    public List<UserExternalResourceModel> resources;

}
