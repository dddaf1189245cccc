/*
 * Supplies the current backend's time zone as a ZoneId, read afresh on each get, passed to ms5.b
 * first.
 */
package talnolor

import java.time.ZoneId

private fun defaultZoneId(): ZoneId = AppConfig.getCurrentBackend().getTimeZone().toZoneId().also { ms5.b(it) }

internal object DefaultZoneIdSupplier : u85<ZoneId> {
    override fun get(): ZoneId = defaultZoneId()
}
