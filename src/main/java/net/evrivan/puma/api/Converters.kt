package net.evrivan.puma.api

import net.evrivan.cobra.giraffe.enums.Gender
import net.evrivan.cobra.giraffe.models.CurrentUserModel
import net.evrivan.cobra.giraffe.models.FeedCommentsItem
import net.evrivan.cobra.giraffe.models.FeedRecentItem
import net.evrivan.cobra.giraffe.models.MediaModel
import net.evrivan.cobra.giraffe.models.NotificationModel
import net.evrivan.cobra.giraffe.models.UsageAppModel
import net.evrivan.cobra.giraffe.models.UsageDayModel
import net.evrivan.cobra.giraffe.models.UserExternalResourceModel
import net.evrivan.cobra.giraffe.models.UserModel
import net.evrivan.cobra.giraffe.models.UserWeatherModel
import net.evrivan.cobra.giraffe.results.GrandmaUsageResult
import net.evrivan.puma.db.comment.Comment
import net.evrivan.puma.db.contact.Contact
import net.evrivan.puma.db.email.Email
import net.evrivan.puma.db.externalresource.ExternalResource
import net.evrivan.puma.db.media.Media
import net.evrivan.puma.db.notification.Notification
import net.evrivan.puma.db.notification.NotificationSubject
import net.evrivan.puma.db.phone.Phone
import net.evrivan.puma.db.post.Post
import net.evrivan.puma.db.usage.Usage
import net.evrivan.puma.db.usage.app.UsageApp
import net.evrivan.puma.db.usage.day.UsageDay
import net.evrivan.puma.db.user.User

/*
 * Converters from the api's result models to the models stored in the database. Rows the server
 * sends without an id of their own (e-mails, phones, usage) get 0, which the tables leave out so
 * that the database assigns one.
 */

/**
 * Gender, birthday, language and modifier are only known for the current user's profile; other
 * users get an unknown gender and no language.
 */
fun UserModel.toUser(): User {
    val profile = this as? CurrentUserModel
    return User(
        id.toLong(),
        pid,
        firstname,
        lastname,
        media_key,
        profile?.birthday,
        profile?.gender ?: Gender.UNKNOWN,
        profile?.language ?: "",
        email,
        phone,
        role,
        videochat_mode,
        profile?.modifier,
        location,
        phone_sms
    )
}

/**
 * index is the contact's place in the list the server sent.
 */
fun UserWeatherModel.toContact(index: Int): Contact {
    return Contact(
        id.toLong(),
        index,
        weather?.description,
        weather?.temp_f,
        weather?.condition,
        weather?.lastupdate,
        location?.display,
        location?.timezone,
        editor != 0
    )
}

fun CurrentUserModel.Email.toEmail(userId: Long): Email {
    return Email(0, userId, value, primary, integrated)
}

fun CurrentUserModel.Phone.toPhone(userId: Long): Phone {
    return Phone(0, userId, value, primary, integrated, country)
}

fun FeedRecentItem.toPost(inFeed: Boolean): Post {
    return Post(id, author_id.toLong(), media.id, text, comments_allowed, comments_total, posted, inFeed)
}

fun FeedCommentsItem.toComment(): Comment {
    return Comment(id, parent_id, author_id.toLong(), media?.id, text, posted)
}

fun MediaModel.toMedia(): Media {
    return Media(id, type, media_key, duration)
}

/**
 * Null for a subject this app does not show.
 */
fun NotificationModel.toNotification(): Notification? {
    val notificationSubject = NotificationSubject.fromStringOrNull(subject) ?: return null
    return Notification(id, notificationSubject, text, data.toString(), is_opened, created)
}

fun UserExternalResourceModel.toExternalResource(): ExternalResource {
    return ExternalResource(id, name, description, url, banner_key)
}

fun GrandmaUsageResult.toUsage(): Usage {
    return Usage(0, usage.user_id, usage.total_current_usage, usage.total_past_usage)
}

fun UsageAppModel.toUsageApp(userId: Long): UsageApp {
    return UsageApp(0, userId, app_name, seconds, media_key)
}

fun UsageDayModel.toUsageDay(userId: Long): UsageDay {
    return UsageDay(0, userId, day, clicks)
}
