/*
 * Fetches the memory-game sets for the session user and hands back only the list, blocking until
 * the call completes.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.GameMemorySetModel;
import net.evrivan.cobra.giraffe.results.GameMemoryGetSetsResult;

public class GameMemoryAPI
{
    //
    // API: Get Sets
    //
    
    public static List<GameMemorySetModel> GetSets(GiraffeUserContext context) throws Exception
    {
        return _GetSets(context).BlockingResult();
    }
    
    private static GiraffeResult<List<GameMemorySetModel>> _GetSets(GiraffeUserContext context)
    {
        return new GiraffeCall(context, "/game/memory/get_sets")
            .UseSession()
            .Returns(GameMemoryGetSetsResult.class, result ->
            {
                return result.sets;
            });
    }
    
}
