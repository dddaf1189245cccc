package talnolor

import de.talnolor.data.ticketing.EntitlementContent

class EntitlementContentWriter(
    private val owner: EntitlementDao,
    private val content: EntitlementContent,
) : (SqlConnection) -> Unit {
    /**
     * Runs the insert on the given connection, so it joins any transaction already open there.
     */
    override fun invoke(db: SqlConnection) {
        owner.__insertAdapterOfEntitlementContent.insert(db, content)
    }
}
