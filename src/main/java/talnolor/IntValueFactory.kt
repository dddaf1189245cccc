/*
 * Each call builds a new yd9 from the stored value and 0.
 */
package talnolor

internal class IntValueFactory(val value: Int) : () -> yd9 {
    override fun invoke(): yd9 {
        return yd9(
            value,
            0
        )
    }
}
