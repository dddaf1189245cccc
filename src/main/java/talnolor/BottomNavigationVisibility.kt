/*
 * Builds the bottom navigation bar for a fragment inside a visibility scope. It gathers the
 * entries from NxtBottomNavigationBuilder, the tag of the current navigation entry and the label
 * setting, and has the fragment resolve them into a bar config. Only when that config is non-null
 * does it emit a box-shaped layout node whose modifier adds the focus handle and a focus listener,
 * then renders the bar into that node.
 */
package talnolor

import android.content.Context
import androidx.compose.ui.Modifier
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NxtBottomNavigationBuilder

internal class BottomNavigationVisibility(
    private val fragment: ComposeFragmentBase,
    private val modifier: FocusHandle,
    private val onFocusChanged: FocusHandle
) : (VisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        it: VisibilityScope,
        innerComposer: Composer,
        changed: Int
    ) {
        val builder = NxtBottomNavigationBuilder()
        val context: Context = fragment.requireContext()
        val entries: List<NavigationEntry> = builder.getEntries(context)

        val activeEntry = NavigationHelper.of(fragment).currentEntry()
        // Null when there is no current entry; it is passed on as is.
        val activeEntryTag = activeEntry?.tag

        // Labels are shown unless the config sets this key to false.
        val showLabelsConfig = MainConfig.instance.getBoolean("BOTTOM_NAVIGATION_SHOW_LABELS", true)

        val navBarConfig = fragment.resolveConfig(
            NavigationBarBottomConfig(entries, activeEntryTag, showLabelsConfig, null, 35),
            innerComposer
        )

        // A null config emits no node at all.
        if (navBarConfig != null) {
            val focusModifier = androidx.compose.ui.focus.d.a(Modifier, modifier)
            innerComposer.L(5004770)
            var listener = innerComposer.w()
            // A new FocusChangeListener is built and passed to q only when w returns Composer.a.a;
            // otherwise the returned value is used.
            if (listener === Composer.a.a) {
                listener = FocusChangeListener(1, onFocusChanged)
                innerComposer.q(listener)
            }
            @Suppress("UNCHECKED_CAST")
            val focusListener = listener as (Any?) -> Unit
            innerComposer.F()
            val focusChangedModifier = androidx.compose.ui.focus.c.a(focusModifier, focusListener)

            // Emits a layout node holding the bottom navigation bar
            val measurePolicy = BoxPolicies.measurePolicy(Alignments.Defaults.topStart, false)
            val keyHash = innerComposer.G()
            val localMap = innerComposer.n()
            val materializedModifier = androidx.compose.ui.c.c(focusChangedModifier, innerComposer)
            val factory = UiNodeOps.create
            // Node creation needs this check to pass first; a null result ends in a
            // NullPointerException.
            if (innerComposer.i() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            innerComposer.C()
            if (innerComposer.e()) {
                innerComposer.z(factory)
            } else {
                innerComposer.o()
            }
            NodeUpdater.set(innerComposer, UiNodeOps.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(innerComposer, UiNodeOps.setLocalMap, localMap)
            val setKeyHash = UiNodeOps.setKeyHash
            if (innerComposer.e() || innerComposer.w() != keyHash) {
                KeyHashUpdater.update(keyHash, innerComposer, keyHash, setKeyHash)
            }
            NodeUpdater.set(innerComposer, UiNodeOps.setModifier, materializedModifier)
            BottomNavigationBar.render(navBarConfig, innerComposer, 8)
            innerComposer.r()
        }
    }
}
