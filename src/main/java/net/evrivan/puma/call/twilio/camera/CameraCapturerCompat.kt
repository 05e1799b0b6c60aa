package net.evrivan.puma.call.twilio.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Log
import com.twilio.video.VideoCapturer

/**
 * Camera capturer for the call's video track. It finds the device's front and back cameras and
 * switches between them; a source without a camera on the device is never switched to.
 */
class CameraCapturerCompat(context: Context, source: Source) : VideoCapturer {

    enum class Source {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    private val logTag = "CameraCapturerCompat"
    private val cameraIds: Map<Source, String> = findCameras(context)
    private var cameraSwitchListener: CaptureCameraSwitchListener? = null

    var cameraSource: Source = source
        private set

    fun setCameraSwitchListener(listener: CaptureCameraSwitchListener?) {
        cameraSwitchListener = listener
    }

    fun switchCamera() {
        val next = if (cameraSource == Source.FRONT_CAMERA) Source.BACK_CAMERA else Source.FRONT_CAMERA
        if (cameraIds[next] == null) {
            Log.w(logTag, "switchCamera: no camera for $next")
            return
        }
        cameraSource = next
        cameraSwitchListener?.onCameraSwitched(next)
    }

    private fun findCameras(context: Context): Map<Source, String> {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            ?: return emptyMap()
        val ids = mutableMapOf<Source, String>()
        try {
            for (id in cameraManager.cameraIdList) {
                when (cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> ids.getOrPut(Source.FRONT_CAMERA) { id }
                    CameraCharacteristics.LENS_FACING_BACK -> ids.getOrPut(Source.BACK_CAMERA) { id }
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "Unable to list the cameras", e)
        }
        return ids
    }
}
