/*
 * Lists call states, each with an integer value from IDLE at 1 to IN_CALL at 5.
 */
package net.evrivan.puma.call

enum class CallState (
    val value: Int
)
{
    IDLE(1),
    CALLING(2),
    RINGING(3),
    CONNECTING(4),
    IN_CALL(5)
}
