/*
 * Holds a connection in the history together with state that can change after creation: an expired
 * flag, the request with its timestamp, and a bitmask of roles. The expired flag and the expiry
 * time are computed once at construction, and only the flag can be changed later. Setters return
 * the item so calls can be chained.
 */
package de.talnolor.data.history

import de.talnolor.model.Connection
import de.talnolor.utils.DateTimeUtils
import talnolor.ConnectionUtils
import talnolor.ConnectionUtils.toTimeInterval
import talnolor.TalnolorRequestParams
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class MutableConnectionHistoryItem(key: String, data: Connection) :
    MutableHistoryItem<Connection>(key, data), ConnectionHistoryItem {

    private var expired: Boolean
    /**
     * Fixed at construction; if the connection yields no time interval it becomes 0 plus 7,200,000
     * ms, i.e. two hours after the epoch.
     */
    val expireTimeMillis: Long
    private var currentRequest: TalnolorRequestParams? = null
    override fun getRequest(): TalnolorRequestParams? = currentRequest
    private var currentRequestTimestamp: Instant? = null
    override fun getRequestTimestamp(): Instant? = currentRequestTimestamp
    private var currentRoles: Int = 0
    override fun getRoles(): Int = currentRoles

    companion object {}

    init {
        // Evaluated once against the current time; later changes come only through setExpired.
        expired = ConnectionUtils.minutesUntil(data, DateTimeUtils.now()) > 120
        // Expires two hours after the end time of the connection
        expireTimeMillis = (data.toTimeInterval()
            ?.toInstant(TimeZone.currentSystemDefault())?.toEpochMilliseconds() ?: 0L) + 2 * 60 * 60 * 1000
    }

    /**
     * True only if every bit of the mask is set: roles 0b101 with mask 0b100 gives true, with mask
     * 0b110 false, and mask 0 always gives true.
     */
    override fun hasRoles(roleMask: Int) = (currentRoles and roleMask) == roleMask

    fun removeRoles(roleMask: Int): MutableConnectionHistoryItem {
        // Clears exactly the mask's bits; e.g. 0b111 with mask 0b010 becomes 0b101.
        currentRoles = currentRoles and (roleMask.inv())
        return this
    }

    fun addRoles(roleMask: Int): MutableConnectionHistoryItem {
        currentRoles = currentRoles or roleMask
        return this
    }

    fun setExpired(value: Boolean): MutableConnectionHistoryItem {
        expired = value
        return this
    }

    fun setRequest(request: TalnolorRequestParams?): MutableConnectionHistoryItem {
        currentRequest = request
        return this
    }

    fun setRequestTimestamp(requestTimestamp: Instant?): MutableConnectionHistoryItem {
        currentRequestTimestamp = requestTimestamp
        return this
    }

    override fun isExpired(): Boolean = expired
}
