// Stand-in for the Twilio Video Android SDK's Kotlin extensions (com.twilio.video.ktx), written
// for this project from its callers; not the library's code.
package com.twilio.video.ktx

import android.content.Context
import com.twilio.video.LocalVideoTrack
import com.twilio.video.VideoCapturer
import com.twilio.video.VideoFormat

fun createLocalVideoTrack(
    context: Context,
    enabled: Boolean,
    videoCapturer: VideoCapturer,
    videoFormat: VideoFormat?,
    name: String?
): LocalVideoTrack? = LocalVideoTrack.create(context, enabled, videoCapturer, videoFormat, name)
