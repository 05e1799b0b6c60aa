/*
 * Carries the user's families as a list of family models.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.FamilyModel;

public class UserFamiliesResult extends AbstractGiraffeResult {
    public List<FamilyModel> families;
}
