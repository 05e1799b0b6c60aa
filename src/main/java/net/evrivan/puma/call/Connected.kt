/*
 * A subclass of OpenTokCallback that adds no members or behaviour of its own.
 */
package net.evrivan.puma.call

class Connected
    : OpenTokCallback()
