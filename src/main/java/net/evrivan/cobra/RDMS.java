package net.evrivan.cobra;

public class RDMS {

    /**
     * General
     */
    public static final int MSG_SAY_HELLO = 1;


    /**
     * Internal-Zebra.
     */
    public static final int MSG_ZEBRA_APP_CRASH = 10;
    public static final int MSG_ZEBRA_CHECKIN = 11;
    public static final int MSG_ZEBRA_DEVICE_RESTART = 12;
    public static final int MSG_ZEBRA_DEVICE_SHUTDOWN = 13;
    public static final int MSG_ZEBRA_APP_RESTART = 14;
    public static final int MSG_ZEBRA_MEDIA_SYNC = 15;
    public static final int MSG_ZEBRA_MEDIA_FLUSH = 16;
    public static final int MSG_ZEBRA_EMAIL_SYNC = 17;
    public static final int MSG_ZEBRA_EMAIL_FLUSH = 18;
    public static final int MSG_ZEBRA_WEATHER_SYNC = 19;
    public static final int MSG_ZEBRA_SUBSTREAM_INFO_REQUEST = 31;
    public static final int MSG_ZEBRA_SUBSTREAM_INFO_RESULT = 32;
    public static final int MSG_ZEBRA_SUBSTREAM_ADJUST_REQUEST = 33;


}
