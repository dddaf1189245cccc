/*
 * Checks whether any direct child of a ViewGroup has a non-null mix_blend_mode tag, stopping at
 * the first match; a ViewGroup with no children gives false.
 */
package talnolor

import android.annotation.TargetApi
import android.view.ViewGroup
import com.facebook.react.R

@TargetApi(29)
object MixBlendModeUtils {

    fun hasBlendModeTag(view: ViewGroup): Boolean {
        for (i in 0 until view.childCount) {
            // A null child inside the counted range is treated as an index error.
            val child = view.getChildAt(i) ?: throw IndexOutOfBoundsException();
            if (child.getTag(R.id.mix_blend_mode) != null) return true
        }
        return false;
    }
}
