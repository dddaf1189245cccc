/*
 * Holds shared defaults for a paged or grid layout: an item size of 56, an empty measure result
 * with zero size and no alignment lines, and a density and font scale of 1. getItemOffset turns an
 * item index into a scroll offset that is never below zero. rememberLayoutInfo keeps a
 * PagerStateImpl across compositions. It rebuilds the state's factory when tracked arguments
 * change and sets the page count on every call.
 */
package talnolor;

import java.util.Map;

public final class LazyGridDefaults {
    public static final float DefaultItemSize;
    public static final GridMeasureResult DefaultLayoutInfo;
    public static final Density DefaultDensity;

    static {
        DefaultItemSize = 56;
        Orientation orientation = Orientation.Vertical;
        ItemSnapPosition.Start snapPosition = ItemSnapPosition.Start.INSTANCE;
        MeasureResult emptyResult = new MeasureResult() {
            public final EmptyMapHolder emptyMap;

            {
                // The empty alignment map is taken once at construction and returned on every
                // call.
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
            public final Map<AlignmentKey, Integer> getAlignmentLines() {
                return this.emptyMap;
            }
        };
        DefaultLayoutInfo = new GridMeasureResult(0, 0, 0, 0, 0, snapPosition, emptyResult, CoroutineScopeFactory.create(MainDispatchers.DEFAULT));
        DefaultDensity = new Density() {
            @Override
            public final float getDensity() {
                return 1.0f;
            }

            @Override
            public final float getFontScale() {
                return 1.0f;
            }
        };
    }

    public static final long getItemOffset(GridLayoutInfo layoutInfo, int index) {
        int spacing = layoutInfo.getSpacing();
        // Gives the content length up to the index. For example, index 3 with item size 100,
        // spacing 10, 20 padding before and 0 after gives 3*110+20+0-10 = 340.
        long offset = (long) index * (layoutInfo.getItemSize() + spacing) + layoutInfo.getBeforeContentPadding() + layoutInfo.getAfterContentPadding() - layoutInfo.getSpacing();
        // The viewport size is packed as two ints in one long: horizontal layouts read the high 32
        // bits and vertical layouts read the low 32.
        int viewportSize = (int) (layoutInfo.getOrientation() == Orientation.Horizontal ? layoutInfo.getViewportSize() >> 32 : layoutInfo.getViewportSize() & 0xffffffffL);
        // Subtracts the part of the viewport past the clamped snap position, and a negative result
        // becomes 0. For example, with viewport 500 and snap 0, 340-500 gives 0.
        long adjusted = offset - (viewportSize - ClampUtils.clamp(layoutInfo.getSnapPosition().position(viewportSize, layoutInfo.getItemSize(), layoutInfo.getBeforeContentPadding(), layoutInfo.getAfterContentPadding()), 0, viewportSize));
        if (adjusted < 0L) {
            return 0L;
        }
        return adjusted;
    }

    public static final PagerStateImpl rememberLayoutInfo(NoArgFunction pageCount, Composer composer, int changed, int defaults) {
        boolean changedFallback = true;
        int initialPage;
        // Bit 0 of defaults picks the initial page: set gives page 0, clear gives page 1.
        if ((defaults & 1) != 0) {
            initialPage = 0;
        } else {
            initialPage = 1;
        }
        Object[] inputs = new Object[0];
        SheetHolder saver = PagerStateImpl.Saver;
        // Recreate the state when any tracked argument changed since the last composition.
        boolean invalid = ((changed & 0xe ^ 6) > 4 && composer.changedInt(initialPage) || (changed & 6) == 4) | composer.changedFloat(0.0F)
                | (((changed & 0x380 ^ 0x180) <= 256 || !composer.changedInstance(pageCount)) && (changed & 0x180) != 256 ? false : changedFallback);
        // The factory is rebuilt when a tracked input changed or when nothing has been remembered
        // yet.
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.ComposerKeys.Empty) {
            remembered = new IntProviderLambda(initialPage, pageCount);
            composer.updateRememberedValue(remembered);
        }
        PagerStateImpl state = (PagerStateImpl) ComposeSupport.rememberSaveable(inputs, saver, (NoArgFunction) remembered, composer, 0, 4);
        // The page count supplier is set on every call, so a restored state also sees the current
        // supplier.
        state.pageCountState.setValue(pageCount);
        return state;
    }
}
