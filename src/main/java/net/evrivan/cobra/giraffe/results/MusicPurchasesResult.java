/*
 * Result of a music purchases call: purchased tracks, purchase and unfavorited totals, the
 * purchase maximum, and paging.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.MusicTrackModel;

import org.joda.time.DateTime;

public class MusicPurchasesResult extends AbstractGiraffeResult {
    public List<MusicTrackModel> tracks;
    public int purchases_total;
    public int unfavorited_total;
    public int purchases_max;
    public Paging paging;

    /**
     * This paging type pages by time: next_after is a DateTime with a limit, unlike the string
     * position markers in other paging types.
     */
    public static class Paging
    {
        public int limit;
        public DateTime next_after;
        public int self_count;
    }
}
