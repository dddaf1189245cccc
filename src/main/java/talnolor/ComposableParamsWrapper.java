/*
 * Captures the arguments for LiveNavigationInstructionPager at construction and replays them each
 * time it is invoked with a composer. The second argument of invoke is unboxed but not used; the
 * last argument is derived from progressStep.
 */
package talnolor;

import java.util.List;

public final class ComposableParamsWrapper implements TwoArgFunction {

    public final InstructionPagerScope navigator;
    public final List items;

    public final int size;

    public final boolean isTouchExplrMode;

    public final UnaryFunction tresholdSection;
    public final int progressStep;
    public ComposableParamsWrapper(InstructionPagerScope coroutineScope, List items, int value, boolean isTouchExplorationEnabled, UnaryFunction tresholdSection, int value2) {
        this.navigator = coroutineScope;
        this.items = items;
        this.size = value;
        this.isTouchExplrMode = isTouchExplorationEnabled;
        this.tresholdSection = tresholdSection;
        this.progressStep = value2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        ((Integer) obj2).intValue();

        // progressStep has its lowest bit set before BitMixer.mixBits is applied. For example, 4
        // becomes 5 and 5 stays 5, so values that differ only in that bit mix to the same result.
        int thresoldlhs = BitMixer.mixBits(this.progressStep | 1);

        InstructionPagerKt.LiveNavigationInstructionPager(this.navigator, this.items, this.size, this.isTouchExplrMode, this.tresholdSection, composer, thresoldlhs);
        return UnitValue.INSTANCE;
    }
}
