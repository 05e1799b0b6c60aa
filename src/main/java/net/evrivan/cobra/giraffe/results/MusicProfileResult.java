package net.evrivan.cobra.giraffe.results;

public class MusicProfileResult extends AbstractGiraffeResult {

    /**
     * The total number of purchases.
     */
    public int purchases_total;

    /**
     * The Maximum number of purchases this user may have.
     */
    public int purchases_max;

}
