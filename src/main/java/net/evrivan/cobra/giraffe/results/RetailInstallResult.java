/*
 * Carries a list of command strings for a retail install.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

public class RetailInstallResult extends AbstractGiraffeResult {
    public List<String> commands;
}
