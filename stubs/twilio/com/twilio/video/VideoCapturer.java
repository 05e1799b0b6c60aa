// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

/**
 * A source of frames for a LocalVideoTrack (the app's camera capturer implements it). No frames
 * flow in this stand-in, so it asks nothing of its implementers.
 */
public interface VideoCapturer {
}
