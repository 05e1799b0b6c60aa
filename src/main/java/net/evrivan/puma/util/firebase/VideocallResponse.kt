/*
 * Holds a key, sender and recipient users, and nullable response text; it has no PushMessage
 * parent.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.cobra.giraffe.models.UserModel

data class VideocallResponse(
        val key: String,
        val from: UserModel,
        val to: UserModel,
        val response_text: String?
)
