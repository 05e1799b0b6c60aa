/*
 * Result that lists available moods as MoodModel items.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.MoodModel;

public class MoodsListResult extends AbstractGiraffeResult {

    public List<MoodModel> moods;

}
