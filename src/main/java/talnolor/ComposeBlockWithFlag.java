/*
 * Stores a tag, a flag and an action. Each time it is invoked with a Composer, it renders them
 * through FlagComposables.render with BitMixer.mixBits(1) as the flags argument.
 */
package talnolor;

public final class ComposeBlockWithFlag implements TwoArgFunction {
    public final String tag;
    public final boolean enabled;
    public final NoArgFunction action;

    public ComposeBlockWithFlag(String tag, boolean enabled, NoArgFunction action, int changedFlags) {
        this.tag = tag;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        FlagComposables.render(this.tag, this.enabled, this.action, (Composer) object, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
