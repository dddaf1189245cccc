package talnolor

import androidx.compose.runtime.Immutable
import kotlin.math.max
import kotlin.math.min

/**
 * Represents a 4x4 matrix of floating point values, used for 3D transformations.
 * This class wraps a [FloatArray] of size 16.
 */
@Immutable
class Matrix4(
    val elements: FloatArray,
) {
    /** Indicates whether some other object is "equal to" this one. */
    override fun equals(other: Any?): Boolean {
        // The wrapped arrays are compared by content
        return other is Matrix4 && elements.contentEquals(other.elements)
    }

    /** Returns a hash code value for the object. */
    override fun hashCode(): Int {
        return elements.contentHashCode()
    }

    /** Returns a string representation of the object. */
    override fun toString(): String {
        val m = elements
        // Prints the sixteen elements in storage order, four per line, each line framed by bars.
        return """
            |${m[0]} ${m[1]} ${m[2]} ${m[3]}|
            |${m[4]} ${m[5]} ${m[6]} ${m[7]}|
            |${m[8]} ${m[9]} ${m[10]} ${m[11]}|
            |${m[12]} ${m[13]} ${m[14]} ${m[15]}|
        """.trimIndent()
    }

    companion object {
        /**
         * Creates an identity matrix (4x4) defined as a [FloatArray].
         * The identity matrix has 1.0 on the main diagonal and 0.0 elsewhere.
         *
         * @return A new [FloatArray] of 16 floats representing the identity matrix.
         */
        fun identity(): FloatArray = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f,
        )

        /**
         * Maps a point packed as two floats (x in the high 32 bits, y in the low 32 bits)
         * through [values] and returns it packed the same way.
         */
        fun transformPoint(
            point: Long,
            values: FloatArray,
        ): Long {
            // Arrays shorter than 16 return the point unchanged instead of throwing.
            if (values.size < 16) return point

            // Only entries that touch x, y and w are read, because z is 0 and the z output is
            // dropped.
            val m0 = values[0]
            val m1 = values[1]
            val m3 = values[3]
            
            val m4 = values[4]
            val m5 = values[5]
            val m7 = values[7]
            
            val m12 = values[12]
            val m13 = values[13]
            val m15 = values[15]

            // Unpacks both floats from raw bits; for example, x = 1f and y = 2f arrive as
            // 0x3F800000_40000000.
            val x = Float.fromBits((point shr 32).toInt())
            val y = Float.fromBits(point.toInt())

            // z is taken as 0
            val inverseW = 1.0f / (m3 * x + m7 * y + m15)
            // A non-finite 1/w collapses the point to the origin
            val w = if (inverseW.toRawBits() and 0x7FFFFFFF < 0x7F800000) inverseW else 0.0f

            // Example: a translation by (5, 7) has m12 = 5, m13 = 7 and m15 = 1, so (1, 2) maps to
            // (6, 9).
            val tx = (m0 * x + m4 * y + m12) * w
            val ty = (m1 * x + m5 * y + m13) * w
            
            // y is masked to 32 bits so that its sign extension cannot overwrite the x half.
            return (ty.toRawBits().toLong() and 0xFFFFFFFFL) or (tx.toRawBits().toLong() shl 32)
        }

        /**
         * Replaces [rect] with the bounds of its four corners mapped through [values].
         */
        fun transformRect(
            values: FloatArray,
            rect: FloatRect,
        ) {
            // Arrays shorter than 16 leave rect untouched.
            if (values.size < 16) return

            val m0 = values[0]
            val m1 = values[1]
            val m3 = values[3]
            
            val m4 = values[4]
            val m5 = values[5]
            val m7 = values[7]
            
            val m12 = values[12]
            val m13 = values[13]
            val m15 = values[15]

            // All four corners are mapped, because under rotation or perspective any corner can
            // become the extreme.
            val L = rect.left
            val T = rect.top
            val R = rect.right
            val B = rect.bottom

            // A non-finite 1/w collapses the corner to the origin
            
            // Top-Left (LT)
            var w1 = 1f / (m3 * L + m7 * T + m15)
            // Clearing the sign bit and comparing against the all-ones exponent catches both
            // infinity and NaN in one test.
            if (w1.toRawBits() and 0x7FFFFFFF >= 0x7F800000) w1 = 0f
            val x1 = (m0 * L + m4 * T + m12) * w1
            val y1 = (m1 * L + m5 * T + m13) * w1

            // Bottom-Left (LB)
            var w2 = 1f / (m3 * L + m7 * B + m15)
            if (w2.toRawBits() and 0x7FFFFFFF >= 0x7F800000) w2 = 0f
            val x2 = (m0 * L + m4 * B + m12) * w2
            val y2 = (m1 * L + m5 * B + m13) * w2

            // Top-Right (RT)
            var w3 = 1f / (m3 * R + m7 * T + m15)
            if (w3.toRawBits() and 0x7FFFFFFF >= 0x7F800000) w3 = 0f
            val x3 = (m0 * R + m4 * T + m12) * w3
            val y3 = (m1 * R + m5 * T + m13) * w3

            // Bottom-Right (RB)
            var w4 = 1f / (m3 * R + m7 * B + m15)
            if (w4.toRawBits() and 0x7FFFFFFF >= 0x7F800000) w4 = 0f
            val x4 = (m0 * R + m4 * B + m12) * w4
            val y4 = (m1 * R + m5 * B + m13) * w4

            // The result is the axis-aligned box around the mapped corners. For example, a 90
            // degree rotation (m1 = 1, m4 = -1) turns (0, 0, 2, 1) into left -1, top 0, right 0,
            // bottom 2.
            rect.left = min(x1, min(x2, min(x3, x4)))
            rect.top = min(y1, min(y2, min(y3, y4)))
            rect.right = max(x1, max(x2, max(x3, x4)))
            rect.bottom = max(y1, max(y2, max(y3, y4)))
        }

        /**
         * Sets the given matrix to the identity matrix.
         * Modifies the [FloatArray] in-place.
         *
         * @param values The [FloatArray] (Matrix4) to reset.
         */
        fun setIdentity(values: FloatArray) {
            // Arrays shorter than 16 are left unchanged, and entries past index 15 are never
            // touched.
            if (values.size < 16) return
            values[0] = 1f; values[1] = 0f; values[2] = 0f; values[3] = 0f
            values[4] = 0f; values[5] = 1f; values[6] = 0f; values[7] = 0f
            values[8] = 0f; values[9] = 0f; values[10] = 1f; values[11] = 0f
            values[12] = 0f; values[13] = 0f; values[14] = 0f; values[15] = 1f
        }

        /**
         * Multiplies two matrices (out = out * other) in-place.
         * Modifies the [FloatArray] [out].
         *
         * @param out The destination [FloatArray] (Matrix4), which will be modified.
         * @param other The [FloatArray] (Matrix4) to multiply with.
         */
        fun multiply(out: FloatArray, other: FloatArray) {
            // Arrays shorter than 16 leave out unchanged.
            if (out.size < 16 || other.size < 16) return

            // Every input is copied to locals before any write, so passing the same array as both
            // arguments still squares it correctly.
            val a00 = out[0]; val a01 = out[1]; val a02 = out[2]; val a03 = out[3]
            val a10 = out[4]; val a11 = out[5]; val a12 = out[6]; val a13 = out[7]
            val a20 = out[8]; val a21 = out[9]; val a22 = out[10]; val a23 = out[11]
            val a30 = out[12]; val a31 = out[13]; val a32 = out[14]; val a33 = out[15]

            val b00 = other[0]; val b01 = other[1]; val b02 = other[2]; val b03 = other[3]
            val b10 = other[4]; val b11 = other[5]; val b12 = other[6]; val b13 = other[7]
            val b20 = other[8]; val b21 = other[9]; val b22 = other[10]; val b23 = other[11]
            val b30 = other[12]; val b31 = other[13]; val b32 = other[14]; val b33 = other[15]

            // Row 0
            out[0] = a00 * b00 + a01 * b10 + a02 * b20 + a03 * b30
            out[1] = a00 * b01 + a01 * b11 + a02 * b21 + a03 * b31
            out[2] = a00 * b02 + a01 * b12 + a02 * b22 + a03 * b32
            out[3] = a00 * b03 + a01 * b13 + a02 * b23 + a03 * b33

            // Row 1
            out[4] = a10 * b00 + a11 * b10 + a12 * b20 + a13 * b30
            out[5] = a10 * b01 + a11 * b11 + a12 * b21 + a13 * b31
            out[6] = a10 * b02 + a11 * b12 + a12 * b22 + a13 * b32
            out[7] = a10 * b03 + a11 * b13 + a12 * b23 + a13 * b33

            // Row 2
            out[8] = a20 * b00 + a21 * b10 + a22 * b20 + a23 * b30
            out[9] = a20 * b01 + a21 * b11 + a22 * b21 + a23 * b31
            out[10] = a20 * b02 + a21 * b12 + a22 * b22 + a23 * b32
            out[11] = a20 * b03 + a21 * b13 + a22 * b23 + a23 * b33

            // Row 3
            out[12] = a30 * b00 + a31 * b10 + a32 * b20 + a33 * b30
            out[13] = a30 * b01 + a31 * b11 + a32 * b21 + a33 * b31
            out[14] = a30 * b02 + a31 * b12 + a32 * b22 + a33 * b32
            out[15] = a30 * b03 + a31 * b13 + a32 * b23 + a33 * b33
        }

        /**
         * Applies a translation to the matrix in-place.
         * Modifies the [FloatArray].
         *
         * @param values The [FloatArray] (Matrix4) to translate.
         * @param x Translation along the X axis.
         * @param y Translation along the Y axis.
         */
        fun translate(values: FloatArray, x: Float, y: Float) {
            // Arrays shorter than 16 are left unchanged.
            if (values.size < 16) return

            // The translation along z is 0
            values[12] = values[0] * x + values[4] * y + values[8] * 0f + values[12]
            // Only row 3 changes, which applies the shift before the existing transform. For
            // example, on a scale by 2, translate(3, 4) sets entries 12 and 13 to 6 and 8.
            values[13] = values[1] * x + values[5] * y + values[9] * 0f + values[13]
            values[14] = values[2] * x + values[6] * y + values[10] * 0f + values[14]
            values[15] = values[3] * x + values[7] * y + values[11] * 0f + values[15]
        }
    }
}
