/*
 * Push message payload with a title, text and an optional URI string.
 */
package net.evrivan.puma.util.firebase

data class MarketingPush(
    val title: String,
    val text: String,
    val uri: String?
) : PushMessage()
