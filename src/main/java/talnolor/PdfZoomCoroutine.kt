/*
 * Zooms in by scaling a copy of the state's matrix by 1.1 ten times, about 2.59 in total, waiting
 * 5 ms between steps.
 */
package talnolor

import android.graphics.Matrix
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun PdfZoomCoroutine(matrixState: MutableState<Matrix>, zeroChecker: ZeroChecker) {
    for (i in 1..10) {
        val matrix: Matrix = Matrix(matrixState.value)
        // The pivot x comes from the high 32 bits of the packed value and y from the low 32 bits.
        matrix.postScale(1.1f, 1.1f, Float.fromBits((zeroChecker.getPackedValue shr 32).toInt()), Float.fromBits((0xFFFFFFFFL and zeroChecker.getPackedValue).toInt()))
        matrixState.value = matrix
        delay(5)
    }
}
