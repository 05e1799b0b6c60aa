/*
 * Persists User models in the users table and rebuilds them from query rows. The init block
 * declares the schema through AbstractTable's column helpers. toContentValues and toModel are the
 * overrides the base table uses for writes and reads. toContentValues merges the incoming model
 * with the row already stored under the same id, while insertFromProfile takes every field from
 * the model. Birthday and LocationModel are kept as JSON text, written and parsed with
 * CobraUtil.GetGSON().
 */
package net.evrivan.puma.db.user

import android.content.ContentValues
import android.database.Cursor

import net.evrivan.cobra.CobraUtil
import net.evrivan.cobra.giraffe.enums.Gender
import net.evrivan.cobra.giraffe.models.LocationModel
import net.evrivan.cobra.models.Birthday
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.AbstractTable.Flag.NULLABLE
import net.evrivan.puma.db.AbstractTable.Flag.PRIMARY
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getGender
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getNullableString
import net.evrivan.puma.extensions.getString
import net.evrivan.puma.extensions.getUserRole
import net.evrivan.puma.extensions.getVideoChatMode
import net.evrivan.puma.extensions.insertReplace

class UserTable(db: PumaDatabase) : AbstractTable<User>(db, TABLE_NAME, COLUMN_ID) {

    /**
     * Columns flagged NULLABLE may hold SQL NULL, and toModel reads exactly these through
     * getNullableString, so changing a flag here means changing the matching read too.
     */
    init {
        integer(COLUMN_ID, PRIMARY)
        text(COLUMN_PID)
        text(COLUMN_FIRST_NAME)
        text(COLUMN_LAST_NAME)
        text(COLUMN_MEDIA_KEY)
        text(COLUMN_BIRTHDAY, NULLABLE)
        text(COLUMN_GENDER)
        text(COLUMN_LANGUAGE)
        text(COLUMN_EMAIL, NULLABLE)
        text(COLUMN_PHONE, NULLABLE)
        text(COLUMN_ROLE)
        text(COLUMN_MODIFIER, NULLABLE)
        text(COLUMN_VIDEO_CHAT_MODE)
        text(COLUMN_LOCATION, NULLABLE)
        text(COLUMN_HAS_PHONE_SMS, NULLABLE)
    }

    override fun toContentValues(model: User): ContentValues {
        // Looks up the row already stored under this id; it is null when there is none, and then
        // the defaults below apply.
        val user = getFromId(model.id)
        return ContentValues().apply {
            // A non-positive id is left out of the values, so this method never writes an id of 0
            // or below.
            if (model.id > 0) {
                put(COLUMN_ID, model.id)
            }
            put(COLUMN_PID, model.pid)
            put(COLUMN_FIRST_NAME, model.firstName)
            put(COLUMN_LAST_NAME, model.lastName)
            put(COLUMN_MEDIA_KEY, model.mediaKey)
            // Birthday comes from the stored row, not the model, so an update through this method
            // never changes it; with no stored row the serializer is given null.
            put(COLUMN_BIRTHDAY, CobraUtil.GetGSON().toJson(user?.birthday))
            put(COLUMN_GENDER, user?.gender?.value ?: Gender.UNKNOWN.value)
            // Example: a user with no stored row is written with Gender.UNKNOWN and language
            // en-US, whatever the model holds.
            put(COLUMN_LANGUAGE, user?.language ?: "en-US")
            put(COLUMN_EMAIL, model.email)
            put(COLUMN_PHONE, model.phone)
            put(COLUMN_ROLE, model.role.toString())
            // Modifier keeps the stored value when it is non-null and uses the model's value only
            // otherwise.
            put(COLUMN_MODIFIER, user?.modifier ?: model.modifier)
            put(COLUMN_VIDEO_CHAT_MODE, model.videoChatMode.toString())
            put(COLUMN_LOCATION, CobraUtil.GetGSON().toJson(user?.location))
            put(COLUMN_HAS_PHONE_SMS, model.phone_sms)
        }
    }

    override fun toModel(cursor: Cursor): User {
        // Arguments are positional, so they must follow User's constructor order rather than the
        // column order; for instance, modifier is passed here after video chat mode.
        return User(
                cursor.getLong(COLUMN_ID),
                cursor.getString(COLUMN_PID),
                cursor.getString(COLUMN_FIRST_NAME),
                cursor.getString(COLUMN_LAST_NAME),
                cursor.getString(COLUMN_MEDIA_KEY),

                // Birthday object is store as JSON. Use special 'getNullableString()' instead
                // of 'getString()' from extensions
                CobraUtil.GetGSON().fromJson(cursor.getNullableString(COLUMN_BIRTHDAY), Birthday::class.java),

                cursor.getGender(COLUMN_GENDER),
                cursor.getString(COLUMN_LANGUAGE),
                cursor.getNullableString(COLUMN_EMAIL),
                cursor.getNullableString(COLUMN_PHONE),
                cursor.getUserRole(COLUMN_ROLE),
                cursor.getVideoChatMode(COLUMN_VIDEO_CHAT_MODE),
                cursor.getNullableString(COLUMN_MODIFIER),

                // LocationModel object is store as JSON. Use special 'getNullableString()'
                // instead of 'getString()' from extensions
                CobraUtil.GetGSON().fromJson(cursor.getNullableString(COLUMN_LOCATION), LocationModel::class.java),
                cursor.getNullableString(COLUMN_HAS_PHONE_SMS)
        )
    }

    /**
     * Insert user from retrieved profile.
     */
    fun insertFromProfile(model: User): Long {
        // Unlike toContentValues, every value, including id, birthday, gender, language and
        // location, is taken from the model as is, and the Long from insertReplace is returned
        // unchanged.
        return db.sql.insertReplace(TABLE_NAME, ContentValues().apply {
            put(COLUMN_ID, model.id)
            put(COLUMN_PID, model.pid)
            put(COLUMN_FIRST_NAME, model.firstName)
            put(COLUMN_LAST_NAME, model.lastName)
            put(COLUMN_MEDIA_KEY, model.mediaKey)
            put(COLUMN_BIRTHDAY, CobraUtil.GetGSON().toJson(model.birthday))
            put(COLUMN_GENDER, model.gender.value)
            put(COLUMN_LANGUAGE, model.language)
            put(COLUMN_EMAIL, model.email)
            put(COLUMN_PHONE, model.phone)
            put(COLUMN_ROLE, model.role.toString())
            put(COLUMN_MODIFIER, model.modifier)
            put(COLUMN_VIDEO_CHAT_MODE, model.videoChatMode.toString())
            put(COLUMN_LOCATION, CobraUtil.GetGSON().toJson(model.location))
            put(COLUMN_HAS_PHONE_SMS, model.phone_sms)
        })
    }

    /**
     * These names define both the schema built in init and every read and write above, so renaming
     * one changes the table's column.
     */
    companion object {
        const val TABLE_NAME = "users"

        const val COLUMN_ID = "id"
        const val COLUMN_PID = "pid"
        const val COLUMN_FIRST_NAME = "first_name"
        const val COLUMN_LAST_NAME = "last_name"
        const val COLUMN_MEDIA_KEY = "media_key"
        const val COLUMN_BIRTHDAY = "birthday"
        const val COLUMN_GENDER = "gender"
        const val COLUMN_LANGUAGE = "language"
        const val COLUMN_EMAIL = "email"
        const val COLUMN_PHONE = "phone"
        const val COLUMN_ROLE = "role"
        const val COLUMN_MODIFIER = "modifier"
        const val COLUMN_VIDEO_CHAT_MODE = "video_chat_mode"
        const val COLUMN_LOCATION = "location"
        const val COLUMN_HAS_PHONE_SMS = "has_phone_sms"
    }
}
