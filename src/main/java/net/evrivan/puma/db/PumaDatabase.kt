/*
 * Owns the single SQLite connection and every table object, each built with this instance so its
 * queries run through sql. Opening the helper creates all tables on a fresh install, and any
 * version change, up or down, drops and recreates them, losing all rows. An upgrade from version
 * 22 or lower sets a flag. A later migrateIfNeeded call then reads the old stored user from
 * preferences, inserts it and reports through the two migration callbacks.
 */
package net.evrivan.puma.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.preference.PreferenceManager
import android.util.Log
import net.evrivan.cobra.Canary
import net.evrivan.cobra.CobraUtil
import net.evrivan.cobra.giraffe.models.UserModel
import net.evrivan.puma.api.toUser
import net.evrivan.puma.db.comment.CommentTable
import net.evrivan.puma.db.contact.ContactTable
import net.evrivan.puma.db.email.EmailTable
import net.evrivan.puma.db.externalresource.ExternalResourceTable
import net.evrivan.puma.db.gamerooms.GameRoomTable
import net.evrivan.puma.db.media.MediaTable
import net.evrivan.puma.db.notification.NotificationTable
import net.evrivan.puma.db.pendingpost.PendingPostTable
import net.evrivan.puma.db.phone.PhoneTable
import net.evrivan.puma.db.post.PostTable
import net.evrivan.puma.db.usage.UsageTable
import net.evrivan.puma.db.usage.app.UsageAppTable
import net.evrivan.puma.db.usage.day.UsageDayTable
import net.evrivan.puma.db.user.User
import net.evrivan.puma.db.user.UserTable

/**
 * Encapsulates the Puma SQLiteDatabase tables
 */
class PumaDatabase(app: Application) {
    private val logTag = "PumaDatabase"

    private val databaseName = "puma.db"
    /**
     * Raising or lowering this number makes existing installs run onUpgrade or onDowngrade, which
     * wipes every table.
     */
    private val databaseVersion = 60

    /**
     * Declared before sql so its false initializer runs first; the true set while sql is being
     * opened is then kept.
     */
    private var isMigrationNeeded = false

    /**
     * Tables must exist before sql is opened, because onCreate and onUpgrade call their
     * getCreateSql and getDropSql during that opening.
     */
    val comments = CommentTable(this)
    val contacts = ContactTable(this)
    val emails = EmailTable(this)
    val gameRooms = GameRoomTable(this)
    val media = MediaTable(this)
    internal val notifications = NotificationTable(this)
    val phones = PhoneTable(this)
    val posts = PostTable(this)
    val users = UserTable(this)
    val pendingPostTable = PendingPostTable(this)
    val usage = UsageTable(this)
    val usageApps = UsageAppTable(this)
    val usageDays = UsageDayTable(this)
    val externalResources = ExternalResourceTable(this)

    /**
     * Opening the writable database runs onCreate, onUpgrade or onDowngrade synchronously, inside
     * this constructor.
     */
    val sql: SQLiteDatabase = OpenHelper(app).writableDatabase

    /**
     * Assign these before calling migrateIfNeeded, or the migration result is not reported.
     */
    var onMigrationCompleted: ((User) -> Unit)? = null
    var onMigrationFailed: (() -> Unit)? = null

    /**
     * Clear all data in the database.
     */
    fun clearAllTables() {
        // Removes rows only; every table keeps its schema.
        comments.deleteAll()
        contacts.deleteAll()
        emails.deleteAll()
        media.deleteAll()
        gameRooms.deleteAll()
        notifications.deleteAll()
        phones.deleteAll()
        posts.deleteAll()
        users.deleteAll()
        pendingPostTable.deleteAll()
        usage.deleteAll()
        usageApps.deleteAll()
        usageDays.deleteAll()
        externalResources.deleteAll()
    }

    fun migrateIfNeeded(app: Application){
        // The flag is never cleared, so each call after an old-version upgrade migrates again.
        if(isMigrationNeeded) migrateFromOldPuma(app)
    }

    /**
     * Attempt to migrate the user from the old Puma into this database.
     */
    private fun migrateFromOldPuma(application: Application){
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        val userJson = prefs.getString("current_user", "")

        // A null and an empty string both mean nothing to migrate, since null?.isEmpty() yields
        // null, which is not false.
        if(userJson?.isEmpty() != false){
            onMigrationFailed?.invoke()
            return
        }

        try {
            // Any parse, conversion or insert exception is logged in the catch and reported as a
            // failure.
            val model = CobraUtil.GetGSON().fromJson(userJson, UserModel::class.java)

            val user = model.toUser()
            users.insert(user)

            onMigrationCompleted?.invoke(user)
        }
        catch(e: Exception){
            Canary.LogException(application, e)
            onMigrationFailed?.invoke()
        }
    }

    /**
     * Helper class to open the Puma Database
     */
    private inner class OpenHelper(app: Application): SQLiteOpenHelper(app, databaseName, null, databaseVersion) {

        override fun onCreate(sql: SQLiteDatabase?) {
            Log.i(logTag, "onCreate")
            // getCreateSql emits CREATE TABLE without IF NOT EXISTS, so this runs only on a schema
            // with none of these tables.
            sql?.execSQL(media.getCreateSql())
            sql?.execSQL(gameRooms.getCreateSql())
            sql?.execSQL(users.getCreateSql())
            sql?.execSQL(contacts.getCreateSql())
            sql?.execSQL(posts.getCreateSql())
            sql?.execSQL(comments.getCreateSql())
            sql?.execSQL(emails.getCreateSql())
            sql?.execSQL(phones.getCreateSql())
            sql?.execSQL(notifications.getCreateSql())
            sql?.execSQL(pendingPostTable.getCreateSql())
            sql?.execSQL(usage.getCreateSql())
            sql?.execSQL(usageApps.getCreateSql())
            sql?.execSQL(usageDays.getCreateSql())
            sql?.execSQL(externalResources.getCreateSql())
        }

        override fun onUpgrade(sql: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            Log.i(logTag, "onUpgrade")
            // Each drop uses IF EXISTS, so a table absent from the old schema causes no error.
            sql?.execSQL(comments.getDropSql())
            sql?.execSQL(posts.getDropSql())
            sql?.execSQL(contacts.getDropSql())
            sql?.execSQL(users.getDropSql())
            sql?.execSQL(media.getDropSql())
            sql?.execSQL(gameRooms.getDropSql())
            sql?.execSQL(emails.getDropSql())
            sql?.execSQL(phones.getDropSql())
            sql?.execSQL(notifications.getDropSql())
            sql?.execSQL(pendingPostTable.getDropSql())
            sql?.execSQL(usage.getDropSql())
            sql?.execSQL(usageApps.getDropSql())
            sql?.execSQL(usageDays.getDropSql())
            sql?.execSQL(externalResources.getDropSql())

            // Rebuilds the empty schema on the same connection.
            onCreate(sql)

            // Upgrading from 20 to 60 sets the flag; from 23 to 60 it stays false.
            if(oldVersion <= 22) {
                isMigrationNeeded = true
            }
        }

        override fun onDowngrade(sql: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            Log.i(logTag, "onDowngrade")
            // Here oldVersion is above 60, so the migration flag is never set on a downgrade.
            onUpgrade(sql, oldVersion, newVersion)
        }
    }

}
