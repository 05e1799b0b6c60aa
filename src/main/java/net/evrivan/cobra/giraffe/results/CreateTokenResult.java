package net.evrivan.cobra.giraffe.results;

/**
 * Standard result object for token creation.
 */
@SuppressWarnings("unused")
public class CreateTokenResult extends AbstractGiraffeResult {

    /**
     * The resulting token.
     */
    public String token;

}
