package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

//HANDLING PUSHES FOR VIDEOCALL
public class TwilioVideoPush {
    public String access_token;
    public TwilioVideocallInner videocall;

    /**
     * Non-static inner class, so each instance is tied to an enclosing TwilioVideoPush.
     */
    public class TwilioVideocallInner {
        //inviter, host, created{$date}, key
        public UserModel inviter;
        public UserModel host;
        public DateTime created;
        public String key;
    }
}
