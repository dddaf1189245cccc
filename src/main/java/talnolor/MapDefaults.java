/*
 * Provides defaults for lazy lists: a shared LazyLayoutRow built once at class load around an
 * empty measure result, and a remember helper that keeps a LazyListState factory across
 * recompositions.
 */
package talnolor;


import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.foundation.gestures.Orientation;
import java.util.Map;

public final class MapDefaults {

    public static final LazyLayoutRow defaultOptions;

    static {
        // Placeholder layout result: zero width and height, no children to place and an empty
        // alignment-line map.
        MeasureResult measureResult = new MeasureResult() {
            public final EmptyMapHolder emptyMap;

            {
                MapsKt.checkEmptyMapValue();
                emptyMap = EmptyMapHolder.INSTANCE;
            }

            @Override
            public final int getHeight() {
                return 0;
            }

            @Override
            public final int getWidth() {
                return 0;
            }

            @Override
            public final void placeChildren() {
            }

            @Override
            public final Map<AlignmentLine, Integer> getAlignmentLines() {
                return emptyMap;
            }
        };
        EmptyListHolder emptyList = EmptyListHolder.INSTANCE;
        defaultOptions = new LazyLayoutRow(null, 0, false, 0.0f, measureResult, 0.0f, false, CoroutineScopeFactory.create(MainDispatchers.INSTANCE), ItemSpacingFactory.create(), ConstraintsFactory.create(0, 0, 15), emptyList, 0, 0, 0, Orientation.Vertical, 0, 0);
    }

    /**
     * For example remember(5, c, 1) starts from index 0 and remember(5, c, 0) from 5; a new
     * IntValueFactory is stored only when the index changed or nothing is remembered yet, and it
     * goes with LazyListState.saver and no input keys to SheetCompose.compose.
     */
    public static final LazyListState remember(int i, Composer composer, int i2) {
        // Bit 0 of the mask means the index was left at its default.
        if ((i2 & 1) != 0) {
            i = 0;
        }
        Object[] inputs = new Object[0];
        boolean changed = composer.changed(i) | composer.changed(0);
        Object factory = composer.rememberedValue();
        if (changed || factory == Composer.Keys.empty) {
            factory = new IntValueFactory(i);
            composer.updateRememberedValue(factory);
        }
        return (LazyListState) SheetCompose.compose(
                inputs,
                LazyListState.saver,
                (NoArgFunction) factory,
                composer,
                0,
                4);
    }
}
