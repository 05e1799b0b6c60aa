/*
 * Call operations a video backend provides: connection, camera switching, video track lifecycle
 * and release.
 */
package net.evrivan.puma.call.twilio.wrapper

interface VideoCallWrapper {
    fun connect(token: String)
    fun isConnected(): Boolean
    fun disconnect()
    fun switchCamera()
    fun recreateVideoTrack()
    fun unpublishVideoTrack()
    fun release()
}
