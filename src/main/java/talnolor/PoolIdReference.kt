/*
 * Exposes the location's _poolId as a read/write poolId property through property delegation.
 */
package talnolor

class PoolIdReference(private val location: LocationRef) {
    var poolId: String? by location::_poolId
}
