// Stand-in for the Twilio Video Android SDK's Kotlin extensions (com.twilio.video.ktx), written
// for this project from its callers; not the library's code.
package com.twilio.video.ktx

import android.content.Context
import com.twilio.video.LocalAudioTrack

fun createLocalAudioTrack(context: Context, enabled: Boolean, name: String?): LocalAudioTrack? =
    LocalAudioTrack.create(context, enabled, name)
