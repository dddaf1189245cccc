/*
 * Two-argument callback that renders ContentRenderer content again with the Composer it receives,
 * passing the saved changed flags with bit 0 forced on and mixed by BitMixer.mixBits, plus the
 * saved default flags.
 */
package talnolor;

public final class RecomposeAction implements TwoArgFunction {
    public final int changed;
    public final int defaultFlags;
    public final boolean enabled;
    public final RecomposeContent content;

    public RecomposeAction(RecomposeContent content, boolean enabled, int changed, int defaultFlags) {
        this.content = content;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $this$null = (Composer) p0;
        ((Integer) p1).getClass();
        // The integer argument is cast and otherwise ignored; the cast throws if it is not an
        // Integer.
        ContentRenderer.render(this.content, this.enabled, $this$null, BitMixer.mixBits(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
