/*
 * Composable preview body that, unless skipped, reads the Android context and fills the space with
 * a sheet whose content is ComposeSamples.defaultPreview. When the showInfo composition local is
 * true, the sheet also gets an info button with the nxt_info icon, the infoFlag value and a click
 * action that is remembered per context. Otherwise the button config stays null.
 */
package talnolor;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class InfoIconPreview implements TwoArgFunction {
    public static final InfoIconPreview instance = new InfoIconPreview();

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeContext composer = (ComposeContext) p1;
        // When the low two bits of p2 equal 2 and the composer allows skipping, the whole body is
        // skipped.
        if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            FillElement fillElement = androidx.compose.foundation.layout.g.a_4;
            // This group wraps the conditional block so that startGroup and endGroup stay paired
            // whichever branch runs.
            composer.startGroup(831653449);
            InfoButtonConfig config = null;
            if (((Boolean) PreviewLocals.showInfo.current(composer)).booleanValue()) {
                boolean infoFlag = ((Boolean) PreviewLocals.infoFlag.current(composer)).booleanValue();
                IconPainter painter = IconResolver.load(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_info);
                composer.startGroup(5004770);
                boolean contextChanged = composer.changed(context);
                Object remembered = composer.rememberedValue();
                // The action is rebuilt when the context changed or nothing has been remembered
                // yet, so it never keeps an older context.
                if (contextChanged || remembered == ComposeContext.Companion.EMPTY) {
                    remembered = new InfoClickAction(0, context);
                    composer.updateRememberedValue(remembered);
                }
                NoArgFunction onClick = (NoArgFunction) remembered;
                composer.endGroup();
                config = new InfoButtonConfig(infoFlag, painter, onClick, 502);

            }
            composer.endGroup();
            // config is null here whenever showInfo was false.
            ContentSlotHelperKt.sheetContent(fillElement, config, ComposeSamples.defaultPreview, composer, 390, 0);
        }
        return UnitValue.INSTANCE;
    }
}
