/*
 * Composable that shows a transport product as an icon with a label. The drawable is looked up
 * from the transport mode's named icon and falls back to a generic product drawable. The label
 * comes from the given title and otherwise from the mode's label, while the colour and content
 * description also come from the mode and are passed to IconTextItem. Change flags decide whether
 * the body can be skipped, and a restart block lets the composable run again with the same
 * arguments.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import de.talnolor.android.nxtcomponents.R;

public final class ProductIconRow {
    public static final void ProductIcon(androidx.compose.ui.d modifier, TransportModeUi transportMode, UiText2.StringResourceText titleText, Composer composer, int changed, int defaults) {
        ComposerImpl restartComposer = composer.startRestartGroup(1270709817);
        // Bit flags follow the Compose convention for changed and default parameters.
        int modifierDefault = defaults & 1;
        int modifierFlags;
        androidx.compose.ui.d currentModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier sets bits 1 and 2 (6); otherwise 4 marks the modifier as
            // changed and 2 marks it as unchanged.
            modifierFlags = changed | 6;
            currentModifier = modifier;
        } else {
            currentModifier = modifier;
            modifierFlags = changed | (restartComposer.changed(modifier) ? 4 : 2);
        }
        int modeFlags = modifierFlags | (restartComposer.changedInstance(transportMode) ? 32 : 16);
        int titleDefault = defaults & 4;
        int dirty;
        UiText2.StringResourceText currentTitle;
        if (titleDefault != 0) {
            dirty = modeFlags | 0x180;
            currentTitle = titleText;
        } else {
            currentTitle = titleText;
            dirty = modeFlags | (restartComposer.changedInstance(titleText) ? 256 : 128);
        }
        // With changed = 0 and nothing changed, dirty is 2 | 16 | 128 = 146, so the masked value
        // matches and the body is skipped when the composer allows it; any changed argument breaks
        // the match.
        if ((dirty & 0x93) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // Defaults are substituted only when the body runs, so the skip test above sees
                // the caller's own arguments.
                currentModifier = androidx.compose.ui.d.a.b;
            }
            if (titleDefault != 0) {
                currentTitle = null;
            }
            IconSource.Named icon;
            // A null transport mode leaves the icon, colour, description and fallback label null,
            // which leads to the generic drawable and possibly no label.
            if (transportMode != null) {
                icon = transportMode.icon;
            } else {
                icon = null;
            }
            restartComposer.startReplaceableGroup(1381430920);
            Integer drawable;
            if (icon == null) {
                drawable = null;
            } else {
                restartComposer.startReplaceableGroup(368384888);
                if (!(icon instanceof IconSource.Named)) {
                    throw new UnmatchedBranchException();
                }
                Context context = (Context) restartComposer.consume(AndroidCompositionLocals_androidKt.b_3);
                IconStyle style = IconStyle.NXT;
                drawable = IconSource.Lookup.findDrawable(context, icon.name);
                restartComposer.endReplaceableGroup();
            }
            restartComposer.end(false);
            // R.drawable.nxt_prod_gen is used whenever no drawable id was found.
            Painter painter = PainterResources.painterResource(restartComposer, drawable != null ? drawable.intValue() : R.drawable.nxt_prod_gen);
            restartComposer.startReplaceableGroup(1381433475);
            String label;
            if (currentTitle == null) {
                label = null;
            } else {
                label = UiText2.UiTextUtils.resolveCompose(currentTitle, restartComposer);
            }
            restartComposer.end(false);
            restartComposer.startReplaceableGroup(1381433200);
            // The mode's label is used only when no title was given or the title resolved to null.
            if (label == null) {
                UiText2 fallbackLabel;
                if (transportMode != null) {
                    fallbackLabel = transportMode.label;
                } else {
                    fallbackLabel = null;
                }
                if (fallbackLabel == null) {
                    label = null;
                } else {
                    label = fallbackLabel.resolve(restartComposer, 0);
                }
            }
            restartComposer.end(false);
            ColorValue color = transportMode != null ? new ColorValue(transportMode.color) : null;
            UiText2 description;
            if (transportMode != null) {
                description = transportMode.contentDescription;
            } else {
                description = null;
            }
            restartComposer.startReplaceableGroup(1381439011);
            String contentDescription = description != null ? description.resolve(restartComposer, 0) : null;
            restartComposer.end(false);
            // Only the modifier's bits of dirty (mask 0xe) are forwarded; every other argument is
            // passed explicitly.
            IconTextItemKt.IconTextItem(currentModifier, painter, contentDescription, label, null, null, null, null, null, color, false, null, null, restartComposer, dirty & 0xe, 0, 15344);
        }
        RecomposeScope scope = restartComposer.endRestartGroup();
        // When a scope is returned, it gets a ProductIconRestart holding the current modifier,
        // mode and title together with the original changed and defaults flags.
        if (scope != null) {
            scope.block = new ProductIconRestart(currentModifier, transportMode, currentTitle, changed, defaults);
        }
    }
}
