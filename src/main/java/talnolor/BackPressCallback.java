package talnolor;

/**
 * Back press callback whose action is read from state at press time.
 */
public final class BackPressCallback extends BaseCallback {
    public final MutableState enabledState;

    /**
     * The boolean is handed to the base class as the initial enabled flag.
     */
    public BackPressCallback(MutableState mutableState, boolean z) {
        super(z);
        this.enabledState = mutableState;
    }

    @Override // talnolor.BaseCallback
    public final void handleBackPressed() {
        ((NoArgFunction) this.enabledState.getValue()).invoke();
    }
}
