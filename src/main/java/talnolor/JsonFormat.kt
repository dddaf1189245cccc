package talnolor

/**
 * The app's name for kotlinx.serialization's JSON format; JsonFormat.Default is its default
 * instance.
 */
typealias JsonFormat = kotlinx.serialization.json.Json
