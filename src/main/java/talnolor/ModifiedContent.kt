/*
 * A composable lambda that hands its stored inflater content, modifier and value callback to
 * InflatedAndroidView along with the current composer.
 */
package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

class ModifiedContent(
    val content: (LayoutInflater, ViewGroup, Boolean) -> Any,
    val modifier: Modifier.Companion,
    val onValueChange: (Any) -> Unit,
    flags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val updatedFlags = updateChangedFlags(7)
        InflatedAndroidView(content, modifier, onValueChange, composer, updatedFlags)
    }
}
