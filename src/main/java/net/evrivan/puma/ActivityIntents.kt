/*
 * Extension functions on Activity that build an Intent for one screen or system action, attach
 * extras under fixed string keys, and launch it. Screens whose outcome the caller handles are
 * started with startActivityForResult and a numeric request code, which the calling Activity's
 * onActivityResult must match; the others use startActivity. The phone, mail, SMS, web and
 * feedback launchers first check resolveActivity against packageManager and silently do nothing
 * when no Activity can handle the Intent. Each extra key must match what the target Activity
 * reads.
 */
package net.evrivan.puma

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import net.evrivan.puma.dashboard.DashboardActivity
import net.evrivan.puma.feed.photo.PhotoActivity
import net.evrivan.puma.feed.post.NewPostActivity
import net.evrivan.puma.feed.post.PostDetailActivity
import net.evrivan.puma.feed.video.VideoActivity
import net.evrivan.puma.feedback.Feedback
import net.evrivan.puma.feedback.FeedbackFormActivity
import net.evrivan.puma.feedback.FeedbackThanksActivity
import net.evrivan.puma.feedback.VideochatFeedbackActivity
import net.evrivan.puma.invite.send.InviteContactActivity
import net.evrivan.puma.pendingposts.PendingPostsActivity
import net.evrivan.puma.profile.ContactProfileActivity
import net.evrivan.puma.profile.UserProfileActivity
import net.evrivan.puma.profile.edit.EditProfilePhotoActivity
import net.evrivan.puma.profile.edit.EditUserActivity
import net.evrivan.puma.profile.edit.location.EditLocationActivity
import net.evrivan.puma.profile.info.UserInfoActivity
import net.evrivan.puma.resources.ResourcesActivity
import net.evrivan.puma.settings.SettingsActivity
import net.evrivan.puma.settings.cci.CciBillingActivity
import net.evrivan.puma.usage.UsageActivity

fun Activity.startCciBillingActivity() {
    val intent = Intent(this, CciBillingActivity::class.java)
    startActivity(intent)
}

/**
 * With the default forResult = true the screen returns under request code 3. Passing false
 * launches it with no result, so onActivityResult is not called for it.
 */
fun Activity.startContactProfileActivity(contactId: Long, forResult: Boolean = true) {
    val intent = Intent(this, ContactProfileActivity::class.java)
    intent.putExtra("extra_contact_id", contactId)
    if (forResult) {
        startActivityForResult(intent, 3)
    } else {
        startActivity(intent)
    }
}

/**
 * Returns to the caller under request code 8.
 */
fun Activity.startEditProfilePhotoActivity() {
    startActivityForResult(
        Intent(this, EditProfilePhotoActivity::class.java),
        8
    )
}

fun Activity.startUsageActivity() {
    startActivity(Intent(this, UsageActivity::class.java))
}

fun Activity.startDashboardActivity() {
    val intent = Intent(this, DashboardActivity::class.java)
    startActivity(intent)
}

fun Activity.startEditLocationActivity() {
    // Returns to the caller under request code 11.
    startActivityForResult(
        Intent(this, EditLocationActivity::class.java),
        11
    )
}

/**
 * Request code 7 is also used by startUserInfoActivity, so a result handler keyed on 7 cannot tell
 * these two screens apart.
 */
fun Activity.startEditUserActivity() {
    startActivityForResult(Intent(this, EditUserActivity::class.java), 7)
}

fun Activity.startResourcesActivity() {
    val intent = Intent(this, ResourcesActivity::class.java)
    startActivity(intent)
}

fun Activity.startInviteContactActivity() {
    val intent = Intent(this, InviteContactActivity::class.java)
    startActivity(intent)
}

fun Activity.startMainActivity(flags: Int?) {
    val intent = Intent(this, MainActivity::class.java)
    // A null flags leaves the Intent's flags as they are. A non-null value replaces them all
    // through setFlags rather than adding to them.
    flags?.let { intent.setFlags(it) }
    startActivity(intent)
}

fun Activity.startNewPostActivity(dataUris: ArrayList<Uri>) {
    val newPostIntent = Intent(this, NewPostActivity::class.java)
    // NewPostActivity must read the list under extra_content; the result comes back under request
    // code 6.
    newPostIntent.putExtra("extra_content", dataUris)
    startActivityForResult(newPostIntent, 6)
}

fun Activity.startPhotoActivity(postId: Long, isolatedPost: Boolean = false, authorId: Long? = null) {
    val intent = Intent(this, PhotoActivity::class.java)
    intent.putExtra("extra_post_id", postId)
    intent.putExtra("extra_isolated_post", isolatedPost)
    // The author id is added only when given, so PhotoActivity must handle a missing
    // extra_author_id. The result comes back under request code 1.
    authorId?.let { intent.putExtra("extra_author_id", authorId) }
    startActivityForResult(intent, 1)
}

fun Activity.startPostDetailActivity(
    postId: Long,
    commentAction: Boolean = false,
    isolatedPost: Boolean = false,
    fromProfile: Boolean = false,
    fromNotification: Boolean = false
) {
    val intent =
        Intent(this, PostDetailActivity::class.java)
    // All five extras are always written, defaults included, so PostDetailActivity sees explicit
    // false values rather than missing keys. The result comes back under request code 0.
    intent.putExtra("extra_post_id", postId)
    intent.putExtra("extra_isolated_post", isolatedPost)
    intent.putExtra("extra_from_profile", fromProfile)
    intent.putExtra("extra_comment_action", commentAction)
    intent.putExtra("extra_from_notification", fromNotification)
    startActivityForResult(intent, 0)
}

fun Activity.startSettingsActivity() {
    val intent = Intent(this, SettingsActivity::class.java)
    startActivity(intent)
}

fun Activity.startUserInfoActivity() {
    startActivityForResult(Intent(this, UserInfoActivity::class.java), 7)
}

/**
 * Request code 2 is used only when forResult is true; otherwise no result is delivered.
 */
fun Activity.startUserProfileActivity(forResult: Boolean = true) {
    val intent = Intent(this, UserProfileActivity::class.java)
    if (forResult) {
        startActivityForResult(intent, 2)
    } else startActivity(intent)
}

fun Activity.startVideoActivity(mediaKey: String) {
    val videoIntent = Intent(this, VideoActivity::class.java)
    // The two video launchers use different keys, extra_media_key here and VIDEO_URI below, so
    // VideoActivity must check both. The URI is passed in its string form.
    videoIntent.putExtra("extra_media_key", mediaKey)
    startActivity(videoIntent)
}

fun Activity.startVideoActivityFromURI(uri: Uri) {
    val videoIntent = Intent(this, VideoActivity::class.java)
    videoIntent.putExtra("VIDEO_URI", uri.toString())
    startActivity(videoIntent)
}

fun Activity.startPendingPostsActivity() {
    startActivityForResult(Intent(this, PendingPostsActivity::class.java), 10)
}

/**
 * Callers must hold the CALL_PHONE permission before calling this, since the lint check for it is
 * suppressed.
 */
@SuppressLint("MissingPermission")
fun Activity.startCallAction(phoneNumber: String) {
    // The number is inserted as given into the URI, e.g. 5551234 yields tel:5551234; the mail and
    // SMS launchers below build mailto: and sms: URIs the same way.
    val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
    if (callIntent.resolveActivity(packageManager) != null) {
        startActivity(callIntent)
    }
}

fun Activity.startEmailAction(email: String) {
    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
    if (emailIntent.resolveActivity(packageManager) != null) {
        startActivity(emailIntent)
    }
}

fun Activity.startSmsAction(phoneNumber: String) {
    val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$phoneNumber"))
    if (smsIntent.resolveActivity(packageManager) != null) {
        startActivity(smsIntent)
    }
}

fun Activity.startWebAction(webUrl: String) {
    // webUrl is parsed as given, with no scheme added.
    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
    if (webIntent.resolveActivity(packageManager) != null) {
        startActivity(webIntent)
    }
}

fun Activity.startShareFeedbackAction(source: Feedback.Source, sentiment: Feedback.Sentiment? = null) {
    val feedbackIntent = Intent(this, FeedbackFormActivity::class.java)
    // sentiment defaults to null and is still put as an extra, so FeedbackFormActivity gets a null
    // value under that key. The result comes back under request code 12.
    feedbackIntent.putExtra("extra_feedback_sentiment", sentiment)
    feedbackIntent.putExtra("extra_source", source)
    if (feedbackIntent.resolveActivity(packageManager) != null) {
        startActivityForResult(feedbackIntent, 12)
    }
}

fun Activity.startFeedbackThanksAction(source: Feedback.Source) {
    val feedbackThanksIntent = Intent(this, FeedbackThanksActivity::class.java)
    feedbackThanksIntent.putExtra("extra_source", source)
    if (feedbackThanksIntent.resolveActivity(packageManager) != null) {
        startActivity(feedbackThanksIntent)
    }
}

fun Activity.startVideochatFeedbackActivity(chatId: String) {
    val intent = Intent(this, VideochatFeedbackActivity::class.java)
    intent.putExtra("extra_chat_id", chatId)
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

fun Activity.startVideocallFeedbackActivity(videocallKey: String, identity: String?) {
    // Reuses VideochatFeedbackActivity and its extra_chat_id key for the call key, and marks the
    // difference with extra_is_twilio = true. identity may be null and is then stored as a null
    // extra.
    val intent = Intent(this, VideochatFeedbackActivity::class.java)
    intent.putExtra("extra_chat_id", videocallKey)
    intent.putExtra("extra_is_twilio", true)
    intent.putExtra("extra_identity", identity)
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}
