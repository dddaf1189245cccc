package talnolor

import java.io.FileNotFoundException

class RecordedResultPlayback(
    private val override: HciRecorder.Source?,
    private val recorder: HciRecorder,
    private val request: HciRequest,
) {

    /**
     * Map a request to a result file and decode it from assets or internal storage.
     * Throws a [TalnolorException] when no result is stored for the request.
     */
    suspend fun playback(): HciResult {
        // The constructor override wins over the playback source from settings, which wins over
        // the recorder's own source.
        val source = override ?: recorder.settings.playbackSource() ?: recorder.source
        val filename = source.fileName(request)
        val storage = recorder.storage
        storage.logDebug(
            "playback file $filename for request ${HciSerialization.json.encodeToString(HciRequest.serializer(), request)}"
        )
        // Assets are tried first, then the app's private files; a file in assets hides a private
        // file with the same name.
        val stream = HciRecorderStorage::class.java.classLoader?.getResourceAsStream("assets/$filename")
            ?.also { storage.logDebug("reading result file from assets: $filename") }
            ?: (try { storage.context.openFileInput(filename) } catch (e: FileNotFoundException) { null })
                ?.also { storage.logDebug("reading result file from private data: $filename") }
            ?: null.also { storage.logError("result file not found: $filename") }
            ?: throw TalnolorException("HciRecorder: no result stored for this request")
        // Any read failure becomes a TalnolorException, so callers catch one exception type for every
        // playback failure.
        val text = try {
            stream.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            throw TalnolorException("HciRecorder: Error reading result: ${e.message}")
        }
        // A recording without a result fails with the same message as a missing file.
        return HciSerialization.json.decodeFromString(HciRecorder.Recording.serializer(), text).result()
            ?: throw TalnolorException("HciRecorder: no result stored for this request")
    }
}
