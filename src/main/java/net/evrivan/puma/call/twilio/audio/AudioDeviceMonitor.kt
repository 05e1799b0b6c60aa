/*
 * Picks an output device for call audio and re-picks it whenever audio devices are added or
 * removed. Starting applies a choice at once, then registers a callback that runs the same
 * selection on each change. Selection gathers candidate devices, ranks them by a fixed score per
 * device type where the lowest wins, and applies the winner: through setCommunicationDevice on API
 * 31 and up, or through the speakerphone flag on older versions. The callback field is the only
 * state, and it is shared between start and stop, so stop expects start to have run first.
 */
package net.evrivan.puma.call.twilio.audio

import android.annotation.SuppressLint
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi

class AudioDeviceMonitor (private val audioManager: AudioManager) {
    private val logTag = "AudioDeviceMonitor"
    /**
     * Null until startOutputDeviceMonitoring creates a callback. stopOutputDeviceMonitoring
     * unregisters whatever is stored here.
     */
    private var audioDeviceCallback: AudioDeviceCallback? = null

    @RequiresApi(Build.VERSION_CODES.M)
    fun startOutputDeviceMonitoring() {
        Log.d(logTag, "startOutputDeviceMonitoring()")
        // Applies a choice before the callback exists, so routing is set even if no device change
        // follows.
        updateOutputDevice()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioDeviceCallback = object : AudioDeviceCallback() {
                override fun onAudioDevicesAdded(audioDevices: Array<out AudioDeviceInfo>) {
                    Log.d(logTag, "onAudioDevicesAdded()")
                    updateOutputDevice()
                }

                override fun onAudioDevicesRemoved(audioDevices: Array<out AudioDeviceInfo>) {
                    Log.d(logTag, "onAudioDevicesRemoved()")
                    updateOutputDevice()
                }
            }
            // A null handler means the callbacks are delivered through the main looper's handler.
            audioManager.registerAudioDeviceCallback(audioDeviceCallback!!, null)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun stopOutputDeviceMonitoring() {
        Log.d(logTag, "stopOutputDeviceMonitoring()")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Hands communication routing back to the system after an earlier
            // setCommunicationDevice choice.
            audioManager.clearCommunicationDevice()
        }
    }


    @RequiresApi(Build.VERSION_CODES.M)
    private fun updateOutputDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 31 and up, only devices eligible for communication are ranked. Earlier
            // versions rank every output device that getDevices returns.
            val availableDevices = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                audioManager.availableCommunicationDevices
            } else {
                audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
            }
            // An empty list leaves the current routing as it is.
            if (availableDevices.isEmpty()) {
                Log.w(logTag, "updateOutputDevice() -> no output devices ?!")
                return
            }
            Log.d(logTag, "updateOutputDevice() -> available devices ${availableDevices.map { debugOutputDevice(it) }}")

            // The device with the lowest score is preferred
            val bestDevice = availableDevices
                .sortedBy { getScoreForOutputDevice(it) }
                .first()


            // sortedBy is stable, so devices with equal scores keep list order. For example, if
            // the list is speaker (6), SCO (1), A2DP (1), the SCO device is chosen.
            Log.d(logTag, "updateOutputDevice() -> using device ${debugOutputDevice(bestDevice)}")
            applyOutputDevice(bestDevice)
        } else {
            // This branch sets the speaker on unconditionally, because no device list is consulted
            // before API 23.
            Log.d(logTag, "updateOutputDevice() -> pre-M device, using isSpeakerphoneOn=true")
            @Suppress("DEPRECATION")
            audioManager.isSpeakerphoneOn = true
        }
    }

    /**
     * Builds a one-line log description of a device. The address is added on API 28 and up, and
     * the audio descriptors on API 31 and up.
     */
    private fun debugOutputDevice(outputDevice: AudioDeviceInfo): String {
        return "id=${outputDevice.id} type=${debugOutputDeviceType(outputDevice)} productName=${outputDevice.productName} isSource=${outputDevice.isSource} isSink=${outputDevice.isSink}${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) " address=${outputDevice.address}" else ""}${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) " audioDescriptors=${outputDevice.audioDescriptors}" else ""}"
    }

    /**
     * Turns type constants into readable names for logs only. Any type not listed comes out as
     * "TYPE_WTF".
     */
    @SuppressLint("SwitchIntDef")
    private fun debugOutputDeviceType(outputDevice: AudioDeviceInfo): String {
        return when(outputDevice.type) {
            AudioDeviceInfo.TYPE_UNKNOWN -> "TYPE_UNKNOWN"
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "TYPE_BUILTIN_EARPIECE"
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "TYPE_BUILTIN_SPEAKER"
            AudioDeviceInfo.TYPE_WIRED_HEADSET -> "TYPE_WIRED_HEADSET"
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "TYPE_WIRED_HEADPHONES"
            AudioDeviceInfo.TYPE_LINE_ANALOG -> "TYPE_LINE_ANALOG"
            AudioDeviceInfo.TYPE_LINE_DIGITAL -> "TYPE_LINE_DIGITAL"
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "TYPE_BLUETOOTH_SCO"
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "TYPE_BLUETOOTH_A2DP"
            AudioDeviceInfo.TYPE_HDMI -> "TYPE_HDMI"
            AudioDeviceInfo.TYPE_HDMI_ARC -> "TYPE_HDMI_ARC"
            AudioDeviceInfo.TYPE_USB_DEVICE -> "TYPE_USB_DEVICE"
            AudioDeviceInfo.TYPE_USB_ACCESSORY -> "TYPE_USB_ACCESSORY"
            AudioDeviceInfo.TYPE_DOCK -> "TYPE_DOCK"
            AudioDeviceInfo.TYPE_FM -> "TYPE_FM"
            AudioDeviceInfo.TYPE_BUILTIN_MIC -> "TYPE_BUILTIN_MIC"
            AudioDeviceInfo.TYPE_FM_TUNER -> "TYPE_FM_TUNER"
            AudioDeviceInfo.TYPE_TV_TUNER -> "TYPE_TV_TUNER"
            AudioDeviceInfo.TYPE_TELEPHONY -> "TYPE_TELEPHONY"
            AudioDeviceInfo.TYPE_AUX_LINE -> "TYPE_AUX_LINE"
            AudioDeviceInfo.TYPE_IP -> "TYPE_IP"
            AudioDeviceInfo.TYPE_BUS -> "TYPE_BUS"
            AudioDeviceInfo.TYPE_USB_HEADSET -> "TYPE_USB_HEADSET"
            AudioDeviceInfo.TYPE_HEARING_AID -> "TYPE_HEARING_AID"
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE -> "TYPE_BUILTIN_SPEAKER_SAFE"
            AudioDeviceInfo.TYPE_REMOTE_SUBMIX -> "TYPE_REMOTE_SUBMIX"
            AudioDeviceInfo.TYPE_BLE_HEADSET -> "TYPE_BLE_HEADSET"
            AudioDeviceInfo.TYPE_BLE_SPEAKER -> "TYPE_BLE_SPEAKER"
            AudioDeviceInfo.TYPE_ECHO_REFERENCE -> "TYPE_ECHO_REFERENCE"
            AudioDeviceInfo.TYPE_HDMI_EARC -> "TYPE_HDMI_EARC"
            AudioDeviceInfo.TYPE_BLE_BROADCAST -> "TYPE_BLE_BROADCAST"
            else -> "TYPE_WTF"
        }
    }

    /**
     * Lower scores win. Bluetooth and BLE score 1, the HDMI variants 2, wired headset 3, wired
     * headphones 4, USB headset 5, built-in speaker 6, earpiece 7, and any other type 99. Any
     * listed external device therefore beats the built-ins, and the earpiece is the last choice
     * among listed types.
     */
    @SuppressLint("SwitchIntDef")
    private fun getScoreForOutputDevice(outputDevice: AudioDeviceInfo): Int {
        return when (outputDevice.type) {
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> 7
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> 6
            AudioDeviceInfo.TYPE_USB_HEADSET -> 5
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> 4
            AudioDeviceInfo.TYPE_WIRED_HEADSET -> 3
            AudioDeviceInfo.TYPE_HDMI -> 2
            AudioDeviceInfo.TYPE_HDMI_EARC -> 2
            AudioDeviceInfo.TYPE_HDMI_ARC -> 2

            AudioDeviceInfo.TYPE_BLE_HEADSET -> 1
            AudioDeviceInfo.TYPE_BLE_SPEAKER -> 1
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> 1
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> 1
            else -> 99
        }
    }

    /**
     * On API 31 and up, a false result from setCommunicationDevice is only logged and not retried.
     * Below that, only the speakerphone flag changes: it is true exactly when the built-in speaker
     * won. Choosing a wired or Bluetooth device just turns the speaker off.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun applyOutputDevice(selectedDevice: AudioDeviceInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val isSuccess = audioManager.setCommunicationDevice(selectedDevice)
            Log.d(logTag, "applyOutputDevice() -> setCommunicationDevice() returned $isSuccess")
        } else {
            // The flags are logged before and after the change so the effect of the write shows up
            // in the log.
            @Suppress("DEPRECATION")
            Log.d(logTag, "applyOutputDevice() <-  isSpeakerphoneOn=${audioManager.isSpeakerphoneOn} isBluetoothScoOn=${audioManager.isBluetoothScoOn} isBluetoothA2dpOn=${audioManager.isBluetoothA2dpOn}")
            @Suppress("DEPRECATION")
            audioManager.isSpeakerphoneOn = selectedDevice.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
            @Suppress("DEPRECATION")
            Log.d(logTag, "applyOutputDevice() -> isSpeakerphoneOn=${audioManager.isSpeakerphoneOn} isBluetoothScoOn=${audioManager.isBluetoothScoOn} isBluetoothA2dpOn=${audioManager.isBluetoothA2dpOn}")
        }
    }

}
