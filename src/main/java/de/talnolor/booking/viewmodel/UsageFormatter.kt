package de.talnolor.booking.viewmodel

/** Writes a usage's texts, price and times for the details screens. */
interface UsageFormatter {
    fun formatText(text: String?): String?

    fun formatPriceLabel(amount: Long?, currency: String?): String?

    /** Seconds since the usage started. */
    fun formatElapsed(seconds: Int?): String?

    /** Seconds the usage lasted. */
    fun formatDuration(seconds: Int?): String?
}
