/*
 * Builds a preview button configuration from three selectable properties, a destructive flag, a
 * progress value and a section state, each read as composition state. resolveStyle takes the
 * context from a composition local and loads an alarm icon. It pairs them with a remembered click
 * action into a ListItemInteractPropertyButtonConfig.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ButtonComponent extends SignetPreviewBase {
    public static final ButtonComponent BUTTON_ROLE = new ButtonComponent("Button");
    public static final SelectableOptions<Boolean> IS_DESTRUCTIVE_PROPERTY = ButtonComponent.BUTTON_ROLE.getBooleanProperty("isDestructiveButton");
    public static final SelectableOptions<Float> BUTTON_PROGRESS_PROPERTY = ButtonComponent.BUTTON_ROLE.getProgressProperty("buttonProgress");
    public static final SelectableOptions<SectionState> BUTTON_STATE_PROPERTY = ButtonComponent.BUTTON_ROLE.getEnumProperty("buttonState", SectionState.entries);

    @Override
    public final ListItemInteractProperty resolveStyle(Composer composer) {
        // Each startReplaceGroup is closed by an endReplaceGroup before returning: the inner pair
        // wraps the remembered value and the outer pair wraps the whole method.
        composer.startReplaceGroup(1425442294);
        Context context = (Context)composer.consume(AndroidCompositionLocals_androidKt.b_3);
        boolean isDestructive = ((Boolean)ButtonComponent.IS_DESTRUCTIVE_PROPERTY.collectState(composer)).booleanValue();
        Painter painter = IconResolver.painter(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
        Float progress = (Float)ButtonComponent.BUTTON_PROGRESS_PROPERTY.collectState(composer);
        SectionState state = (SectionState)ButtonComponent.BUTTON_STATE_PROPERTY.collectState(composer);
        composer.startReplaceGroup(5004770);
        boolean changed = composer.changed(context);
        Object tmp = composer.rememberedValue();
        // The click action is rebuilt only when the context changes or nothing has been remembered
        // yet, so recompositions otherwise reuse the same instance.
        if(changed || tmp == Composer.Companion.EMPTY) {
            tmp = new ClickAction(1, context);
            composer.updateRememberedValue(tmp);
        }
        NoArgFunction onClick = (NoArgFunction)tmp;
        composer.endReplaceGroup();
        ListItemInteractPropertyButtonConfig listItemInteractPropertyButtonConfig = new ListItemInteractPropertyButtonConfig(isDestructive, state, painter, "Icon content description", progress, onClick);
        composer.endReplaceGroup();
        return listItemInteractPropertyButtonConfig;
    }

    public ButtonComponent(String name) {
        super(name);
    }
}
