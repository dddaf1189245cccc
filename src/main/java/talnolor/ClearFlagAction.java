/*
 * Action that sets the owner's flagState to false and returns ghi.a.
 */
package talnolor;

public final class ClearFlagAction implements r36 {
    public final FlagHolder owner;

    public ClearFlagAction(FlagHolder flagHolder) {
        owner = flagHolder;
    }

    @Override // haf.r36
    public final Object invoke() {
        owner.flagState.setValue(Boolean.FALSE);
        return ghi.a;
    }
}
