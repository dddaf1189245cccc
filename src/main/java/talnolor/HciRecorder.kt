package talnolor

import android.content.Context
import android.util.Log
import java.io.IOException

class HciRecorder : JourneyDetailsModel {
	@JvmField
	val source: Any

	constructor(context: Context) {
		source = context
	}

	constructor(result: LegSource) {
		source = result
	}

	/**
	 * These getters are valid only when built from a LegSource; on a Context-built instance the
	 * cast throws.
	 */
	override val layout: HciContext get() = (source as LegSource).sotCtxt6
	override val style: ConnectionScoreGroupSettings get() = (source as LegSource).outConGrpSettings
	override val title: String get() = (source as LegSource).fpB
	override val icon: CommonBlock get() = (source as LegSource).common
	override val items: List<MessageNote> get() = (source as LegSource).outGlobMsgL
	override val sections: List<OdvNameElem> get() = (source as LegSource).outConL
	override val subtitle: String get() = (source as LegSource).fpE
	override val label: String get() = (source as LegSource).outCtxScrF
	override val description: String get() = (source as LegSource).outCtxScrB
	fun logDebug(message: String) {
		// Debug output is discarded.
	}
	fun logError(message: String) {
		Log.e("HciRecorder", message)
	}
	/**
	 * Valid only when built from a Context; the file is private to the app and replaced on each
	 * write.
	 */
	@Throws(IOException::class)
	fun writeFile(filename: String, content: String) {
		(source as Context).openFileOutput(filename, Context.MODE_PRIVATE).use {
			// The stream is closed by use even if the write fails.
			it.write(content.toByteArray(Charsets.UTF_8))
		}
	}
}
