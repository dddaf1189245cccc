/*
 * Supplies a new random UUID on each call.
 */
package talnolor

import java.util.UUID

object RandomUuidFactory : () -> UUID {
    override fun invoke(): UUID = UUID.randomUUID()
}
