/*
 * Compose restart lambda that calls StepContent.renderStep again with the captured box scope and
 * journey action, passing the composer and the captured flags with bit 0 set and run through
 * BitMixer.mixBits.
 */
package talnolor;

public final class ScheduledWorkInvoker implements TwoArgFunction {
    public final BoxScope boxScope;
    public final JourneyAction journeyAction;
    public final int flags;

    public ScheduledWorkInvoker(BoxScope boxScope, JourneyAction journeyAction, int i) {
        this.boxScope = boxScope;
        this.journeyAction = journeyAction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = BitMixer.mixBits(this.flags | 1);
        StepContent.renderStep(this.boxScope, this.journeyAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
