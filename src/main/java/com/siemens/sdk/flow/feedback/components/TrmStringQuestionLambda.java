/*
 * Draws the fixed text "Ihr Feedback" through TextComposable.Text unless the composer allows this
 * call to be skipped. The untyped invoke unboxes its arguments into the typed overload and returns
 * Unit.INSTANCE on both paths.
 */
package com.siemens.sdk.flow.feedback.components;

import talnolor.Composer;
import talnolor.TextComposable;
import talnolor.TwoArgFunction;
import talnolor.Unit;

final class TrmStringQuestionLambda implements TwoArgFunction {
    public static final TrmStringQuestionLambda INSTANCE = new TrmStringQuestionLambda();
    public TrmStringQuestionLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed are 2 and the composer reports skipping, nothing is
        // drawn. For example, changed = 6 gives 6 & 3 = 2, so the call can be skipped, while
        // changed = 7 gives 3, so the text is drawn.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        TextComposable.Text("Ihr Feedback", null, 0L, 0L, null, null, 0L,
                null, 0L, 0,
                false, 0, 0, null, null, composer, 6, 0,
                131070);
    }
}
