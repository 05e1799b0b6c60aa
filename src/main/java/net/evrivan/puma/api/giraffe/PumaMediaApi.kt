/*
 * Declares a synchronous builder of a public URL from a media key and a size.
 */
package net.evrivan.puma.api.giraffe

interface PumaMediaApi {
    fun getPublicUrl(mediaKey: String, size: String): String
}
