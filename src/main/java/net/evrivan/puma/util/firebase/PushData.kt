/*
 * Groups the payload shapes for users, posts, calls and invites under one name.
 */
package net.evrivan.puma.util.firebase

import org.joda.time.DateTime

/**
 * The nested data classes don't extend PushData, so a when over PushData cannot match them.
 */
sealed class PushData {
  /**
   * media_key defaults to null, so a User can be built without it.
   */
  data class User(val id: Long,
                  val firstname: String,
                  val lastname: String,
                  val media_key: String? = null)

  data class Post(val id: Long,
                  val author: User)

  data class Call(val initiate_client: String,
                  val created: DateTime,
                  val from: User,
                  val to: User,
                  val key: String,
                  val response_text: String)

  data class Invite(val invitee: User)
}
