/*
 * Declares a location search driven by one search term string.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.results.LocationSearchResult
import net.evrivan.puma.api.ApiHandler

interface PumaLocationApi {
    fun locationSearch(term: String): ApiHandler<LocationSearchResult>
}
