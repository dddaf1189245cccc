/*
 * Holds one shared ComposableLambda2 that wraps TrmStringQuestionLambda.INSTANCE and is built once
 * in the static initializer. getLambda$1358148578$trm_release hands out that same object on every
 * call, so callers never allocate a new wrapper.
 */
package com.siemens.sdk.flow.feedback.components;

import talnolor.Composer;
import talnolor.ComposableLambda2;
import talnolor.TwoArgFunction;
import talnolor.Unit;

public final class ComposableSingletons$TrmStringQuestionKt {
    public static final ComposableSingletons$TrmStringQuestionKt INSTANCE = new ComposableSingletons$TrmStringQuestionKt();
    private static TwoArgFunction<Composer, Integer, Unit> lambda;

    static {
        TrmStringQuestionLambda content =  TrmStringQuestionLambda.INSTANCE;
        lambda = new ComposableLambda2(1358148578, content, false);
    }

    public final TwoArgFunction<Composer, Integer, Unit> getLambda$1358148578$trm_release() {
        return lambda;
    }
}
