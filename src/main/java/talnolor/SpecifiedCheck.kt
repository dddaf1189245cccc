package talnolor

/**
 * Reports whether the provider's packed size holds a real value.
 */
class SpecifiedCheck(_sizeProvider: ProgressModel) : Function0<Boolean> {
    private val sizeProvider: ProgressModel = _sizeProvider

    /**
     * The mask clears the sign bit of each half, so a negative marker also counts as unspecified.
     */
    override operator fun invoke(): Boolean {
        // true unless both packed halves carry the unspecified NaN marker
        return (sizeProvider.packedSize() and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L
    }
}
