package talnolor

/**
 * What the request client does with a named file: nothing, record its responses to it, or play
 * its responses back from it instead of asking the server.
 */
enum class ExportMode {
    NONE,
    RECORDING,
    PLAYBACK,
}
