/*
 * Fetches the tiles puzzles for the session user, blocking on the call and returning just the
 * puzzle list.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.GameTilesPuzzleModel;
import net.evrivan.cobra.giraffe.results.GameTilesGetPuzzlesResult;

public class GameTilesAPI
{
    //
    // API: Get Puzzles
    //
    
    public static List<GameTilesPuzzleModel> GetPuzzles(GiraffeUserContext context) throws Exception
    {
        return _GetPuzzles(context).BlockingResult();
    }
    
    private static GiraffeResult<List<GameTilesPuzzleModel>> _GetPuzzles(GiraffeUserContext context)
    {
        return new GiraffeCall(context, "/game/tiles/get_puzzles")
            .UseSession()
            .Returns(GameTilesGetPuzzlesResult.class, result ->
            {
                return result.puzzles;
            });
    }
    
}
