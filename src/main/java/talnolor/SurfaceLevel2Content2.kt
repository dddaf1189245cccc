/*
 * Composes one inbox surface item inside the given ModelHolder scope. The semantics object is
 * built from the data source, title, config, subtitle and items, and it is remembered, so it is
 * recreated only when one of those inputs changes. It is attached to a plain Modifier and passed,
 * together with a remembered InboxItemContent lambda, to SurfaceItemLayout.Content.
 */
package talnolor

import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier
import java.util.ArrayList

class SurfaceLevel2Content2(
    val dataSource: InboxItemDataSource,
    val title: InboxItemTitle,
    val config: String?,
    val subtitle: String?,
    val items: ArrayList<*>
) : (ModelHolder, Composer, Int) -> Unit {

    override fun invoke(scope: ModelHolder, composer: Composer, changedFlags: Int) {
        var changed = changedFlags
        // When the caller passed no change information for scope, the composer is asked, and 4 is
        // recorded for changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // The item is skipped only when the flags report scope unchanged and the composer allows
        // skipping.
        if ((changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            composer.startReplaceGroup(-1224400529)
            // Any changed input rebuilds the semantics; the object inputs are compared by
            // instance, while config and subtitle are compared by equality.
            val invalid = composer.changedInstance(items) or composer.changedInstance(dataSource) or
                composer.changed(config) or composer.changedInstance(title) or composer.changed(subtitle)
            var semantics = composer.rememberedValue()
            if (invalid || semantics === Composer.Empty) {
                semantics = InboxItemSemantics(dataSource, title, config, subtitle, items)
                composer.updateRememberedValue(semantics)
            }
            @Suppress("UNCHECKED_CAST")
            val properties = semantics as (Any?) -> Unit
            composer.endReplaceGroup()
            // The scope's own change bits from changed are forwarded, so the layout can decide on
            // skipping by itself.
            SurfaceItemLayout.Content(
                scope,
                SemanticsModifiers.semantics(modifier, true, properties),
                ComposableLambdas.rememberLambda(-932273744, InboxItemContent(title, config, dataSource), composer),
                composer,
                (changed and 0xe) or 0x180,
                0
            )
        }
    }
}
