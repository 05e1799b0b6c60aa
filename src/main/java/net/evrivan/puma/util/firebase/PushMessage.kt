/*
 * Sealed base of the push messages, letting a when over them be exhaustive.
 */
package net.evrivan.puma.util.firebase

sealed class PushMessage
