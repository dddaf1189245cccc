/*
 * Text span that paints its text with a shader built from a brush once a non-empty size is stored
 * in colorState; the shader is derived state that is read again on each draw update.
 */
package talnolor

import androidx.compose.ui.graphics.ShaderBrush

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

/** Packed value marking that no size has been set yet. */
private const val UNSET_SIZE = 9205357640488583168L

class ShaderTextSpan(
    val shaderFactory: ShaderBrush,
    val width: Float,
) : CharacterStyle(), UpdateAppearance {
    val colorState = mutableStateOf(PackedSize(UNSET_SIZE))
    val shader = derivedStateOf {
        // Stays null while the size is unset or empty, so the paint then gets no shader.
        if (colorState.value.packedValue == UNSET_SIZE || colorState.value.isEmpty()) null
        else shaderFactory.createShader(colorState.value)
    }

    override fun updateDrawState(tp: TextPaint) {
        // Width is applied before the shader is set.
        TextPaintUtil.update(tp, width)
        tp.shader = shader.value
    }
}
