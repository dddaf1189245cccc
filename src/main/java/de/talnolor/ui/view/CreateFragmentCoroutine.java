/*
 * Tells a TabbedViewPagerHelper that a tab fragment has reached the resumed state. The pager
 * adapter launches it on that fragment's lifecycle scope. create copies the captured screen and
 * helper into a fresh instance, and invoke runs the body straight through because it never
 * suspends.
 */
package de.talnolor.ui.view;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import talnolor.EventHost;

@DebugMetadata(c = "de.talnolor.ui.view.TabbedViewPagerHelper$setup$3$1$1$createFragment$1$1", f = "TabbedViewPagerHelper.kt", l = {}, m = "invokeSuspend")
final class CreateFragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The tab fragment handed back to the helper, the same object the adapter returned for that
    // page.
    final EventHost screen;
    final TabbedViewPagerHelper helper;

    @NotNull
    public final Continuation<Unit> create(@Nullable Object value,
                                           @NotNull Continuation<?> completion) {
        // Each launch gets its own instance that carries the captured screen and helper but is
        // bound to the given completion; value is ignored.
        return (Continuation<Unit>) (Continuation) new CreateFragmentCoroutine(screen, completion, helper);
    }

    public final Object invoke(Object value, Object continuation) {
        return ((CreateFragmentCoroutine) (Object) create(value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        // Rethrows if resumed with a failure, so the helper callback is skipped on error.
        ResultKt.throwOnFailure($result);
        helper.onTabFragmentCreated(screen);
        return Unit.INSTANCE;
    }

    CreateFragmentCoroutine(EventHost screen, Continuation completion, TabbedViewPagerHelper helper) {
        // Arity 2 fits the Function2 shape of a suspend block, which takes a receiver and a
        // continuation.
        super(2, completion);
        this.screen = screen;
        this.helper = helper;
    }
}
