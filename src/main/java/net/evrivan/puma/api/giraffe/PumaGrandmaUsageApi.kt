/*
 * Declares the grandma usage lookup, keyed by an integer id and a language code.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.results.GrandmaUsageResult
import net.evrivan.puma.api.ApiHandler

interface PumaGrandmaUsageApi {
    fun getUsage(grandmaId: Int, languageCode: String): ApiHandler<GrandmaUsageResult>
}
