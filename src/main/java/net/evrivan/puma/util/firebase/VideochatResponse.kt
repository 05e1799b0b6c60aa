/*
 * Holds the same fields as VideocallResponse in a separate type, also without a PushMessage
 * parent.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.cobra.giraffe.models.UserModel

data class VideochatResponse(
        val key: String,
        val from: UserModel,
        val to: UserModel,
        val response_text: String?
)
