/*
 * Room entity storing a string value under a composite primary key made of scope plus key.
 */
package de.talnolor.app.dataflow.objectcache

import androidx.room.Entity
import androidx.room.Index

@Entity(
    indices = [
        Index(value = ["scope", "key"]),
    ],
    primaryKeys = [
        "scope",
        "key",
    ],
)
internal data class KeyValuePair(
    val key: String,
    val scope: String,
    val value: String,
)
