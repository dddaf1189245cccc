package talnolor

import java.io.FileNotFoundException
import java.security.MessageDigest
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** One recorded HCI exchange as a recording file holds it: the url, the request and its result. */
@Serializable
class HciRecording(val url: String? = null, val request: HciRequest, val result: HciResult? = null)

/**
 * The recording file of a request: the given name provider, else the manager's, applied to the
 * SHA-1 of the request's service frames and the first frame's method.
 */
fun HciRecordingManager.fileNameFor(session: HciRecordingManager.NameProvider?, request: HciRequest): String {
    val provider = session ?: nameProvider
    val frames = HciJson.json.encodeToString(ListSerializer(ContextualSerializer(ServiceRequest::class)), request.svcReqL)
    val hash = MessageDigest.getInstance("SHA-1").digest(frames.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
    val method = request.svcReqL.firstOrNull()?.defaultProviders?.toString() ?: ""
    return provider.fileName(hash, method)
}

/**
 * The recorded result for a request, read from the app's assets first and then from its private
 * files; null when no file holds one.
 */
fun HciRecordingManager.readPlayback(session: HciRecordingManager.NameProvider?, request: HciRequest): HciResult? {
    val filename = fileNameFor(session, request)
    recorder.logDebug("playback file $filename")
    val stream = HciRecordingManager::class.java.classLoader?.getResourceAsStream("assets/$filename")
        ?: try {
            recorder.source.openFileInput(filename)
        } catch (e: FileNotFoundException) {
            null
        }
    if (stream == null) {
        recorder.logError("result file not found: $filename")
        return null
    }
    val text = try {
        stream.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        throw TalnolorException("HciRecorder: Error reading result: ${e.message}")
    }
    return HciJson.json.decodeFromString(HciRecording.serializer(), text).result
}

/** Writes the exchange to the request's recording file; a failure is logged, never thrown. */
fun HciRecordingManager.writeRecord(session: HciRecordingManager.NameProvider?, request: HciRequest, url: String, result: HciResult) {
    try {
        val filename = fileNameFor(session, request)
        recorder.logDebug("recording request to file $filename")
        recorder.writeFile(filename, HciJson.json.encodeToString(HciRecording.serializer(), HciRecording(url, request, result)))
    } catch (e: Exception) {
        recorder.logError("HciRecorder: Error while recording request: ${e.message}")
    }
}
