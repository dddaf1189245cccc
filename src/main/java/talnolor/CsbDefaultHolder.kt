package talnolor

/**
 * The collection of the saved trips' settings: the user the subscription server knows this
 * device by.
 */
object CsbDefaultHolder {
    @JvmField
    val DEFAULT = TripsDataDescriptor(MyTripsUserSettings.serializer())
}
