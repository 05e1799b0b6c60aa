/*
 * Result that lists memory game sets as GameMemorySetModel items.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.GameMemorySetModel;

public class GameMemoryGetSetsResult extends AbstractGiraffeResult {

    public List<GameMemorySetModel> sets;

}
