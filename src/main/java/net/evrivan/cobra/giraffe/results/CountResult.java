/*
 * Generic result that carries a single integer count beside the base result code.
 */
package net.evrivan.cobra.giraffe.results;

public class CountResult extends AbstractGiraffeResult {

    public int count;

}
