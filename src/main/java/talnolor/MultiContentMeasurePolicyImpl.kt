/*
 * Wraps a single policy behind an interface whose methods also receive a list of measurables.
 * Every override ignores that list and passes the scope, wza.a(scope) and its remaining argument
 * to the same-named method of the wrapped policy. Equality, hashing and the string form depend
 * only on the wrapped policy.
 */
package talnolor

class MultiContentMeasurePolicyImpl(private val measurePolicy: vib) : rza {

    override fun i(
        scope: uza,
        measurables: List<mza>,
        constraints: Long
    ): sza = measurePolicy.i(scope, wza.a(scope), constraints)

    override fun b(scope: qq8, measurables: List<pq8>, height: Int): Int =
        measurePolicy.b(scope, wza.a(scope), height)

    override fun c(scope: qq8, measurables: List<pq8>, width: Int): Int =
        measurePolicy.c(scope, wza.a(scope), width)

    override fun d(scope: qq8, measurables: List<pq8>, width: Int): Int =
        measurePolicy.d(scope, wza.a(scope), width)

    override fun f(scope: qq8, measurables: List<pq8>, height: Int): Int =
        measurePolicy.f(scope, wza.a(scope), height)

    /**
     * Wrappers are equal exactly when their wrapped policies are equal, which matches hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiContentMeasurePolicyImpl) return false

        if (measurePolicy != other.measurePolicy) return false
        return true
    }

    override fun hashCode(): Int {
        var result = measurePolicy.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiContentMeasurePolicyImpl(measurePolicy=$measurePolicy)"
    }
}
