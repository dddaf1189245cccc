/*
 * Trip validation errors: either the whole trip, or one leg by index with its product and location
 * error.
 */
package talnolor

sealed interface TripError : ErrorType {
    data object InvalidTrip: TripError
    data class InvalidLeg(val legIndex: Int, val product: Product?, val errorType: InvalidLocationError) : TripError
}
