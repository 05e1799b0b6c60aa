/*
 * Adds no fields; a response reply carries only the inherited result data.
 */
package net.evrivan.cobra.giraffe.results;

public class VideochatResponseResult extends AbstractGiraffeResult {

}
