package talnolor

/**
 * Behaviour requested for a reconstruction; OC is the one that the app sends.
 */
enum class HciBehavior {
    OC
}
