package talnolor

/**
 * The ticketing library that a tariff product must be bought with (TariffProductData.requiredLibrary).
 */
enum class TicketLibraryType {
    /** The EOS ticket shop (TicketEosConnector). */
    EOS
}
