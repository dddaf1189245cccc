/*
 * Matches only dynamic shortcuts whose extras contain the dynamic-type key; missing extras count
 * as no match.
 */
package talnolor

import android.content.pm.ShortcutInfo
import android.os.BaseBundle

class DynamicShortcutPredicate : kotlin.Function1<ShortcutInfo, Boolean> {
    override fun invoke(it: ShortcutInfo): Boolean {
        if (!it.isDynamic) return false
        val extras: BaseBundle? = it.extras
        return extras?.containsKey("de.talnolor.shortcuts.type.dynamic") ?: false
    }
}
