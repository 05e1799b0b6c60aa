package net.evrivan.puma.call.twilio.camera

/**
 * Told by CameraCapturerCompat once the call video comes from the other camera.
 */
interface CaptureCameraSwitchListener {
    fun onCameraSwitched(newCameraSource: CameraCapturerCompat.Source)
}
