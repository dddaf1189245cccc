/*
 * Computes SHA-1 digests over 64-byte blocks, producing 20 bytes. Each full block goes to
 * processBlock, which folds it into the five chaining words in h. finish pads the last partial
 * block, appends the bit length and writes h out big-endian. w is rewritten on every block, so
 * only h carries state from one block to the next; reset restores the standard initial values and
 * copy clones both arrays.
 */
package talnolor

/**
 * SHA-1
 */
class Sha1Digest : DigestBase {

    /**
     * Message schedule: 16 packed words expanded to 80, refilled on every block.
     */
    val w = IntArray(80)
    /**
     * Running hash state, updated by processBlock and read by finish; must match the values that
     * reset restores.
     */
    val h = intArrayOf(
        0x67452301,
        0xefcdab89.toInt(),
        0x98badcfe.toInt(),
        0x10325476,
        0xc3d2e1f0.toInt(),
    )

    constructor(): super("SHA-1", 64, 20, null)

    /**
     * Copies the other digest's arrays element by element, so the clone and the original can be
     * updated independently.
     */
    constructor(state: BlockBuffer.Snapshot, other: Sha1Digest): super(state.algorithm, state.blockSize, state.digestSize, state) {
        other.w.copyInto(w)
        other.h.copyInto(h)
    }

    override fun processBlock(offset: Int, block: ByteArray) {
        /*
         * pack the block bytes into 16 big-endian ints
         */
        var pos = offset
        // Reads 64 bytes from offset, so the caller must keep offset plus 64 within block.
        for (i in 0 until 16) {
            w[i] = ((((block[pos++].toInt() and 0xff) shl 24) or
                    ((block[pos++].toInt() and 0xff) shl 16) or
                    ((block[pos++].toInt() and 0xff) shl 8) or
                    (block[pos++].toInt() and 0xff)))
        }

        /*
         * expand 16 word block into 80 word block.
         */
        for (i in 16 until 80) {
            val t = w[i - 3] xor w[i - 8] xor w[i - 14] xor w[i - 16]
            // Each expanded word is the XOR of four earlier words, rotated left by one.
            w[i] = t.shl(1) or t.ushr(31)
        }

        /*
         * set up working variables.
         */
        var a = h[0]
        var b = h[1]
        var c = h[2]
        var d = h[3]
        var e = h[4]

        for (i in 0 until 80) {
            val t = ((a.shl(5) or a.ushr(27)) + e + w[i])
            // Each 20-round stage uses its own boolean function (choose, parity, majority, parity)
            // and its own round constant.
            val tt = when {
                i < 20 -> t + (((c xor d) and b) xor d) + 0x5a827999
                i < 40 -> t + (b xor c xor d) + 0x6ed9eba1
                i < 60 -> t + ((b or c) and d or (b and c)) + -0x70e44324
                else -> t + (b xor c xor d) + -0x359d3e2a
            }
            e = d
            d = c
            // b is rotated left by 30 while the other words shift down one place.
            c = b.shl(30) or b.ushr(2)
            b = a
            a = tt
        }

        // Adds the block result into the chaining state; Int addition wraps modulo 2^32.
        h[0] += a
        h[1] += b
        h[2] += c
        h[3] += d
        h[4] += e
    }

    override fun reset() {
        w.fill(0)
        h[0] = 0x67452301
        h[1] = 0xefcdab89.toInt()
        h[2] = 0x98badcfe.toInt()
        h[3] = 0x10325476
        h[4] = 0xc3d2e1f0.toInt()
    }

    override fun copy(state: BlockBuffer.Snapshot): Sha1Digest {
        return Sha1Digest(state, this)
    }

    /**
     * bitOff is the byte index of the first unused position in buf, and bitCount is the message
     * length in bits.
     */
    override fun finish(bitOff: Int, bitCount: Long, buf: ByteArray): ByteArray {
        // add the pad bytes.
        buf[bitOff] = 0x80.toByte()

        // Splits the 64-bit length into high and low words, written big-endian into bytes 56 to
        // 63.
        val hi = (bitCount ushr 32).toInt()
        val lo = bitCount.toInt()

        // When the 0x80 marker lands past byte 55, the length no longer fits, so this block is
        // zero-padded and processed, and a cleared second block carries the length. For example,
        // bitOff 60 gives 61 > 56, while bitOff 55 gives 56 and fits.
        if (bitOff + 1 > 56) {
            buf.fill(0, bitOff + 1, state.blockSize)
            processBlock(0, buf)

            buf.fill(0, 0, bitOff + 1)
        } else {
            buf.fill(0, bitOff + 1, 56)
        }

        // add the length word
        buf[56] = (hi ushr 24).toByte()
        buf[57] = (hi ushr 16).toByte()
        buf[58] = (hi ushr 8).toByte()
        buf[59] = (hi).toByte()
        buf[60] = (lo ushr 24).toByte()
        buf[61] = (lo ushr 16).toByte()
        buf[62] = (lo ushr 8).toByte()
        buf[63] = (lo).toByte()

        processBlock(0, buf)

        /*
         * write the five state words big-endian into the digest array
         */
        val a = h[0]
        val b = h[1]
        val c = h[2]
        val d = h[3]
        val e = h[4]

        return byteArrayOf(
            (a ushr 24).toByte(),
            (a ushr 16).toByte(),
            (a ushr 8).toByte(),
            (a).toByte(),
            (b ushr 24).toByte(), (b ushr 16).toByte(),
            (b ushr 8).toByte(), (b).toByte(),
            (c ushr 24).toByte(), (c ushr 16).toByte(),
            (c ushr 8).toByte(), (c).toByte(),
            (d ushr 24).toByte(), (d ushr 16).toByte(),
            (d ushr 8).toByte(), (d).toByte(),
            (e ushr 24).toByte(), (e ushr 16).toByte(),
            (e ushr 8).toByte(), (e).toByte()
        )
    }
}
