/*
 * Exchanges typed text signals between call participants over Twilio data tracks. Outgoing signals
 * are built as "TYPE:json" strings and sent on the local data track while one is held. Incoming
 * strings arrive through a listener attached to each subscribed remote data track, which looks up
 * the sender in a track-to-participant map filled when the track was added. handleTwilioSignal
 * splits and parses each message, then routes it by type to a handler that reads the JSON fields
 * and calls TwilioDataTrackListener. Incoming game signals are dropped unless
 * isPlayTogetherEnabled is true, and sendGamesInit checks the same flag before sending.
 */
package net.evrivan.puma.call.twilio.datatrack

import android.util.Log
import com.google.android.gms.common.util.ArrayUtils
import com.twilio.video.LocalDataTrack
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import java.nio.ByteBuffer
import java.util.HashMap
import net.evrivan.cobra.Logg
import net.evrivan.puma.managers.PlayTogetherClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Also serves as the PlayTogetherClient.Signaler, so game invites, replies, endings and init go
 * out on the same data track as the host signals. If localDataTrack is passed as null, every send
 * is skipped without error.
 */
class TwilioDataTrackManager(
  private var localDataTrack: LocalDataTrack?,
  private var listener: TwilioDataTrackListener,
  private var isPlayTogetherEnabled: Boolean
) : PlayTogetherClient.Signaler {
  private val TAG = "TwilioDataTrackManager"
  /**
   * Written by addRemoteDataTrack and read by every onMessage, so a track's messages can only be
   * attributed after that track has been added. Adding the same track again replaces its
   * participant. A publication without a track is stored under a null key, which no message lookup
   * ever uses.
   */
  private var dataTrackRemoteParticipantMap: MutableMap<RemoteDataTrack?, RemoteParticipant>? = null

  /**
   * Nothing in the class sets the map back to null, so the null checks further down always find it
   * present.
   */
  init {
    dataTrackRemoteParticipantMap = HashMap()
  }

  /**
   * The body is an empty JSON object, giving "HOST_AUDIO_UNMUTE_DECLINE:{}". An incoming message
   * of this type has no branch in handleTwilioSignal and falls through to the else branch.
   */
  fun sendAudioUnmuteDecline() {
    send(SIGNAL_HOST_AUDIO_UNMUTE_DECLINE)
  }

  /**
   * With org.json, putting a null value removes the key. A null identity therefore sends
   * "DOMINANT_SPEAKER_CHANGE:{}", and the receiver's getString("dominantId") fails and is only
   * logged.
   */
  fun sendDominantSpeakerIdentity(dominantSpeakerIdentity: String?) {
    val data = JSONObject()
    data.put("dominantId", dominantSpeakerIdentity)

    send(SIGNAL_DOMINANT_SPEAKER, data.toString())
  }

  /**
   * Only the first colon separates type from body on the receiving side. For example,
   * sendGameEnded("r1") produces GAME_ENDED:{"room":"r1"}. The full content is logged at info
   * level.
   */
  private fun send(type: String, data: String) {
    val message = "$type:$data"
    Log.i(TAG, String.format("Sending message: [Content: %s]", message))

    // After releaseLocalDataTrack this is null, so later sends do nothing.
    localDataTrack?.send(message)
  }

  private fun send(type: String) {
    send(type, "{}")
  }

  /**
   * Clearing the field after release turns later sends into no-ops instead of calls on a released
   * track.
   */
  fun releaseLocalDataTrack(){
    localDataTrack?.release()
    localDataTrack = null
  }

  /**
   * Only publications whose track is already subscribed are wired up; unsubscribed ones are
   * skipped. The per-track callback does nothing. subscriptionCallback runs once after every
   * participant has been processed, including when the list is empty.
   */
  fun addParticipantDataTracks(
      remoteParticipants: List<RemoteParticipant>,
      subscriptionCallback: Runnable?
  ) {
    for (remoteParticipant in remoteParticipants) {
      for (remoteDataTrackPublication in remoteParticipant.remoteDataTracks) {
        if (remoteDataTrackPublication.isTrackSubscribed) {
          addRemoteDataTrack(
              remoteParticipant,
              remoteDataTrackPublication.remoteDataTrack
          ) { }
        }
      }
    }
    subscriptionCallback?.run()
  }

  /**
   * Single-participant form of the loop above, with no completion callback.
   */
  fun addParticipantDataTracks(remoteParticipant: RemoteParticipant) {
    for (remoteDataTrackPublication in remoteParticipant.remoteDataTracks) {
      if (remoteDataTrackPublication.isTrackSubscribed) {
        addRemoteDataTrack(
            remoteParticipant,
            remoteDataTrackPublication.remoteDataTrack
        ) { }
      }
    }
  }

  /**
   * The map entry is written before the listener is attached, so a message delivered through the
   * new listener can already find its participant.
   */
  private fun addRemoteDataTrack(
      remoteParticipant: RemoteParticipant,
      remoteDataTrack: RemoteDataTrack?,
      callback: Runnable
  ) {
    if (dataTrackRemoteParticipantMap != null) {
      dataTrackRemoteParticipantMap!![remoteDataTrack] = remoteParticipant
    }

    if (remoteDataTrack != null) {
      remoteDataTrack.setListener(buildRemoteDataTrackListener())
    }

    callback.run()
  }

  /**
   * A new listener is built for each track, but all of them share the same map and handlers.
   * Binary messages are ignored; only string messages are handled.
   */
  private fun buildRemoteDataTrackListener(): RemoteDataTrack.Listener {
    return object : RemoteDataTrack.Listener {
      override fun onMessage(remoteDataTrack: RemoteDataTrack, messageBuffer: ByteBuffer) {}

      override fun onMessage(remoteDataTrack: RemoteDataTrack, message: String) {
        val remoteParticipant: RemoteParticipant? = if (dataTrackRemoteParticipantMap != null)
          dataTrackRemoteParticipantMap!![remoteDataTrack]
        else null

        // Messages from a track that was never added are logged and dropped.
        if (remoteParticipant == null) {
          Log.e(
              TAG,
              String.format(
                  "remoteDataTrack with name=[%s] not mapped to a remoteParticipant",
                  remoteDataTrack.name
              )
          )
          return
        }

        Log.i(
            TAG, String.format(
            "Message received >> [Content: %s] >> [DataTrack: %s] >> [RemoteParticipantIdentity: %s]",
            message, remoteDataTrack.name, remoteParticipant.identity
        )
        )
        // This catches a JSONException thrown when handleTwilioSignal parses the body. Missing
        // fields are caught inside each handler instead.
        try {
          this@TwilioDataTrackManager.handleTwilioSignal(remoteParticipant, message)
        } catch (e: JSONException) {
          Log.e(TAG, "Message received >> error parsing JSON data >> $e")
        }
      }
    }
  }

  // Messages have the form "<SIGNAL_TYPE>:<json payload>"
  private fun handleTwilioSignal(remoteParticipant: RemoteParticipant, data: String) {
    // A limit of 2 keeps colons inside the JSON in the body. For example,
    // GAME_INVITE:{"room":"a:b"} splits into "GAME_INVITE" and {"room":"a:b"}. A message with no
    // colon yields one element and is rejected below.
    val splitData = data.split(":".toRegex(), limit = 2).toTypedArray()

    if (splitData.size < 2) {
      Log.e(TAG, "Message received >> error parsing data >> $data")
      return
    }
    else{
      Logg.i(TAG, "Message received >> "+data)
    }

    val type = splitData[0]
    // A body that is not a JSON object throws here. The exception propagates to onMessage, where
    // it is logged.
    val json = JSONObject(splitData[1])

    // Matching is exact and case-sensitive against the companion constants. Unknown types reach
    // the else branch and are ignored without logging.
    when (type) {
      SIGNAL_HOST_AUDIO_MUTE ->
        handleMuteSignal(remoteParticipant, json)
      SIGNAL_HOST_AUDIO_UNMUTE ->
        handleUnmuteSignal(remoteParticipant, json)
      SIGNAL_HOST_KICK ->
        handleKickSignal(remoteParticipant, json)
      SIGNAL_RTT ->
        handleRttSignal(remoteParticipant, json)
      SIGNAL_HOST_PIN ->
        handlePinSignal(remoteParticipant, json)
      SIGNAL_HOST_UNPIN ->
        handleUnpinSignal(remoteParticipant, json)
      SIGNAL_VITALS_START ->
        handleVitalsStartSignal(remoteParticipant, json)
      SIGNAL_DOMINANT_SPEAKER ->
          handleDominantSpeakerChangedSignal(json)
      // Each game branch is an if without an else, so a disabled feature makes the branch a silent
      // no-op.
      SIGNAL_GAMES_INIT ->
        if(isPlayTogetherEnabled)
          handleGamesInitSignal(remoteParticipant, json)
      SIGNAL_GAME_INVITE ->
        if(isPlayTogetherEnabled)
          handleGameInvite(remoteParticipant, json)
      SIGNAL_GAME_INVITE_ACCEPT ->
        if(isPlayTogetherEnabled)
          handleGameInviteAccepted(remoteParticipant, json)
      SIGNAL_GAME_INVITE_DECLINE ->
        if(isPlayTogetherEnabled)
          handleGameInviteDeclined(remoteParticipant, json)
      SIGNAL_GAME_ENDED ->
        if(isPlayTogetherEnabled)
          handleGameEnded(remoteParticipant, json)
      else -> {}
    }
  }

  /**
   * The pattern here repeats in the handlers below. getString throws when the key is missing, and
   * the handler logs the error without calling the listener, so one malformed signal never reaches
   * the listener half-parsed.
   */
  private fun handleRttSignal(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val message = data.getString("message")
      listener.rtt(remoteParticipant, message)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse 'message' from rtt signal$e")
    }
  }

  /**
   * The kick target comes from the payload's targetId, not from the participant who sent the
   * message.
   */
  private fun handleKickSignal(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val targetId = data.getString("targetId")
      listener.kick(targetId)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse 'targetId' from kick signal$e")
    }
  }

  private fun handleMuteSignal(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val targetId = data.getString("targetId")
      listener.mute(targetId)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse 'targetId' from mute signal$e")
    }
  }

  private fun handleUnmuteSignal(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val targetId = data.getString("targetId")
      listener.unmute(targetId)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse 'targetId' from unmute signal$e")
    }
  }

  private fun handlePinSignal(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val targetId = data.getString("targetId")
      listener.pin(targetId)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse 'targetId' from pin signal$e")
    }
  }

  /**
   * The payload is not read, so this signal cannot fail to parse.
   */
  private fun handleUnpinSignal(remoteParticipant: RemoteParticipant, data: JSONObject) {
    listener.unpin()
  }

  /**
   * Both targetId and profileId must be present. If either is missing, startVideoVitals is not
   * called.
   */
  private fun handleVitalsStartSignal(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val targetId = data.getString("targetId")
      val profileId = data.getString("profileId")
      listener.startVideoVitals(remoteParticipant, targetId, profileId)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse 'targetId' from vital signal$e")
    }
  }

  /**
   * Only the identity from the payload is forwarded. The sender is not passed on.
   */
  private fun handleDominantSpeakerChangedSignal(data: JSONObject) {
    try {
      val dominantId = data.getString("dominantId")
      listener.dominantSpeakerChanged(dominantId)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse 'dominantId' from dominantSpeaker signal", e)
    }
  }

  /**
   * The listener receives game before room, which differs from the order of the payload fields and
   * of sendGameInvite's parameters.
   */
  private fun handleGameInvite(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val targetPubId = data.getString("targetPubId")
      val room = data.getString("room")
      val game = data.getString("game")
      listener.gameInviteReceived(remoteParticipant, targetPubId, game, room)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse SIGNAL_GAME_INVITE data", e)
    }
  }

  /**
   * The payload's targetPubId is forwarded as the listener's targetId. The same holds for the
   * decline handler below.
   */
  private fun handleGameInviteAccepted(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val targetId = data.getString("targetPubId")
      val room = data.getString("room")
      listener.gameInviteAccepted(remoteParticipant, targetId, room)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse SIGNAL_GAME_INVITE_ACCEPTED data", e)
    }
  }

  private fun handleGameInviteDeclined(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val targetId = data.getString("targetPubId")
      val room = data.getString("room")
      listener.gameInviteDeclined(remoteParticipant, targetId, room)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse game SIGNAL_GAME_INVITE_DECLINED data", e)
    }
  }

  private fun handleGameEnded(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val room = data.getString("room")
      listener.gameEnded(room)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse game SIGNAL_GAME_ENDED data", e)
    }
  }

  /**
   * userPid, games and currentGame are all required. The games array is copied into a list in its
   * original order before the listener is called.
   */
  private fun handleGamesInitSignal(remoteParticipant: RemoteParticipant, data: JSONObject) {
    try {
      val userPid = data.getString("userPid")
      val gamesArray = data.getJSONArray("games")
      val currentGame = data.getString("currentGame")
      val games = ArrayUtils.newArrayList<String>()

      for (i in 0 until gamesArray.length()) {
        val game = gamesArray.getString(i)
        games.add(game)
      }
      listener.gamesInit(remoteParticipant, userPid, games, currentGame)
    } catch (e: JSONException) {
      Log.e(TAG, "Failed to parse game SIGNAL_GAME_INVITE data", e)
    }
  }

  /**
   * Unlike sendGamesInit, this does not check isPlayTogetherEnabled. The message is built and sent
   * either way.
   */
  override fun sendGameInvite(targetPubId: String, game: String, room: String) {
    try {
      val data = JSONObject()
      data.put("targetPubId", targetPubId)
      data.put("game", game)
      data.put("room", room)

      send(SIGNAL_GAME_INVITE, data.toString())
    } catch (e: JSONException) {
      Logg.e(TAG, "Failed to create JSON data")
    }
  }

  /**
   * When the feature is disabled, nothing is sent. JSONArray(games) keeps the list order, which
   * handleGamesInitSignal reproduces on the receiving side.
   */
  override fun sendGamesInit(userPid: String, games: List<String>, currentGame: String) {
    if(!isPlayTogetherEnabled)
      return

    try {
      val data = JSONObject()
      data.put("userPid", userPid)
      data.put("games", JSONArray(games))
      data.put("currentGame", currentGame)

      send(SIGNAL_GAMES_INIT, data.toString())
    } catch (e: JSONException) {
      Logg.e(TAG, "Failed to create JSON data")
    }
  }

  /**
   * A null targetPubId drops that key from the JSON. The receiver's getString("targetPubId") then
   * fails, and the accept is only logged there.
   */
  override fun sendAcceptGameInvite(targetPubId: String?, room: String) {
    try {
      val data = JSONObject()
      data.put("targetPubId", targetPubId)
      data.put("room", room)

      send(SIGNAL_GAME_INVITE_ACCEPT, data.toString())
    } catch (e: JSONException) {
      Logg.e(TAG, "Failed to create JSON data")
    }
  }

  override fun sendDeclineGameInvite(targetPubId: String?, room: String) {
    try {
      val data = JSONObject()
      data.put("targetPubId", targetPubId)
      data.put("room", room)

      send(SIGNAL_GAME_INVITE_DECLINE, data.toString())
    } catch (e: JSONException) {
      Logg.e(TAG, "Failed to create JSON data")
    }
  }

  override fun sendGameEnded(room: String) {
    try {
      val data = JSONObject()
      data.put("room", room)

      send(SIGNAL_GAME_ENDED, data.toString())
    } catch (e: JSONException) {
      Logg.e(TAG, "Failed to create JSON data")
    }
  }

  /**
   * Implemented by the owner of this manager. Each method matches one incoming signal type and
   * receives the fields parsed from that signal's JSON. Methods that take a RemoteParticipant are
   * given the sender resolved through the track map.
   */
  interface TwilioDataTrackListener {
    fun rtt(participant: RemoteParticipant, message: String)
    fun mute(targetId: String)
    fun unmute(targetId: String)
    fun pin(targetId: String)
    fun startVideoVitals(participant: RemoteParticipant, targetId: String, profileId: String)
    fun unpin()
    fun kick(targetId: String)
    fun dominantSpeakerChanged(dominantSpeakerIdentity: String)
    fun gamesInit(
      participant: RemoteParticipant,
      userPid: String,
      games: MutableList<String>,
      currentGame: String
    )
    fun gameInviteReceived(participant: RemoteParticipant, targetPubId: String, game: String, room: String)
    fun gameInviteAccepted(participant: RemoteParticipant, targetId: String, room: String)
    fun gameInviteDeclined(participant: RemoteParticipant, targetId: String, room: String)
    fun gameEnded(room: String)
  }

  /**
   * These strings form the type prefix before the first colon. Peers must use identical values,
   * because dispatch compares them for equality.
   */
  companion object {
    private const val SIGNAL_HOST_AUDIO_MUTE = "HOST_AUDIO_MUTE"
    private const val SIGNAL_HOST_AUDIO_UNMUTE = "HOST_AUDIO_UNMUTE"
    private const val SIGNAL_HOST_AUDIO_UNMUTE_DECLINE = "HOST_AUDIO_UNMUTE_DECLINE"
    private const val SIGNAL_HOST_KICK = "HOST_KICK"
    private const val SIGNAL_HOST_PIN = "HOST_PIN"
    private const val SIGNAL_HOST_UNPIN = "HOST_UNPIN"
    private const val SIGNAL_RTT = "REAL_TIME_TEXT"
    private const val SIGNAL_VITALS_START = "VITALS_START"
    private const val SIGNAL_DOMINANT_SPEAKER = "DOMINANT_SPEAKER_CHANGE"
    private const val SIGNAL_GAME_INVITE = "GAME_INVITE"
    private const val SIGNAL_GAME_INVITE_DECLINE = "GAME_INVITE_DECLINE"
    private const val SIGNAL_GAME_INVITE_ACCEPT = "GAME_INVITE_ACCEPT"
    private const val SIGNAL_GAME_ENDED= "GAME_ENDED"
    private const val SIGNAL_GAMES_INIT= "GAMES_INIT"
  }
}
