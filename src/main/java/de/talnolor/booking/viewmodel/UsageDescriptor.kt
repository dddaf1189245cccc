package de.talnolor.booking.viewmodel

/** What a usage costs so far (in cents) and in which currency. */
data class UsageDescriptor(val amount: Long?, val currency: String?)
