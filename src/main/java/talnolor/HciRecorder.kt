package talnolor

import android.content.Context
import android.util.Log
import java.io.IOException

/**
 * Writes the HCI recordings to the app's private files and logs the recorder's messages.
 */
class HciRecorder(context: Context) {
	@JvmField
	val source: Context = context

	fun logDebug(message: String) {
		// Debug output is discarded.
	}
	fun logError(message: String) {
		Log.e("HciRecorder", message)
	}
	/**
	 * The file is private to the app and replaced on each write.
	 */
	@Throws(IOException::class)
	fun writeFile(filename: String, content: String) {
		source.openFileOutput(filename, Context.MODE_PRIVATE).use {
			// The stream is closed by use even if the write fails.
			it.write(content.toByteArray(Charsets.UTF_8))
		}
	}
}
