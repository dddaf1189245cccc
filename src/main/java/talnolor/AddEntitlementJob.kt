/*
 * Runs as a suspendable job that adds the held entitlement through the given dao.
 */
package talnolor

import de.talnolor.data.ticketing.Entitlement

class AddEntitlementJob(private val entitlementDao: EntitlementDao, private val entitlement: Entitlement) : suspend () -> Unit {

    override suspend operator fun invoke() {
        EntitlementDaoDefaults.addEntitlement(entitlementDao, entitlement)
    }

}
