/*
 * Groups four lookup endpoints, two for the dictionary and two for the encyclopedia. Each has a
 * blocking method plus an Async callback variant, and both share a private builder. The dictionary
 * calls take a single string, while the encyclopedia calls add an int: a result limit for search
 * and a thumbnail size for query. None of them declares error codes with Throws.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.DictionaryQueryEntriesResult;
import net.evrivan.cobra.giraffe.results.DictionarySearchResult;
import net.evrivan.cobra.giraffe.results.EncyclopediaQueryResult;
import net.evrivan.cobra.giraffe.results.EncyclopediaSearchResult;

public final class LookupAPI
{
	//
	// Dictionary Search
	//
	
	public static DictionarySearchResult DictionarySearch(GiraffeUserContext context, String term) throws Exception
	{
		return _DictionarySearch(context, term).BlockingResult();
	}
	
	public static void DictionarySearchAsync(GiraffeUserContext context, String term, GiraffeCallback<DictionarySearchResult> callback)
	{
		_DictionarySearch(context, term).AsyncResult(callback);
	}

	/**
	 * DictionarySearch sends its text under term, while EncyclopediaSearch uses search for the
	 * same role, so the keys are not interchangeable between the two.
	 */
	private static GiraffeResult<DictionarySearchResult> _DictionarySearch(GiraffeUserContext context, String term)
	{
        return new GiraffeCall(context, "/lookup/dictionary/search")
        	.UseSession()
    		.Use("term", term)
    		.Returns(DictionarySearchResult.class);
	}
	
	//
	// Dictionary Query Entries
	//

	public static DictionaryQueryEntriesResult DictionaryQueryEntries(GiraffeUserContext context, String wordId) throws Exception
	{
		return _DictionaryQueryEntries(context, wordId).BlockingResult();
	}
	
	public static void DictionaryQueryEntriesAsync(GiraffeUserContext context, String wordId, GiraffeCallback<DictionaryQueryEntriesResult> callback)
	{
		_DictionaryQueryEntries(context, wordId).AsyncResult(callback);
	}
	
	/**
	 * wordId is sent under word_id. The Java name and the request key differ, so renaming the
	 * parameter leaves the request unchanged.
	 */
	private static GiraffeResult<DictionaryQueryEntriesResult> _DictionaryQueryEntries(GiraffeUserContext context, String wordId)
	{
        return new GiraffeCall(context, "/lookup/dictionary/query_entries")
        	.UseSession()
    		.Use("word_id", wordId)
    		.Returns(DictionaryQueryEntriesResult.class);
	}
	
	//
	// Encyclopedia Search
	//
	
	public static EncyclopediaSearchResult EncyclopediaSearch(GiraffeUserContext context, String search, int limit) throws Exception
	{
		return _EncyclopediaSearch(context, search, limit).BlockingResult();
	}
	
	public static void EncyclopediaSearchAsync(GiraffeUserContext context, String search, int limit, GiraffeCallback<EncyclopediaSearchResult> callback)
	{
		_EncyclopediaSearch(context, search, limit).AsyncResult(callback);
	}
	
	/**
	 * limit is sent as given with no bounds check here; for example, search "paris" with limit 5
	 * sends exactly those two values under search and limit.
	 */
	private static GiraffeResult<EncyclopediaSearchResult> _EncyclopediaSearch(GiraffeUserContext context, String search, int limit)
	{
		return new GiraffeCall(context, "/lookup/encyclopedia/search")
    		.UseSession()
			.Use("search", search)
			.Use("limit", limit)
    		.Returns(EncyclopediaSearchResult.class);
	}
	
	//
	// Encyclopedia Query
	//
	
	public static EncyclopediaQueryResult EncyclopediaQuery(GiraffeUserContext context, String term, int thumbSize) throws Exception
	{
		return _EncyclopediaQuery(context, term, thumbSize).BlockingResult();
	}
	
	public static void EncyclopediaQueryAsync(GiraffeUserContext context, String term, int thumbSize, GiraffeCallback<EncyclopediaQueryResult> callback)
	{
		_EncyclopediaQuery(context, term, thumbSize).AsyncResult(callback);
	}
	
	/**
	 * thumbSize goes out under the lowercase key thumbsize, matching neither the Java name nor the
	 * underscore style of word_id; keep that spelling when editing.
	 */
	private static GiraffeResult<EncyclopediaQueryResult> _EncyclopediaQuery(GiraffeUserContext context, String term, int thumbSize)
	{
		return new GiraffeCall(context, "/lookup/encyclopedia/query")
    		.UseSession()
			.Use("term", term)
			.Use("thumbsize", thumbSize)
    		.Returns(EncyclopediaQueryResult.class);
	}
}
