/*
 * Captures the arguments of a section render call and replays them. invoke passes the stored
 * colors, typography, icon, size, title, subtitle and trailing content to setup.renderContent,
 * together with the composer taken from its first argument.
 */
package talnolor;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

public final class SectionContentLambda implements TwoArgFunction {

    public final DestructiveButtonContent setup;
    public final SectionSize colors;
    public final SectionState typography;
    public final Painter icon;
    public final Float size;
    public final String title;
    public final String subtitle;
    public final NoArgFunction trailingContent;

    public SectionContentLambda(DestructiveButtonContent setup, SectionSize colors, SectionState typography, Painter icon, Float f, String str, String str2, NoArgFunction trailingContent, int i) {
        this.setup = setup;
        this.colors = colors;
        this.typography = typography;
        this.icon = icon;
        this.size = f;
        this.title = str;
        this.subtitle = str2;
        this.trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The last argument is computed from the constant 1 on every call, independent of the
        // second invoke argument.
        int a = BitMixer.mixBits(1);
        this.setup.renderContent(this.colors, this.typography, this.icon, this.size, this.title, this.subtitle, this.trailingContent, composer, a);
        return Unit.INSTANCE;
    }
}
