/*
 * Declares a Context DataStore stored in timeReference.pb via TimeReferenceSerializer.
 */
package talnolor

import android.content.Context
import androidx.datastore.dataStore

internal val Context.timeReferenceDataStore by dataStore(
    fileName = "timeReference.pb",
    serializer = TimeReferenceSerializer,
)
