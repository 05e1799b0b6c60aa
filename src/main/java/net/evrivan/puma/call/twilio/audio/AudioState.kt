/*
 * Captures an AudioManager's mode, microphone mute and speakerphone flags as one value, so they
 * can be written back later.
 */
package net.evrivan.puma.call.twilio.audio

import android.media.AudioManager

data class AudioState(
    val audioMode: Int,
    val isMicrophoneMuted: Boolean,
    val isSpeakerphoneEnabled: Boolean,

) {
    companion object {
        /**
         * Reads all three settings at the same moment.
         */
        fun FromAudioManager(audioManager: AudioManager): AudioState {
            return AudioState(audioManager.mode, audioManager.isMicrophoneMute, audioManager.isSpeakerphoneOn)
        }

        /**
         * Writes the mode first, then mute, then speakerphone.
         */
        fun ApplyToAudioManager(audioState: AudioState, audioManager: AudioManager) {
            audioManager.mode = audioState.audioMode
            audioManager.isMicrophoneMute = audioState.isMicrophoneMuted
            audioManager.isSpeakerphoneOn = audioState.isSpeakerphoneEnabled
        }
    }
}
