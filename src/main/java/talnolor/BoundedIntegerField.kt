/*
 * Parses the digits in input[start, end) into an Int and hands it to a setter on the receiver,
 * reporting length and overflow failures as bjc values. The constructor passes ajc a fixed length
 * only when minLength equals maxLength.
 */
package talnolor

class BoundedIntegerField<Receiver: Any>(
    private val minLength: Int?,
    private val maxLength: Int?,
    private val setter: x4<Receiver, Int>,
    name: String,
    private val signed: Boolean
) : ajc<Receiver>(
    minLength.takeIf { it == maxLength },
    name
) {
    init {
        val length = minLength.takeIf { it == maxLength }
        // A fixed length must lie in 1..9, so min = max = 10 throws, while min 3 with max null
        // gives no fixed length and skips this check.
        if (length != null && length !in 1..9) {
            throw IllegalArgumentException("Invalid length for field $name: $length")
        }
    }

    override fun parse(intermediate: as2<Receiver>, input: String, start: Int, end: Int): bjc? {
        maxLength?.let {
            if ((end - start) > it) {
                // String longer than allowed.
                return bjc.d(it)
            }
        }

        minLength?.let {
            if ((end - start) < it) {
                return bjc.c(it)
            }
        }

        // Invariant: Nothing >= '0' && <= '9' is negative, so no need to check whether the literal would become negative.
        var int: Int? = 0

        for (index in start..<end) {
            // Each char minus '0' is its digit, so "042" builds up as 0, 4, 42.
            int = int!! * 10 + (input[index] - '0')
            if (int < 0 /* overflow */) {
                int = null
                break
            }
        }

        if (int == null) {
            return bjc.b
        }

        // For a signed field, 42 becomes -42.
        if (signed) {
            int = -int
        }

        // A null result from the setter makes parse return null rather than a bjc.a result.
        return bjc.a(setter.c(intermediate, int) ?: return null)
    }
}
