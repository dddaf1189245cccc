/*
 * Pointer input handler that runs detectZoomGestures. For each offset it reports, the handler
 * launches a coroutine in the given scope that runs PdfZoomCoroutine on the shared matrix state
 * around that offset.
 */
package talnolor

import android.graphics.Matrix
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class `PdfZoomHandler$scope$1`(private val `$scope`: CoroutineScope, private val `$matrixState`: MutableState<Matrix>) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        PointerGestures.detectZoomGestures(
            this,
            { offset ->
                `$scope`.launch { PdfZoomCoroutine(`$matrixState`, offset) }
            }
        )
    }
}
