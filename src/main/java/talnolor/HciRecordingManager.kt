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
    ) {
        /** How often each name was handed out; playback and recording share the counts. */
        private val nameCounts = HashMap<String, Int>()

        /**
         * The file name for a request: %H in the pattern becomes the request hash, %h its first 8
         * characters and %R the method. With uniqueNames a repeated name gets "_1", "_2" and so on.
         */
        fun fileName(requestHash: String, method: String): String {
            var name = namePattern.replace("%H", requestHash)
                .replace("%h", requestHash.take(8))
                .replace("%R", method)
            if (uniqueNames) {
                val count = nameCounts[name]?.plus(1) ?: 0
                nameCounts[name] = count
                if (count > 0) {
                    name += "_$count"
                }
            }
            return name + extension
        }
    }

    companion object {
        @JvmStatic
        var instance: HciRecordingManager? = null
    }
}
