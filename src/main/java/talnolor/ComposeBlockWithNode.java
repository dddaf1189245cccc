/*
 * Calls the stored MainMapScreen's Content with the stored state and the Composer from the first
 * argument, using BitMixer.mixBits(1) as flags.
 */
package talnolor;

public final class ComposeBlockWithNode implements TwoArgFunction {
    public final MainMapScreen owner;
    public final ComposeState node;

    public ComposeBlockWithNode(MainMapScreen owner, ComposeState node, int changedFlags) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.owner.Content(this.node, (Composer) object, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
