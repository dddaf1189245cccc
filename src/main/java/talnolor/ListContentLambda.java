/*
 * Captures the eleven constructor arguments of one SectionListKt.SectionList call so it can be run
 * again with a new composer; invoke passes them on in constructor order.
 */
package talnolor;

import androidx.compose.ui.graphics.painter.Painter;
import java.util.ArrayList;

public final class ListContentLambda implements TwoArgFunction {
    public final String $preselectedTab;
    public final int $value;
    public final SectionScope $content;
    public final String $contentDescription;
    public final int $defaultFlags;
    public final boolean $enabled;
    public final Painter $includeRelated;
    public final ArrayList $items;
    public final String $title;
    public final NoArgFunction $onClick;
    public final UnaryFunction $onItemClick;

    /**
     * The items list is kept by reference, so changes made to it before invoke are seen by the
     * call.
     */
    public ListContentLambda(SectionScope content, String preselectedTab, String contentDescription, String title, Painter includeRelated, boolean enabled, ArrayList items, NoArgFunction onClick, UnaryFunction onItemClick, int value, int defaultFlags) {
        this.$content = content;
        this.$preselectedTab = preselectedTab;
        this.$contentDescription = contentDescription;
        this.$title = title;
        this.$includeRelated = includeRelated;
        this.$enabled = enabled;
        this.$items = items;
        this.$onClick = onClick;
        this.$onItemClick = onItemClick;
        this.$value = value;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only value is changed before the call: its lowest bit is set and it goes through
        // BitMixer.mixBits. defaultFlags passes unchanged, and the changed argument is only cast
        // to Integer as a check.
        int mixBits = BitMixer.mixBits(this.$value | 1);
        ArrayList items = this.$items;
        UnaryFunction onItemClick = this.$onItemClick;
        int defaultFlags = this.$defaultFlags;
        SectionListKt.SectionList(this.$content, this.$preselectedTab, this.$contentDescription, this.$title, this.$includeRelated, this.$enabled, items, this.$onClick, onItemClick, composer, mixBits, defaultFlags);
        return Unit.INSTANCE;
    }
}
