/*
 * Supplies a modifier and can build one from three motion specs; the default createModifier
 * ignores all three specs and returns a fixed value.
 */
package talnolor;

public interface ModifierProvider {

    default androidx.compose.ui.d createModifier(MotionSpec firstSpec, MotionSpec secondSpec, BaseMotionSpec thirdSpec) {
        return androidx.compose.ui.d.a.b;
    }

    androidx.compose.ui.d getModifier();

    /**
     * The mask 4 in i picks the third spec: i=4 builds a default spring and i=0 uses the caller's
     * spec. With l=1 the packed offset is 0x0000000100000001.
     */
    static androidx.compose.ui.d defaultModifier$default(ModifierProvider modifierProvider, MotionSpec spec, int i) {
        MotionSpec firstSpec = FlowFactories.createSpring(400.0f, null, 5);
        long l = 1;
        // the offset packs the same value into both 32-bit halves
        return modifierProvider.createModifier(firstSpec, FlowFactories.createSpring(400.0f, new IntOffset(l & 0xffffffffL | l << 32), 1),
                (i & 4) != 0 ? FlowFactories.createSpring(400.0f, null, 5) : spec);
    }
}
