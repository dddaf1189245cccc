/*
 * Clears both ids, then sets only the one the export mode selects.
 */
package talnolor

fun HciServiceClient.setFilename(mode: ExportMode, filename: String) {
    recordingId = null
    playbackId = null
    when (mode) {
        ExportMode.NONE -> {}
        ExportMode.RECORDING -> recordingId = filename
        ExportMode.PLAYBACK -> playbackId = filename
    }
}
