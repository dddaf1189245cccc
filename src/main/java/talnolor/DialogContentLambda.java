/*
 * Composable body for a confirmation dialog driven by DialogState. When the composer reports
 * nothing changed, it skips. Otherwise, while visible, it reads title, message, dismiss flag and
 * cancelability, remembers three callbacks across recompositions, and passes them to
 * DialogKt.ConfirmDialog. The confirm callback is created once; the dismiss and extra callbacks
 * are recreated whenever the Context changes.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class DialogContentLambda implements Function2 {
    public static final DialogContentLambda instance = new DialogContentLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Low two change bits equal to 2, together with composer.skipping(), let this whole group
        // be skipped.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b_3);
            // Nothing is emitted while the dialog isn't visible.
            if ((Boolean) DialogState.visible.read(composer)) {
                String title = (String) DialogState.title.read(composer);
                String text = (String) DialogState.message.read(composer);
                // Passes null as the dismiss label when showDismiss is false.
                String dismissLabel = ((Boolean) DialogState.showDismiss.read(composer)).booleanValue() ? "Dismiss" : null;
                boolean cancelable = (Boolean) DialogState.cancelable.read(composer);
                composer.startReplaceableGroup(1849434622);
                Object remembered = composer.rememberedValue();
                ComposerEmpty empty = Composer.Companion.empty;
                // rememberedValue gives the empty sentinel on first composition. The callback is
                // built then and reused on later recompositions.
                if (remembered == empty) {
                    remembered = new ConfirmCallback();
                    composer.updateRememberedValue(remembered);
                }
                NoArgFunction confirm = (NoArgFunction) remembered;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(5004770);
                // A changed Context invalidates the remembered dismiss callback, so it never keeps
                // an outdated Context.
                boolean invalid = composer.changed(context);
                Object remembered2 = composer.rememberedValue();
                if (invalid || remembered2 == empty) {
                    remembered2 = new DismissCallback(context);
                    composer.updateRememberedValue(remembered2);
                }
                NoArgFunction dismiss = (NoArgFunction) remembered2;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(5004770);
                // Same Context check for the extra callback, kept in its own replaceable group.
                boolean invalid2 = composer.changed(context);
                Object remembered3 = composer.rememberedValue();
                if (invalid2 || remembered3 == empty) {
                    remembered3 = new ExtraCallback(context);
                    composer.updateRememberedValue(remembered3);
                }
                NoArgFunction extra = (NoArgFunction) remembered3;
                composer.endReplaceableGroup();
                DialogKt.ConfirmDialog(confirm, title, text, "Confirm", dismissLabel, dismiss, extra, cancelable, composer, 3078, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
