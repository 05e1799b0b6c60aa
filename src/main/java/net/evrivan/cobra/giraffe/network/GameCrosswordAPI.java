/*
 * Wraps two crossword endpoints as static blocking calls. One lists the available puzzles and the
 * other fetches full puzzle data for chosen ids. Each public method builds its request in a
 * private helper that returns a GiraffeResult, then waits on BlockingResult, so any failure
 * surfaces as the declared Exception.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.GameCrosswordPuzzleData;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;

public class GameCrosswordAPI
{
    //
    // API: List Puzzles
    //
    
    public static class ListPuzzlesResult extends AbstractGiraffeResult
    {
        /**
         * Each entry carries only an id, and those ids can be collected into the list that
         * GetPuzzleData takes.
         */
        public List<PuzzleMeta> puzzles;
        
        public static class PuzzleMeta
        {
            public long id;
        }
    }
    
    public static ListPuzzlesResult ListPuzzles(GiraffeUserContext context) throws Exception
    {
        return _ListPuzzles(context).BlockingResult();
    }
    
    private static GiraffeResult<ListPuzzlesResult> _ListPuzzles(GiraffeUserContext context)
    {
        return new GiraffeCall(context, "/game/crossword/list_puzzles")
            .UseSession()
            .Returns(ListPuzzlesResult.class);
    }
    
    
    //
    // API: Get Puzzle Data
    //
    
    public static class GetPuzzleDataResult extends AbstractGiraffeResult
    {
        public List<GameCrosswordPuzzleData> puzzles;
    }
    
    public static GetPuzzleDataResult GetPuzzleData(GiraffeUserContext context, List<Long> puzzleIds) throws Exception
    {
        return _GetPuzzleData(context, puzzleIds).BlockingResult();
    }
    
    /**
     * The id list is passed through UseJSON under puzzle_ids rather than the scalar Use seen in
     * other endpoints, and the session is attached after it.
     */
    private static GiraffeResult<GetPuzzleDataResult> _GetPuzzleData(GiraffeUserContext context, List<Long> puzzleIds)
    {
        return new GiraffeCall(context, "/game/crossword/get_puzzle_data")
            .UseJSON("puzzle_ids", puzzleIds)
            .UseSession()
            .Returns(GetPuzzleDataResult.class);
    }
    
}
