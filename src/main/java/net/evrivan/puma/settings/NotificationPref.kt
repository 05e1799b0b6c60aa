/*
 * Each constant pairs a notification setting with the string key that identifies it, exposed
 * through the key property. Keys start with a push or sms prefix.
 */
package net.evrivan.puma.settings

/**
 * Enum for the different notification preferences
 */
enum class NotificationPref(val key: String) {
    COMMENTS_ON_POSTS("push_rt__feed_comment_mypost"),
    REPLIES_TO_COMMENTS("push_rt__feed_comment_sibling"),
    COMMENTS_BY_SENIOR("push_rt__feed_comment_bygrandma"),
    NEW_POST_BY_CONTACT("push_rt__feed_post_added"),
    NEW_POST_BY_SENIOR("push_rt__feed_post_bygrandma"),
    /**
     * This is the only key here with the sms prefix rather than push.
     */
    VIDEO_CALL_SMS("sms_rt__videochat_new"),
    BIRTHDAY_REMINDERS("push_ny__contacts_birthdays"),
    NEW_CONTACT("push_rt__contacts_new_invite"),
    ANNOUNCEMENTS("push_oc__announcements"),
    GAME_NOTIFICATIONS("push_oc__game_notifications")
}
