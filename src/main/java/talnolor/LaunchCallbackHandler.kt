package talnolor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import com.canhub.cropper.CropImageActivity

/**
 * Shared callback: kind 0 handles the back press of a [CropImageActivity],
 * any other kind stores whether a text layout consists of a single line.
 */
internal class LaunchCallbackHandler(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit
{
    override fun invoke(o: Any?)
    {
        // The cast of target must match kind; a wrong pairing throws ClassCastException on the
        // first call.
        when (kind) {
            0 -> (target as CropImageActivity).x()
            else -> (target as MutableState<Boolean>).value = (o as TextLayoutResult).lineCount == 1
        }
    }
}
