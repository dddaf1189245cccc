/*
 * Room entity for the table "peer.trip", one row per trip keyed by id, with an optional
 * description, validity bounds and validity text, and a required tickets string.
 */
package de.rendavia.mticket.peer.trip

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "peer.trip")
data class TripEntity(

    @PrimaryKey @ColumnInfo(name = "id") val id: Long,

    @ColumnInfo(name = "name") val name: String,

    @ColumnInfo(name = "description") val description: String?,

    @ColumnInfo(name = "validFrom") val validFrom: Long?,
    @ColumnInfo(name = "validTo") val validTo: Long?,

    @ColumnInfo(name = "validityText") val validityText: String?,

    @ColumnInfo(name = "tickets") val tickets: String
)
