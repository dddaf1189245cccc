/*
 * Base for a measured element that a PlacementScope positions. Sizes and offsets are packed into a
 * long, with x or width in the high 32 bits and y or height in the low 32. The size held in
 * position is clamped into constraints to give width and height, and placementOffset centres the
 * unclamped size in that box. Every scope helper adds this offset before placing, and some helpers
 * mirror x for layouts that are not Ltr.
 */
package talnolor;

public abstract class Placeable implements ValueProvider3 {
    public long placementOffset;
    public int height;
    public int width;
    public long constraints = 0;
    public long position = 0;

    public static abstract class PlacementScope {
        public boolean hasLayer;

        /**
         * Calling getClass on the scope throws NullPointerException for a null scope; only
         * LayerAwarePlaceable instances are told the hasLayer value.
         */
        public static final void applyLayer(PlacementScope placementScope, Placeable placeable) {
            placementScope.getClass();
            if (placeable instanceof LayerAwarePlaceable) {
                ((LayerAwarePlaceable) placeable).onVisibilityChanged(placementScope.hasLayer);
            }
        }

        public final void placeInt(Placeable placeable, int x, int y, float zIndex) {
            // Packs x into the high 32 bits and y into the low 32; masking y keeps a negative y
            // from filling the x half with sign bits.
            long offset = (y & 4294967295L) | (((long) x) << 32);

            applyLayer(this, placeable);
            long plus = IntOffset.plus(offset, placeable.placementOffset);
            // No layer block is passed, and zIndex is used as given.
            placeable.placeInternal(plus, zIndex, null);
        }

        public static void placeDefault(PlacementScope placementScope, Placeable placeable, int x, int y) {
            placementScope.placeInt(placeable, x, y, 0.0f);
        }

        public abstract LayoutDirection getLayoutDirection();

        public abstract int getMeasuredWidth();

        public static void placeAtOffset(PlacementScope placementScope, Placeable placeable, long offset) {
            placementScope.getClass();
            applyLayer(placementScope, placeable);
            placeable.placeInternal(IntOffset.plus(offset, placeable.placementOffset), 0.0f, null);
        }

        public static void placeRtlAware(PlacementScope placementScope, Placeable placeable, int x, int y) {
            long offset = (y & 4294967295L) | (((long) x) << 32);
            LayoutDirection layoutDirection = placementScope.getLayoutDirection();
            LayoutDirection ltr = LayoutDirection.Ltr;
            // Mirroring applies only when the direction is not Ltr and the scope width is nonzero;
            // x becomes measuredWidth - width - x, so a scope width of 300, a placeable width of
            // 100 and x of 20 place it at x 180.
            if (layoutDirection != ltr && placementScope.getMeasuredWidth() != 0) {
                offset = (y & 4294967295L) | (((long) ((placementScope.getMeasuredWidth() - placeable.width) - ((int) (offset >> 32)))) << 32);
            }
            applyLayer(placementScope, placeable);
            placeable.placeInternal(IntOffset.plus(offset, placeable.placementOffset), 0.0f, null);
        }

        public static void placeWithZIndex(PlacementScope placementScope, Placeable placeable, int x, int y) {
            // Same mirroring as placeRtlAware, but zIndex stays 0 and the default configurer is
            // passed as the layer block.
            DefaultConfig.NoOpConfigurer noOpConfigurer = DefaultConfig.defaultConfigurer;
            long offset = (y & 4294967295L) | (((long) x) << 32);
            LayoutDirection layoutDirection = placementScope.getLayoutDirection();
            LayoutDirection ltr = LayoutDirection.Ltr;
            if (layoutDirection != ltr && placementScope.getMeasuredWidth() != 0) {
                offset = (y & 4294967295L) | (((long) ((placementScope.getMeasuredWidth() - placeable.width) - ((int) (offset >> 32)))) << 32);
            }
            applyLayer(placementScope, placeable);
            placeable.placeInternal(IntOffset.plus(offset, placeable.placementOffset), 0.0f, noOpConfigurer);
        }

        public static void placeRtlWithZ(PlacementScope placementScope, Placeable placeable, long offset) {
            DefaultConfig.NoOpConfigurer noOpConfigurer = DefaultConfig.defaultConfigurer;
            LayoutDirection layoutDirection = placementScope.getLayoutDirection();
            LayoutDirection ltr = LayoutDirection.Ltr;
            if (layoutDirection != ltr && placementScope.getMeasuredWidth() != 0) {
                // The offset arrives packed, so its x is unpacked, mirrored and repacked, while
                // its low 32 bits keep y.
                offset = (((long) ((placementScope.getMeasuredWidth() - placeable.width) - ((int) (offset >> 32)))) << 32) | (offset & 4294967295L);
            }
            applyLayer(placementScope, placeable);
            placeable.placeInternal(IntOffset.plus(offset, placeable.placementOffset), 0.0f, noOpConfigurer);
        }

        public static void placeWithLayerBlock(PlacementScope placementScope, Placeable placeable, long offset, GraphicsLayerHolder graphicsLayerHolder) {
            LayoutDirection layoutDirection = placementScope.getLayoutDirection();
            LayoutDirection ltr = LayoutDirection.Ltr;
            if (layoutDirection != ltr && placementScope.getMeasuredWidth() != 0) {
                offset = (((long) ((placementScope.getMeasuredWidth() - placeable.width) - ((int) (offset >> 32)))) << 32) | (offset & 4294967295L);
            }
            applyLayer(placementScope, placeable);
            // Goes through place, whose base version drops the holder and calls placeInternal with
            // no layer block.
            placeable.place(IntOffset.plus(offset, placeable.placementOffset), 0.0f, graphicsLayerHolder);
        }

        public static void placeWithZAndLayer(PlacementScope placementScope, Placeable placeable, int x, int y, UnaryFunction layerBlock, int defaultsMask) {
            UnaryFunction block = layerBlock;
            // When bit 8 of defaultsMask is set, the given layerBlock is ignored and the default
            // configurer is used; no mirroring is done here.
            if ((defaultsMask & 8) != 0) {
                block = DefaultConfig.defaultConfigurer;
            }
            placementScope.getClass();
            long offset = (((long) x) << 32) | (y & 4294967295L);
            applyLayer(placementScope, placeable);
            placeable.placeInternal(IntOffset.plus(offset, placeable.placementOffset), 0.0f, block);
        }

        public static void placeWithZ(PlacementScope placementScope, Placeable placeable, long offset) {
            DefaultConfig.NoOpConfigurer noOpConfigurer = DefaultConfig.defaultConfigurer;
            placementScope.getClass();
            applyLayer(placementScope, placeable);
            placeable.placeInternal(IntOffset.plus(offset, placeable.placementOffset), 0.0f, noOpConfigurer);
        }
    }

    /**
     * When called from the scope helpers, offset already includes placementOffset.
     */
    public abstract void placeInternal(long offset, float zIndex, UnaryFunction<? super LayerScope, Unit> layerBlock);

    public final void updateBounds() {
        // Example: a packed size of 100 by 50 with a max width of 80 and a min height of 60 gives
        // width 80, height 60 and placementOffset (-10, 5), half of 80-100 and of 60-50.
        this.width = ClampUtils.clamp((int) (this.position >> 32), Constraints.minWidth(this.constraints), Constraints.maxWidth(this.constraints));
        this.height = ClampUtils.clamp((int) (this.position & 0xffffffffL), Constraints.minHeight(this.constraints), Constraints.maxHeight(this.constraints));
        this.placementOffset = (((long) ((this.width - ((int) (this.position >> 32))) / 2)) << 32) | (((this.height - ((int) (this.position & 0xffffffffL))) / 2) & 0xffffffffL);
    }

    public void place(long offset, float zIndex, GraphicsLayerHolder graphicsLayerHolder) {
        placeInternal(offset, zIndex, null);
    }

    public final void setConstraints(long constraints) {
        // Equal constraints skip the recomputation of bounds.
        if (Constraints.isEqualPacked(this.constraints, constraints)) {
            return;
        }
        this.constraints = constraints;
        updateBounds();
    }

    /**
     * getX and getY return the unclamped packed values, not width and height.
     */
    public int getX() {
        return (int) (this.position >> 32);
    }

    public int getY() {
        return (int) (this.position & 4294967295L);
    }

    public final void setPosition(long position) {
        if (!LongSize.isEqualPacked(this.position, position)) {
            this.position = position;
            updateBounds();
        }
    }

    public Placeable() {
        // The constructor body runs after the field initializers, so defaultConstraints replaces
        // the 0 set at the declaration; bounds stay unset until a setter sees a change.
        this.position = (0 << 32) | (0 & 4294967295L);
        this.constraints = DefaultConfig.defaultConstraints;
        this.placementOffset = 0L;
    }
}
