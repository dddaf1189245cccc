package talnolor

/**
 * The kind of a route leg: a public transport leg, or one of the individual legs.
 */
enum class ProductType {
    PUBLIC_TRANSPORT,
    WALK,
    TRANSFER,
    BIKE,
    CAR,
    TAXI,
}
