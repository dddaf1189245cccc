/*
 * Replays SectionComposables.section with the stored owner, id and content each time it is invoked
 * with a Composer. changedFlags is passed with its low bit set and then run through
 * BitMixer.mixBits.
 */
package talnolor;

public final class ComposeBlockWithLong implements TwoArgFunction {
    public final SectionScope owner;
    public final long ownerId;
    public final ComposableFunction content;
    public final int changedFlags;

    public ComposeBlockWithLong(SectionScope owner, long ownerId, ComposableFunction content, int changedFlags) {
        this.owner = owner;
        this.ownerId = ownerId;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        SectionComposables.section(this.owner, this.ownerId, this.content, (Composer) object, BitMixer.mixBits(1 | this.changedFlags));
        return Unit.INSTANCE;
    }
}
