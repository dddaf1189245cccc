package talnolor

/**
 * The HCI recording set-up of the process: the configured mode, how the recording files are named,
 * and the recorder that writes them. Replaced each time the application attaches its context.
 */
class HciRecordingManager(
    val mode: Mode,
    val nameProvider: NameProvider,
    val recorder: HciRecorder
) {
    enum class Mode {
        OFF, RECORD, PLAYBACK
    }

    /** Names a recording by namePattern, with the extension; uniqueNames numbers repeated names. */
    class NameProvider(
        val namePattern: String,
        val extension: String,
        val uniqueNames: Boolean
    )

    companion object {
        @JvmStatic
        var instance: HciRecordingManager? = null
    }
}
