/*
 * Lists the user's websites and a flag for accepted terms of service, which is a boxed Boolean and
 * can be null.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.UserWebsiteModel;

public class WebsiteListResult extends AbstractGiraffeResult {
    public Boolean accepted_tos;
    public List<UserWebsiteModel> websites;
}
