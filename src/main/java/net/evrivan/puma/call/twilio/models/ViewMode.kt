/*
 * Layout modes for the call screen; the layout selector picks among them.
 */
package net.evrivan.puma.call.twilio.models

enum class ViewMode {
    OUTGOING,
    SOLO,
    LEGACY,
    PORTRAIT_COLLECTION,
    LANDSCAPE_COLLECTION
}
