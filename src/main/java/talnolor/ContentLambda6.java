/*
 * A deferred call that redraws the navigation host with a fixed set of captured arguments. The
 * constructor stores a state, a navigator, a modifier, an alignment, four callbacks and a flag
 * word. invoke takes a Composer and an integer, forwards everything to
 * NavigationHostKt.navigationHost and returns Unit.
 */
package talnolor;

public final class ContentLambda6 implements TwoArgFunction {
    public final UnaryFunction leadingAction;
    public final androidx.navigation.d navigator;
    public final ContentAlignment handler;
    public final UnaryFunction trailingAction;
    public final UnaryFunction onSubmit;
    public final UnaryFunction onCancel;
    public final int changedFlags;
    public final androidx.compose.ui.d modifier;
    public final NavigationHostState state;

    /**
     * The four callbacks reach navigationHost in the same order they are given here.
     */
    public ContentLambda6(NavigationHostState navigationHostState, androidx.navigation.d navigator, androidx.compose.ui.d modifier, ContentAlignment alignment, UnaryFunction unaryFunction, UnaryFunction unaryFunction2, UnaryFunction unaryFunction3, UnaryFunction unaryFunction4, int i) {
        this.navigator = navigator;
        this.changedFlags = i;
        this.state = navigationHostState;
        this.modifier = modifier;
        this.handler = alignment;
        this.leadingAction = unaryFunction;
        this.trailingAction = unaryFunction2;
        this.onSubmit = unaryFunction3;
        this.onCancel = unaryFunction4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORs 1 into the captured flags and normalizes them through updateChangedFlags. The
        // incoming integer is only cast and is never read.
        i = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
        UnaryFunction unaryFunction = this.onSubmit;
        UnaryFunction unaryFunction2 = this.onCancel;
        NavigationHostKt.navigationHost(this.state, this.navigator, this.modifier, this.handler, this.leadingAction, this.trailingAction, unaryFunction, unaryFunction2, composer, i);
        return Unit.INSTANCE;
    }
}
