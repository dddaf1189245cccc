/*
 * Draws a bottom-menu entry's label as scaled body-medium text within a size limit. An
 * ItemVisibilityUpdater built from the entry, the entry list and the shared visibility state is
 * remembered and passed to the text as its callback.
 */
package talnolor;

import java.util.List;
import java.util.Map;

public final class ProductListContent implements TwoArgFunction {
    public final NxtBottomMenuEntry entry;
    public final List<NxtBottomMenuEntry> entries;
    public final MutableState<Map<String, Boolean>> visibilityState;

    public ProductListContent(NxtBottomMenuEntry nxtBottomMenuEntry, List<NxtBottomMenuEntry> list, MutableState<Map<String, Boolean>> mutableState) {
        this.entry = nxtBottomMenuEntry;
        this.entries = list;
        this.visibilityState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits of the flags equal 2 and the composer is
        // skipping. For example, flags 6 (binary 110) give 2, so with skipping on it jumps to the
        // group end.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            NxtBottomMenuEntry nxtBottomMenuEntry = this.entry;
            composer.startReplaceGroup(-1491712894);
            TextStyleHolder2 textStyleHolder2 = ((ThemeHolder) composer.consume(LocalCardContent.isoParser)).typography;
            composer.endReplaceGroup();
            StyleEntry scaleTextStyle = UnknownTagLog.scaleTextStyle(textStyleHolder2.type.body.medium.style, composer);
            SizeLimit sizeLimit = new SizeLimit(3);
            composer.startReplaceGroup(-1746271574);
            // The non-short-circuit OR ensures both change checks are always evaluated.
            boolean changed = composer.changed(nxtBottomMenuEntry) | composer.changedInstance(this.entries);
            Object remembered = composer.rememberedValue();
            // A new updater is stored when either input changed or nothing has been remembered
            // yet. Otherwise the cached one is reused.
            if (changed || remembered == Composer.ComposerKeys.ComposerEmpty) {
                remembered = new ItemVisibilityUpdater(nxtBottomMenuEntry, this.entries, this.visibilityState);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            TextComposables.TransformedText(nxtBottomMenuEntry.label, scaleTextStyle, null, 0L, 0L, 0L, sizeLimit, 0L, 0, false, 0, 0, (UnaryFunction) remembered, composer, 0, 0, 64508);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
