/*
 * Result of a BSSID search, listing matching BSSIDModel entries.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.BSSIDModel;

public class EagleBSSIDSearchResult extends AbstractGiraffeResult {

    public List<BSSIDModel> matches;

}
