/*
 * Array serializer for ShortArray built on umd with hhf.a. Elements are read one index at a time
 * into a dhf builder and written from index 0 up to size minus one; the empty value is
 * ShortArray(0).
 */
package talnolor

internal object ehf :
    umd<Short, ShortArray, dhf>(
        hhf.a
    ) {
    override fun ShortArray.h(): Int =
        size

    override fun ShortArray.l(): dhf =
        dhf(this)

    override fun k(
        decoder: tz1,
        index: Int,
        builder: dhf
    ): Unit =
        builder.append(decoder.u(b, index))

    override fun p(encoder: uz1, content: ShortArray, size: Int): Unit {
        for (i in 0 until size) encoder.S(b, i, content[i])
    }

    override fun o(): ShortArray =
        ShortArray(0)
}
