package talnolor

/**
 * The optional components that the app is built with. A feature is available when the class that
 * provides it is part of the app; get hands out the one instance of that class, made on first use.
 */
object Components {
    enum class Feature(val className: String) {
        /** The ticket shop, a TicketEosConnector. */
        EOS("de.talnolor.ticketing.tickeos.MobileShopConnector"),

        /** The ticket library, a LibraryTicketConnector. */
        LIB("de.rendavia.mticket.TickeosLibraryConnector")
    }

    private val instances = HashMap<Feature, Any>()

    @JvmStatic
    fun isAvailable(feature: Feature): Boolean = providerClass(feature) != null

    /** The component of the given type, or null when no available feature provides it. */
    @JvmStatic
    @Synchronized
    fun <T> get(type: Class<T>): T? {
        for (feature in Feature.values()) {
            val providerClass = providerClass(feature) ?: continue
            if (type.isAssignableFrom(providerClass)) {
                return type.cast(instances.getOrPut(feature) { providerClass.getDeclaredConstructor().newInstance() })
            }
        }
        return null
    }

    private fun providerClass(feature: Feature): Class<*>? =
        try {
            Class.forName(feature.className)
        } catch (e: ClassNotFoundException) {
            null
        }
}
