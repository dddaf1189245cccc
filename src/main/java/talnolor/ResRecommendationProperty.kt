/*
 * Gets and sets the wrapped connection's reservation recommendation, which may be null.
 */
package talnolor

class ResRecommendationProperty(private val connection: Connection3) {

    fun get(): HCIReservationRecommendation? {
        return connection._resRecommendation
    }

    fun set(value: HCIReservationRecommendation?) {
        connection._resRecommendation = value
    }
}
