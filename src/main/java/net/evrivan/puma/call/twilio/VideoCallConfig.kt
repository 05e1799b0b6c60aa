/*
 * Holds fixed video call settings: 960 by 720 output at 30 frames per second, Opus and VP8 as the
 * preferred codecs, and encoding parameters built from the two bitrate maxima below.
 */
package net.evrivan.puma.call.twilio

import com.twilio.video.EncodingParameters
import com.twilio.video.OpusCodec
import com.twilio.video.VideoDimensions
import com.twilio.video.Vp8Codec

class VideoCallConfig {
    companion object {
        const val HD_720P_VIDEO_HEIGHT = 720
        const val HD_960P_VIDEO_WIDTH = 960
        const val OUTPUT_VIDEO_FRAME_RATE = 30

        val outputVideoDimensions: VideoDimensions = VideoDimensions(HD_960P_VIDEO_WIDTH, HD_720P_VIDEO_HEIGHT)

        private const val MAX_AUDIO_BITRATE = 0

        /*
         * Maximum bitrate for video
         */
        private const val MAX_VIDEO_BITRATE = 0

        /*
         * Codecs
         */
        val preferredAudioCodecs: List<OpusCodec> = listOf(OpusCodec())
        val preferredVideoCodecs: List<Vp8Codec> = listOf(Vp8Codec())

        /**
         * Built once when the companion object loads and then shared by every caller, like the
         * codec lists.
         */
        val encodingParameters: EncodingParameters = EncodingParameters(
            MAX_AUDIO_BITRATE,
            MAX_VIDEO_BITRATE
        )
    }
}
