/*
 * Holds a provider built from NullLambda and a timestamp validity check.
 */
package talnolor

@JvmField
val nullLazy = ValueProviders.create(NullLambda)

fun ValidityHolder.isValidAt(time: Long) : Boolean {
    // A null validities map counts as invalid; only an exact key match returns true.
    return validities()?.containsKey(time) == true
}
