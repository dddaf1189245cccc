/*
 * Keeps a persisted history of connections keyed by their checksum, where each entry carries role
 * bits, the request and its timestamp, an expired flag, a favorite flag and an MRU timestamp.
 * createMutableConnectionItem copies that state forward on every update. While the history is
 * observed, a coroutine repeatedly marks overdue entries as expired and sleeps until the next
 * expiry; getItems runs the same pass before it returns. Expired entries become removable once
 * ConnectionUtils.minutesUntil reaches the configured offset. put adds role bits and the role-mask
 * delete clears them, dropping the entry when no roles remain.
 */
package de.talnolor.data.history

import de.talnolor.app.MainConfig
import de.talnolor.model.Connection
import de.talnolor.utils.DateTimeUtils
import talnolor.ApplicationScope
import talnolor.ConnectionUtils
import talnolor.TalnolorRequestParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

class ConnectionHistoryRepository :
    PersistedHistoryRepository<Connection>(ConnectionHistoryStore()) {
    /**
     * The running expiry loop; it is replaced on each onObserved and cancelled on onUnobserved.
     */
    private var expiryJob: Job? = null

    override fun createItem(
        data: Connection,
        old: HistoryItem<Connection>?
    ): MutableHistoryItem<Connection> {
        return createMutableConnectionItem(data, old)
    }

    override fun onObserved() {
        // Cancelling first keeps repeated onObserved calls from leaving two loops running at once.
        expiryJob?.cancel()
        expiryJob = ApplicationScope.launch {
            while (true) {
                val nextExpiry = purgeExpired()
                // purgeExpired returns -1 when no unexpired item is left, so the loop ends until
                // the next onObserved starts it again.
                if (nextExpiry <= 0) {
                    break
                }
                // Sleeps until the earliest pending expiry, for example about 60 s when it lies
                // 60000 ms ahead; a non-positive delay returns at once and the loop purges again.
                delay(nextExpiry - DateTimeUtils.getCurrentTimeMillis())
            }
        }
    }

    override fun onUnobserved() {
        expiryJob?.cancel()
    }

    @Synchronized
    fun delete(connection: Connection, roleMask: Int) {
        // Absent items, or items of another type, leave the method without any change.
        val old = getItem(connection) as? MutableConnectionHistoryItem ?: return

        // The copy keeps all stored state before the mask is removed: roles 0b011 with mask 0b001
        // leave 0b010 and the item is kept, while mask 0b011 leaves 0 and deletes the entry.
        createMutableConnectionItem(old.data, old).removeRoles(roleMask).let { item ->
            if (item.getRoles() == 0) {
                delete(connection)
            } else {
                putItem(item)
            }
        }
    }

    override fun getKey(data: Connection): String {
        return data.checksum
    }

    override fun isRemovable(item: HistoryItem<Connection>): Boolean {
        // Only items already flagged as expired can be removed, and only after the configured
        // number of minutes (default 43200).
        if (item is ConnectionHistoryItem && item.isExpired) {
            val offsetDeleteMinutes = MainConfig.instance.getInt(
                "STORED_CONNECTIONS_DELETE_AFTER",
                DEFAULT_DELETE_OFFSET_MINUTES
            )
            return ConnectionUtils.minutesUntil(item.data, DateTimeUtils.now()) >= offsetDeleteMinutes
        }
        return false
    }

    @Synchronized
    override fun getItems(): List<HistoryItem<Connection>> {
        purgeExpired()
        return super.getItems()
    }

    // Marks due items as expired and returns the next expiry time, or -1 if there is none.
    @Synchronized
    private fun purgeExpired(): Long {
        // -1 means that no unexpired item has a future expiry.
        var nextExpiry = -1L
        val now = DateTimeUtils.getCurrentTimeMillis()
        // super.getItems() is read so that this does not recurse into the overriding getter, which
        // itself calls purgeExpired.
        for (oldItem in super.getItems()) {
            val old = oldItem as MutableConnectionHistoryItem
            if (!old.isExpired()) {
                val expirel = old.expireTimeMillis
                // An overdue item is replaced by a copy with the expired flag set, so it is
                // skipped on later passes.
                if (expirel <= now) {
                    createMutableConnectionItem(old.data, old)
                        .setExpired(true)
                        .let { newItem ->
                            putItem(newItem)
                        }
                } else if (nextExpiry == -1L || expirel <= nextExpiry) {
                    nextExpiry = expirel
                }
            }
        }
        return nextExpiry
    }

    /**
     * Bundles a connection with the request and time it came from, as input for put.
     */
    class ConnectionData {
        val request: TalnolorRequestParams?
        val connection: Connection
        val time: Instant?

        constructor(
            request: TalnolorRequestParams?,
            connection: Connection,
            time: Instant?
        ) {
            this.request = request
            this.connection = connection
            this.time = time
        }
    }

    @Synchronized
    fun put(data: ConnectionData, role: Int): Boolean {

        var itemNew: MutableConnectionHistoryItem
        val oldItem = getItem(data.connection) as MutableConnectionHistoryItem?

        if (oldItem != null && oldItem.getRequestTimestamp() != null
            && data.time != null
        ) {

            // An incoming time older than the stored one keeps the stored connection, request and
            // timestamp, and only the roles change.
            if (data.time!! < oldItem.getRequestTimestamp()!!) {
                itemNew = createMutableConnectionItem(oldItem.data, oldItem)
            } else {
                itemNew = createMutableConnectionItem(data.connection, oldItem)
                itemNew.setRequestTimestamp(data.time)
                itemNew.setRequest(data.request)
            }

        } else {
            // Without a stored item, a stored timestamp or an incoming time, the incoming
            // connection, request and time (possibly null) replace the old ones.
            itemNew = createMutableConnectionItem(data.connection, oldItem)
            itemNew.setRequestTimestamp(data.time)
            itemNew.setRequest(data.request)
        }

        // The role is added to the roles already copied over from the old item.
        itemNew.addRoles(role)
        return putItem(itemNew)
    }

    companion object {
        private const val DEFAULT_DELETE_OFFSET_MINUTES = 43200 /* 30days */

        fun createMutableConnectionItem(
            data: Connection,
            old: HistoryItem<*>?
        ): MutableConnectionHistoryItem {
            val item = MutableConnectionHistoryItem(data.checksum, data)
            // Copying every field from the old item keeps favorite, MRU time and roles from being
            // lost on an update.
            if (old is ConnectionHistoryItem) {
                item.apply {
                    setRequest(old.getRequest())
                    setRequestTimestamp(old.getRequestTimestamp())
                    setExpired(old.isExpired)
                    addRoles(old.getRoles())
                    setMruTimestamp(old.mruTimestamp)
                    setFavorite(old.isFavorite)
                }
            }
            return item
        }
    }
}
