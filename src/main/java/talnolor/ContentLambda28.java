/*
 * Composable content that shows the owner fragment's snackbar for the captured DialogController
 * unless the composer can skip it.
 */
package talnolor;

public final class ContentLambda28 implements TwoArgFunction {
    public final BaseComposeFragment owner;
    public final DialogController content;

    public ContentLambda28(BaseComposeFragment baseComposeFragment, DialogController dialogController) {
        this.owner = baseComposeFragment;
        this.content = dialogController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the argument's low two bits are 2 (e.g. 6, not 3) and the composer is
        // skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipCurrentGroup();
        } else {
            this.owner.showSnackbar(this.content, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
