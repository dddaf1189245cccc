package talnolor

/**
 * A library outside the app whose events and screens the app's trackers record, under this
 * name.
 */
enum class ExternalSource {
    TRM,
    MOTION,
}
