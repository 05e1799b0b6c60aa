/*
 * Declares the contract for video chat operations. Most methods return an ApiHandler typed by the
 * result they deliver, while declineSync and endSync return nothing. Every method except initiate
 * and updateFeedbackConfig is addressed by a String key. Only initiate takes a target user and a
 * VideochatMode.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.enums.VideochatEndReason
import net.evrivan.cobra.giraffe.enums.VideochatFeedbackQuality
import net.evrivan.cobra.giraffe.enums.VideochatMode
import net.evrivan.cobra.giraffe.results.VideochatArchiveResult
import net.evrivan.cobra.giraffe.results.VideochatConnectResult
import net.evrivan.cobra.giraffe.results.VideochatInitiateResult
import net.evrivan.cobra.giraffe.results.VideochatStatusResult
import net.evrivan.puma.api.ApiHandler

interface PumaVideochatApi {
    fun initiate(
        targetUser : Int,
        mode: VideochatMode
    ): ApiHandler<VideochatInitiateResult>

    fun answer(
        key: String
    ): ApiHandler<Int>

    fun decline(
        key: String,
        reason: VideochatEndReason
    ): ApiHandler<Int>

    /**
     * The synchronous counterpart of decline. It returns Unit, so the caller gets no handler or
     * result to observe.
     */
    fun declineSync(
        key: String,
        reason: VideochatEndReason
    )

    fun end(
        key: String,
        reason: VideochatEndReason
    ): ApiHandler<Int>

    /**
     * Like declineSync, this returns nothing, in contrast to end's ApiHandler<Int>.
     */
    fun endSync(
        key: String,
        reason: VideochatEndReason
    )

    fun archiveStart(
        key: String
    ): ApiHandler<VideochatArchiveResult>

    fun connect(
        key: String
    ): ApiHandler<VideochatConnectResult>


    fun response(
        key: String,
        message: String
    ): ApiHandler<Int>

    fun status(key: String): ApiHandler<VideochatStatusResult>

    fun updateFeedbackConfig(enabled: Boolean): ApiHandler<Int>

    /**
     * Every feedback field after key is nullable, so a caller may leave any of them out. Unlike
     * the videocall version, there is no identity parameter.
     */
    fun submitFeedback(
        key: String,
        quality: VideochatFeedbackQuality?,
        flagAudio: Boolean?,
        flagVideo: Boolean?,
        flagSkip: Boolean?,
        flagClose: Boolean?
    ): ApiHandler<Int>
}
