/*
 * Composable body that builds a QuestionScreenStub from its six captured values and passes it,
 * through jq1.b under a fixed key, to BodyLevel1 for the given scope. It follows Compose's
 * changed-flags protocol, so the whole body is skipped when scope is unchanged.
 */
package talnolor

import android.content.Context
import androidx.compose.runtime.Composer

class NavigationScreenContent(
    val items: List<OptionalValue<ViaConnectionItem>>,
    val state: ReorderState,
    val handler: ViaRequestViewModel,
    val onBack: amb,
    val context: Context,
    val onClose: amb,
) : Function3<BodyLevelScope, Composer, Int, Unit> {

    override fun invoke(scope: BodyLevelScope, composer: Composer, changed: Int) {
        var flags = changed
        // When scope's change bits are still unknown, composer.changed decides them: 4 marks scope
        // as changed and 2 as unchanged.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }

        // With the mask 0x13, a result of 18 means scope is marked unchanged and the force bit is
        // clear. The group is skipped only in that case and only while the composer is skipping.
        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val onBack = this.onBack
            val context = this.context
            val onClose = this.onClose
            val items = this.items
            val state = this.state
            val handler = this.handler
            // flags and 0xe forwards only scope's change bits. 0x180 sets the bits for the third
            // argument, the value built through jq1.b.
            BodyLevelKt.BodyLevel1(
                scope,
                0L,
                jq1.b(583786865, QuestionScreenStub(items, state, handler, onBack, context, onClose), composer),
                composer,
                flags and 0xe or 0x180
            )
        }
    }
}
