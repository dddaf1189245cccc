/*
 * Supplies, on each call, the absolute okio path of datastore/timeReference.pb inside the
 * application's files directory, resolved through the application context.
 */
package talnolor

import android.content.Context
import java.io.File
import okio.Path.Companion.toPath

internal class TimeReferencePathProvider(
	private val applicationContext: Context,
	private val timeReferenceDataSerializer: TimeReferenceDataStore<Any?>
) : () -> Any {
	override fun invoke(): Any {
		val fileName = File(applicationContext.applicationContext.filesDir, "datastore/timeReference.pb").absolutePath
		return fileName.toPath(false)
	}
}
