/*
 * Captures the arguments of one ProductFilterKt.ProductToggle call so the composable can be run
 * again with a new composer.
 */
package talnolor;

public final class ParamForwardingLambda implements BinaryFunction {
    public final int $$default;
    public final int $$changed;
    public final BinaryFunction content;
    public final de.talnolor.model.Product model;
    public final Integer key;
    public final SectionScope state;
    public final ToggleConfig config;

    /**
     * The constructor order matches the call order: scope, product, config, key, content, then the
     * two flag ints.
     */
    public ParamForwardingLambda(SectionScope sectionScope, de.talnolor.model.Product product, ToggleConfig toggleConfig, Integer num, BinaryFunction content, int i, int i2) {
        this.state = sectionScope;
        this.model = product;
        this.config = toggleConfig;
        this.key = num;
        this.content = content;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument's value is unused, since getClass only rejects null. $$changed gets
        // its low bit set before BitMixer.mixBits, while $$default is forwarded unchanged.
        int mixBits = BitMixer.mixBits(this.$$changed | 1);
        BinaryFunction content = this.content;
        de.talnolor.model.Product product = this.model;
        ToggleConfig toggleConfig = this.config;
        Integer num = this.key;
        int i = this.$$default;
        ProductFilterKt.ProductToggle(this.state, product, toggleConfig, num, content, composer, mixBits, i);
        return UnitResult.INSTANCE;
    }
}
