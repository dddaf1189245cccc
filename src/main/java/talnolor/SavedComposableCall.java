/*
 * Stores the arguments of a search input item composable call and replays them each time the
 * composer invokes it. The same icon, modifier, description, content and flags are used on every
 * recomposition.
 */
package talnolor;

public final class SavedComposableCall implements TwoArgFunction {
    public final String contentDescription;
    public final NoArgFunction content;
    public final int changed;
    public final int defaultFlags;
    public final IconPainter icon;
    public final androidx.compose.ui.d modifier;

    public SavedComposableCall(IconPainter painter, androidx.compose.ui.d dVar, String str, NoArgFunction noArgFunction, int i, int i2) {
        this.icon = painter;
        this.modifier = dVar;
        this.contentDescription = str;
        this.content = noArgFunction;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is not read, and the stored changed flags are passed on after being
        // mixed.
        ComposerHandle composer = (ComposerHandle) obj;
        int iMixBits = BitMixer.mixBits(this.changed | 1);
        SearchBarKt.SearchInputItem(this.icon, this.modifier, this.contentDescription, this.content, composer, iMixBits, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
