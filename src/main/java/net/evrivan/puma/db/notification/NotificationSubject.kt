package net.evrivan.puma.db.notification

/**
 * `value` is the string written to the subject column and matched on read. Changing a value stops
 * existing rows from matching it.
 */
enum class NotificationSubject(val value: String) {
    /**
     * When someone else comments on your post.
     */
    COMMENT_ON_POST("notify__feed_comment_mypost"),
    /**
     * When a senior comments on a post.
     */
    COMMENT_BY_SENIOR("notify__feed_comment_bygrandma"),
    /**
     * When someone else comments on a post you have also commented on.
     */
    COMMENT_REPLY("notify__feed_comment_sibling"),
    /**
     * When a contact's birthday is coming up.
     */
    CONTACT_BIRTHDAY("notify__contacts_birthdays"),
    /**
     * When someone accepts your invitation to become a contact.
     */
    CONTACT_NEW("notify__contacts_new_invite");

    companion object {
        /**
         * Returns null for an unknown string.
         */
        fun fromStringOrNull(string: String): NotificationSubject? {
            return NotificationSubject.values().firstOrNull { it.value == string }
        }

        fun fromStringOrThrow(string: String): NotificationSubject? {
            // first() throws NoSuchElementException when no subject matches.
            return NotificationSubject.values().first { it.value == string }
        }
    }
}
