package de.talnolor.booking.viewmodel

import de.talnolor.booking.service.UsageDto

/** A usage's id, status and texts as the details screens show them. */
data class UsageDetails(val id: String?, val status: String?, val name: String?, val description: String?) {
    companion object {
        fun from(usage: UsageDto) = UsageDetails(usage.id, usage.status, usage.name, usage.description)
    }
}
