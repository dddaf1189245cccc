/*
 * Room database for ticket entitlements, built lazily as one shared instance. The first time the
 * database is created, a callback copies ticket JSON from encrypted preferences into the
 * entitlementContent and entitlementMeta tables and then clears that preference key. The 1-to-2
 * migration empties both tables when encryption is unavailable; otherwise it rewrites stored ids,
 * values and load URLs in decrypted form. The migration and callback are attached only in
 * getInstance.
 */
package de.talnolor.data.ticketing

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import talnolor.EncryptedPrefs
import talnolor.EntitlementConverters
import talnolor.EntitlementRepository
import talnolor.Preferences
import talnolor.TicketOption
import talnolor.UsageClientMessage
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

abstract class EntitlementsDatabase : RoomDatabase() {
    abstract fun getEntitlementDao(): EntitlementRepository

    companion object {

        /**
         * This is volatile so that an instance published inside the lock is visible to threads
         * taking the unlocked fast path.
         */
        @Volatile
        private var instance: EntitlementsDatabase? = null

        /**
         * Double-checked locking: the first read skips the lock once the database is built, and
         * the second read inside synchronized stops two threads that both saw null from building
         * two databases.
         */
        fun getInstance(context: Context): EntitlementsDatabase {
            var i = instance
            if (i != null) return i

            synchronized(this) {
                i = instance
                if (i != null) return i!!
                // Uses the application context so the singleton does not keep an activity alive.
                i = Room.databaseBuilder(
                    context.applicationContext,
                    EntitlementsDatabase::class.java,
                    "haf-entitlement-database"
                )
                    .addMigrations(migration1To2)
                    .addCallback(ticketDataCallback)
                    .build()
                instance = i!!
                return i!!
            }
        }

        /**
         * Runs only when Room creates the database file, not on later opens, so the preference
         * data is imported at most once.
         */
        private val ticketDataCallback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)

                // Values for the ticket meta data
                val ticketMetaValues = ContentValues()

                // Values for the ticket content
                val ticketContentValues = ContentValues()

                // Preferences.store must already be initialized, or the !! throws during database
                // creation.
                val sharedPrefs = EncryptedPrefs(Preferences.store!!.context, "tickets")
                val ticketJsonString = sharedPrefs["ticketData"]
                // When no ticket data is stored, nothing is inserted, but the key is still cleared
                // afterwards.
                ticketJsonString?.let { jsonString ->
                    Json.decodeFromString(JsonElement.serializer(), jsonString).jsonArray.forEachIndexed { index, jsonElement ->
                        val ticket = jsonElement.jsonObject

                        // A ticket without a ticketObject gets only a meta row. A ticket with one
                        // also gets a content row, with its id written to entitlementId and its
                        // object written to value.
                        if (ticket.containsKey("ticketObject")) {
                            // Both ContentValues are reused across tickets, so clearing them keeps
                            // columns from the previous ticket from leaking into the next row.
                            ticketContentValues.clear()
                            ticketContentValues.putJsonField(ticket, "id", "entitlementId")
                            ticketContentValues.putJsonField(ticket, "ticketObject", "value")

                            // CONFLICT_REPLACE makes a repeated id overwrite the earlier row
                            // instead of failing the insert; the same applies to the meta insert.
                            db.insert(
                                "entitlementContent", SQLiteDatabase.CONFLICT_REPLACE, ticketContentValues
                            )
                        }

                        ticketMetaValues.clear()
                        ticketMetaValues.putJsonField(ticket, "id")
                        // The array position becomes the sorting index, so the third ticket gets 2
                        // and the stored order is kept.
                        ticketMetaValues.put("sortingIndex", index)
                        ticketMetaValues.putJsonField(ticket, "name")
                        ticketMetaValues.putJsonField(ticket, "info")
                        ticketMetaValues.putJsonField(ticket, "price")
                        ticketMetaValues.putJsonField(ticket, "providerIconUrl")
                        ticketMetaValues.putJsonField(ticket, "loadURL")
                        ticketMetaValues.putJsonField(ticket, "errorURL")
                        ticketMetaValues.putJsonField(ticket, "ticketObjectType", "entitlementObjectType")
                        ticketMetaValues.putJsonField(ticket, "status", "loadingState")
                        ticketMetaValues.putJsonField(ticket, "httpStatus")
                        ticketMetaValues.putJsonField(ticket, "purchasedAt")
                        ticketMetaValues.putJsonField(ticket, "validFrom")
                        ticketMetaValues.putJsonField(ticket, "validUntil")
                        ticketMetaValues.putJsonField(ticket, "entitlementStatus")
                        ticketMetaValues.putJsonField(ticket, "bookingId")
                        val ticketOptionsJson = ticket["ticketOptions"]

                        // A missing or null ticketOptions field becomes an empty list before
                        // conversion, so the column always receives the converter's encoding of a
                        // list.
                        ticketMetaValues.put(
                            "entitlementOptions",
                            EntitlementConverters().fromEntitlementOptions(
                                ticketOptionsJson?.let {
                                    Json.decodeFromJsonElement(ArraySerializer(TicketOption.serializer()).nullable, it)
                                }.orEmpty().toList()
                            )
                        )

                        // A missing displayState passes null to the converter; a present one must
                        // be a JSON object, or jsonObject throws.
                        ticketMetaValues.put(
                            "displayState",
                            EntitlementConverters().fromDisplayState(
                                ticket["displayState"]?.jsonObject?.let { displayState ->
                                    Json.decodeFromJsonElement(
                                        UsageClientMessage.serializer(),
                                        displayState
                                    )
                                }
                            )
                        )

                        db.insert(
                            "entitlementMeta", SQLiteDatabase.CONFLICT_REPLACE, ticketMetaValues
                        )
                    }
                }

                // Remove the ticketData array
                sharedPrefs.put("ticketData", null)
            }
        }

        /**
         * Copies one JSON primitive into the column named after the key unless a column is given,
         * e.g. ("status", "loadingState") writes ticket.status into loadingState. An absent key or
         * JSON null stores null, and a non-primitive value throws from jsonPrimitive.
         */
        private fun ContentValues.putJsonField(
            json: JsonObject,
            key: String,
            column: String? = null
        ) {
            put(column ?: key, json[key]?.jsonPrimitive?.contentOrNull)
        }

        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Without crypto support the stored values cannot be decrypted, so both tables are
                // emptied and the decryption passes are skipped.
                if (!EncryptedPrefs.getCryptoState()) {
                    // These are unsupported without Tink, so wipe them out
                    db.execSQL("DELETE from entitlementContent")
                    db.execSQL("DELETE from entitlementMeta")

                    return
                }

                // Each row is updated where entitlementId matches its stored form, so the id
                // column itself is replaced by its decrypted value.
                db.query("SELECT entitlementId, value from entitlementContent")?.use { cursor ->
                    val updateValues = ContentValues()

                    while (cursor.moveToNext()) {
                        val entitlementId = cursor.getString(0)
                        val value = cursor.getString(1)

                        updateValues.clear()
                        updateValues.put("entitlementId", EncryptedPrefs.decrypt(entitlementId))
                        updateValues.put("value", EncryptedPrefs.decrypt(value))

                        with(updateValues.toString()) {
                            db.update("entitlementContent", SQLiteDatabase.CONFLICT_REPLACE, updateValues, "entitlementId = ?", arrayOf(entitlementId))
                        }
                    }
                }

                // Only loadURL and id are decrypted in entitlementMeta; the other columns stay as
                // stored.
                db.query("SELECT loadURL, id from entitlementMeta")?.use { cursor ->
                    val updateValues = ContentValues()

                    while (cursor.moveToNext()) {
                        // Column indexes follow the SELECT order, so id is at 1 and loadURL at 0.
                        val id = cursor.getString(1)
                        val loadURL = cursor.getString(0)

                        updateValues.clear()
                        updateValues.put("loadURL", EncryptedPrefs.decrypt(loadURL))
                        updateValues.put("id", EncryptedPrefs.decrypt(id))

                        with(updateValues.toString()) {
                            db.update("entitlementMeta", SQLiteDatabase.CONFLICT_REPLACE, updateValues, "id = ?", arrayOf(id))
                        }
                    }
                }
            }
        }
    }
}
