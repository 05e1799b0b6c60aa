/*
 * Result of a check-out call; it carries only the base result code and warnings.
 */
package net.evrivan.cobra.giraffe.results;

public class CicoCheckOutResult extends AbstractGiraffeResult {

}
