package net.evrivan.puma.call

/**
 * Call Direction
 *
 * An enum to represent the direction of the call.
 * A call is either INBOUND, meaning that the user has
 * received the call and can choose to decline or accept it,
 * or OUTBOUND, meaning that the user themself has initiated
 * the call.
 */
enum class CallDirection
{
    INBOUND,
    OUTBOUND;
}
