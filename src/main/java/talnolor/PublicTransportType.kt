package talnolor

/** The means of a public transport instruction (its texts: transport_mode_*). */
enum class PublicTransportType {
    BUS,
    FERRY,
    REGIONAL_TRAIN,
    SUBWAY,
    TRAIN,
    TRAM,
    URBAN_TRAIN,
    UNKNOWN,
}
