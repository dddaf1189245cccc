package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

/**
 * A status-icon component headed "ButtonSecondary" whose renderContent draws a ConfigurableButton
 * with a fixed icon content description. It follows Compose's restart-group protocol: it builds a
 * change mask for its parameters, skips drawing when the mask shows nothing changed and the
 * composer allows skipping, and registers a SecondaryButtonUpdate to rerun it with the same
 * arguments.
 */
public object SecondaryButtonComponent : StatusIconComponent() {
    override val headerText: String = "ButtonSecondary"

    public override fun renderContent(
        size: SectionSize,
        state: SectionState,
        iconSource: Painter?,
        progress: Float?,
        label: String?,
        subline: String?,
        onClick: NoArgFunction,
        composer: Composer,
        changed: Int
    ) {
        val restartComposer: Composer = composer.startRestartGroup(438560729)
        // Each parameter has a 3-bit slot that gets 4 times its unit if changed and 2 times
        // otherwise, with units 1, 8, 64 and so on, so size adds 4 or 2 and state adds 32 or 16.
        val i: Int =
            changed or (if (restartComposer.changed(size.ordinal)) 4 else 2) or (if (restartComposer.changed(state.ordinal)) 32 else 16) or (if (restartComposer.changedInstance(
                iconSource
            )
        ) 256 else 128) or (if (restartComposer.changed(progress)) 2048 else 1024) or (if (restartComposer.changed(label)) 16384 else 8192) or (if (restartComposer.changed(
                subline
            )
        ) 131072 else 65536) or (if (restartComposer.changedInstance(onClick)) 1048576 else 524288)
        // The masked value equals 599186 only when bit 0 is clear and every slot's middle bit is
        // set, as when all seven parameters are unchanged.
        if (i and 0x92493 != 599186 || !restartComposer.skipping) {
            // Shifting by 3 moves each slot one argument right, because ConfigurableButton takes
            // an extra leading argument; size moves from bits 1 to 3 into bits 4 to 6.
            val i2 = i shl 3
            // forward the parameters' change flags, moved to the callee's argument slots
            ConfigurableButton(
                null, size, state, iconSource, "Icon content description", label, subline, progress, null, 0, onClick, restartComposer,
                (i2 and 0x380000) or ((i2 and 0x70) or 0x6000 or (i2 and 0x380) or (i2 and 0x1c00) or (0x70000 and i2)) or ((i shl 12) and 0x1c00000),
                (i shr 18) and 0xe, 769
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        val v: IScopeUpdate? = restartComposer.endRestartGroup()
        // Only a non-null scope gets the restart block, which captures every argument and the
        // caller's original changed flags.
        if (v != null) {
            v.block = SecondaryButtonUpdate(
                this,
                size,
                state,
                iconSource,
                progress,
                label,
                subline,
                onClick,
                changed = changed
            )
        }
    }
}
