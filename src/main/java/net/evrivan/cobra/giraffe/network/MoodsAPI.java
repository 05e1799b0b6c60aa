/*
 * Fetches every mood from /moods/get_list with the session, blocking the caller, and unwraps the
 * moods field of MoodsListResult through a Cast so the caller gets a plain list.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.Cast;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.MoodModel;
import net.evrivan.cobra.giraffe.results.MoodsListResult;

public class MoodsAPI
{

    // *********************
    // Get all moods that exist
    public static List<MoodModel> GetList(GiraffeUserContext context)
            throws Exception
    {
        return (List<MoodModel>)_GetList(context).BlockingResult();
    }

    /**
     * No error codes are mapped, so a failure surfaces only as whatever BlockingResult throws.
     */
    private static GiraffeResult<List<MoodModel>> _GetList(GiraffeUserContext context)
    {
        return new GiraffeCall(context, "/moods/get_list")
                .UseSession()
                .Returns(MoodsListResult.class,
                        new Cast<MoodsListResult, List<MoodModel>>()
                        {
                            @Override
                            public List<MoodModel> cast(MoodsListResult result)
                            {
                                return result.moods;
                            }
                        });
    }

}
