/*
 * Push message announcing a new OpenTok chat with its starter, start time, the key, session and
 * token to join it, and export and archiving flags.
 */
package net.evrivan.puma.util.firebase

import java.io.Serializable
import net.evrivan.cobra.giraffe.models.UserModel
import org.joda.time.DateTime

data class OpentokNewPush(
  val chat_from : UserModel,
  val chat_id : String,
  val chat_started : DateTime,
  val opentok_key : String,
  val opentok_session : String,
  val opentok_token : String,
  val chat_exportable: Boolean,
  val chat_archiving: Boolean) : PushMessage(), Serializable
