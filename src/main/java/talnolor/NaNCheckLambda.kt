package talnolor

/**
 * Returns true unless the packed size holds the unspecified value; masking drops both sign bits so
 * a negative NaN also counts as unspecified.
 */
class NaNCheckLambda(val target: ProgressModel) : () -> Boolean {
    override fun invoke(): Boolean {
        // The unspecified value packs NaN into both 32-bit halves
        return target.packedSize() and 0x7fffffff7fffffffL != 0x7fc000007fc00000L
    }
}
