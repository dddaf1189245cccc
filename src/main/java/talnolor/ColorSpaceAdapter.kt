/*
 * Adapts RGB color parameters to the white point in Illuminants.whitePointB and picks a transform
 * between two color spaces, using small 3x3 matrix helpers. Matrices are nine-element FloatArrays
 * in column-major order, with row r and column c at index r + 3c. adaptToD50 passes both white
 * points, as XYZ, to computeAdaptationMatrix, which uses transformVector, invert3x3 and
 * multiply3x3. Non-RGB spaces, and RGB spaces whose white point already matches, are returned
 * unchanged.
 */
package talnolor

object ColorSpaceAdapter {

    /**
     * Only an RGB space whose white point differs from the target by 0.001 or more in x or y is
     * rebuilt; every other input comes back as the same instance. The rebuilt space keeps name,
     * primaries, transfer functions and range, and its transform is the adaptation matrix times
     * the old transform, so the old transform acts first.
     */
    fun adaptToD50(colorSpace: ColorParams): ColorParams {
        val whitePoint = Illuminants.whitePointB
        val adaptation = AdaptationMethod.standard
        if (ColorModelId.matches(colorSpace.model, ColorModelId.rgb)) {
            colorSpace as RgbColorParams
            val sourceWhitePoint = colorSpace.whitePoint
            if (!isSameWhitePoint(sourceWhitePoint, whitePoint)) {
                val targetXyz = whitePoint.toXyz()
                val transform = multiply3x3(
                    computeAdaptationMatrix(adaptation.matrix, sourceWhitePoint.toXyz(), targetXyz),
                    colorSpace.transform
                )
                return RgbColorParams(
                    colorSpace.name,
                    colorSpace.primaries,
                    whitePoint,
                    transform,
                    colorSpace.oetf,
                    colorSpace.eotf,
                    colorSpace.min,
                    colorSpace.max,
                    colorSpace.transferParameters,
                    -1
                )
            }
        }
        return colorSpace
    }

    /**
     * Builds inverse(M) * D * M, where D holds the destination-to-source ratios after both whites
     * are mapped through M. Both white arrays are overwritten in place. Example: when both whites
     * map to equal values, every ratio is 1, D is identity and the result is identity.
     */
    fun computeAdaptationMatrix(
        matrix: FloatArray,
        sourceWhite: FloatArray,
        destinationWhite: FloatArray
    ): FloatArray {
        transformVector(matrix, sourceWhite)
        transformVector(matrix, destinationWhite)
        // Entry i is scaled by the ratio for row i % 3, which forms D * M in column-major layout.
        return multiply3x3(
            invert3x3(matrix), floatArrayOf(
                destinationWhite[0] / sourceWhite[0] * matrix[0],
                destinationWhite[1] / sourceWhite[1] * matrix[1],
                destinationWhite[2] / sourceWhite[2] * matrix[2],
                destinationWhite[0] / sourceWhite[0] * matrix[3],
                destinationWhite[1] / sourceWhite[1] * matrix[4],
                destinationWhite[2] / sourceWhite[2] * matrix[5],
                destinationWhite[0] / sourceWhite[0] * matrix[6],
                destinationWhite[1] / sourceWhite[1] * matrix[7],
                destinationWhite[2] / sourceWhite[2] * matrix[8]
            )
        )
    }

    /**
     * The same instance gets a SameSpaceTransform, and two RGB spaces get the RGB-specific
     * transform. Any other pair, including an RGB space with a non-RGB space, falls back to the
     * general TimeTransform.
     */
    fun connect(source: ColorParams, destination: ColorParams): TimeTransform {
        if (source === destination) {
            return SameSpaceTransform(source, source, 1)
        }
        val rgb = ColorModelId.rgb
        if (ColorModelId.matches(source.model, rgb) && ColorModelId.matches(destination.model, rgb)) {
            return TimeTransform.RgbTransform(source as RgbColorParams, destination as RgbColorParams)
        }
        return TimeTransform(source, destination, 0)
    }

    /**
     * Writes the matrix-vector product back into vector and returns that same array. Arrays that
     * are too short come back unchanged, and the identity matrix leaves any vector as it is.
     */
    fun transformVector(matrix: FloatArray, vector: FloatArray): FloatArray {
        if (matrix.size < 9 || vector.size < 3) {
            return vector
        }
        val x = vector[0]
        val y = vector[1]
        val z = vector[2]
        vector[0] = matrix[0] * x + matrix[3] * y + matrix[6] * z
        vector[1] = matrix[1] * x + matrix[4] * y + matrix[7] * z
        vector[2] = matrix[2] * x + matrix[5] * y + matrix[8] * z
        return vector
    }

    /**
     * result[r + 3c] is the sum over k of lhs[r + 3k] * rhs[k + 3c], so rhs acts on a vector
     * before lhs. If either input has fewer than nine entries, the result is all zeros.
     */
    fun multiply3x3(lhs: FloatArray, rhs: FloatArray): FloatArray {
        val result = FloatArray(9)
        if (lhs.size < 9 || rhs.size < 9) {
            return result
        } else {
            result[0] = lhs[0] * rhs[0] + lhs[3] * rhs[1] + lhs[6] * rhs[2]
            result[1] = lhs[1] * rhs[0] + lhs[4] * rhs[1] + lhs[7] * rhs[2]
            result[2] = lhs[2] * rhs[0] + lhs[5] * rhs[1] + lhs[8] * rhs[2]
            result[3] = lhs[0] * rhs[3] + lhs[3] * rhs[4] + lhs[6] * rhs[5]
            result[4] = lhs[1] * rhs[3] + lhs[4] * rhs[4] + lhs[7] * rhs[5]
            result[5] = lhs[2] * rhs[3] + lhs[5] * rhs[4] + lhs[8] * rhs[5]
            result[6] = lhs[0] * rhs[6] + lhs[3] * rhs[7] + lhs[6] * rhs[8]
            result[7] = lhs[1] * rhs[6] + lhs[4] * rhs[7] + lhs[7] * rhs[8]
            result[8] = lhs[2] * rhs[6] + lhs[5] * rhs[7] + lhs[8] * rhs[8]
        }
        return result
    }

    /**
     * Two white points count as equal if they are the same reference, or if x and y each differ by
     * less than 0.001. For example, 0.3457 and 0.3460 differ by 0.0003 and match.
     */
    fun isSameWhitePoint(first: WhitePoint, second: WhitePoint): Boolean {
        if (first === second) {
            return true
        }
        if (Math.abs(first.x - second.x) < 0.001f && Math.abs(first.y - second.y) < 0.001f) {
            return true
        }
        return false
    }

    /**
     * Computes the adjugate divided by the determinant, without a size check. A zero determinant
     * gives infinite or NaN entries through float division.
     */
    fun invert3x3(matrix: FloatArray): FloatArray {

        val m0 = matrix[0]
        val m3 = matrix[3]
        val m6 = matrix[6]
        val m1 = matrix[1]
        val m4 = matrix[4]
        val m7 = matrix[7]
        val m2 = matrix[2]
        val m5 = matrix[5]
        val m8 = matrix[8]

        val cofactor0 = m4 * m8 - m7 * m5
        val cofactor1 = m7 * m2 - m1 * m8
        val cofactor2 = m1 * m5 - m4 * m2

        val det = m0 * cofactor0 + m3 * cofactor1 + m6 * cofactor2
        val result = FloatArray(matrix.size)

        result[0] = cofactor0 / det
        result[1] = cofactor1 / det
        result[2] = cofactor2 / det
        result[3] = (m6 * m5 - m3 * m8) / det
        result[4] = (m0 * m8 - m6 * m2) / det
        result[5] = (m3 * m2 - m0 * m5) / det
        result[6] = (m3 * m7 - m6 * m4) / det
        result[7] = (m6 * m1 - m0 * m7) / det
        result[8] = (m0 * m4 - m3 * m1) / det

        return result
    }

}
