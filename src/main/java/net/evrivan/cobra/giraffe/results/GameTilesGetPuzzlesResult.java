/*
 * Result that lists tile game puzzles as GameTilesPuzzleModel items.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.GameTilesPuzzleModel;

public class GameTilesGetPuzzlesResult extends AbstractGiraffeResult {


    public List<GameTilesPuzzleModel> puzzles;

}
