/*
 * Consent check result; has_consented is an int flag here, not a boolean.
 */
package net.evrivan.cobra.giraffe.results;

public class ConsentCheck extends AbstractGiraffeResult {


    public int has_consented;

}
