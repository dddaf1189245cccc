package talnolor

/**
 * Why the nearby departures show no list: [StatusFlowCollector] maps the state of the nearby
 * locations request to one of these, and the dashboard acts on them.
 */
enum class StatusFlowState {
    /** No current position is known, so no nearby locations can be asked for. */
    NO_CURRENT_POSITION,

    /** The nearby locations are being loaded. */
    LOADING,

    /** The request for the nearby locations failed. */
    REQUEST_ERROR,

    /** The request succeeded but found nothing nearby. */
    NO_DATA,
}
