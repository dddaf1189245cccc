/*
 * Draws the exit icon as a restartable composable, tinted with the theme palette's secondary color
 * and given a localized content description.
 */
package talnolor;

import de.talnolor.android.nxtcomponents.R;

public final class ExitStopIcon {
    public static final void drawExitStopIcon(Composer composer, int i) {
        Painter painter;
        ComposerImpl composerImpl = composer.startRestartGroup(1133076671);
        // Drawing is skipped only when no change flags are set and the composer allows skipping;
        // otherwise the icon is drawn.
        if (i != 0 || !composerImpl.getSkipping()) {
            painter = IconResolver.painterResource(composerImpl, R.drawable.nxt_exit);
            composerImpl.startReplaceGroup(1603375867);
            long j = ((ThemeHolder) composerImpl.consume(LocalCardContent.localTheme)).colors.palette.secondary;
            composerImpl.end(false);
            IconButtonCompose.drawIcon(painter, UiText2.utils.resolveCompose(new UiText2.StringResourceText(com.siemens.live.navigation.ui.nxt.R.string.content_description_exit_stop_icon), composerImpl), androidx.compose.foundation.layout.f.f(androidx.compose.foundation.layout.g.o(androidx.compose.ui.d.a.b, 20), 2), j, composerImpl, 384, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // A non-null scope gets an ExitStopIconRestarter as its update block, so the icon can
            // be recomposed on its own.
            recomposeScope.updateBlock = new ExitStopIconRestarter();
        }
    }
}
