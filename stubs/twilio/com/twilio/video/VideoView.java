// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Where a video track would be drawn; this stand-in carries no pictures, so it stays empty. */
public class VideoView extends View {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
