package net.evrivan.puma.api.giraffe

import net.evrivan.puma.api.ApiHandler

/**
 * Declares two event reports whose handlers carry no result value.
 */
interface PumaTrackApi {
    fun marketingPushOpen(): ApiHandler<Unit>
    fun appOpen(): ApiHandler<Unit>
}
