/*
 * Scroll handler over a scrolling state holder. Each scroll block runs in a new coroutine scope
 * through a ScrollScopeBlock built with this handler.
 */
package talnolor;

public final class ScrollScopeImpl implements ScrollableHandler {

    public final ScrollMutex mutex;

    public final ScrollingStateHolder scrollingState;

    public final ScrollScopeAdapter scrollScopeAdapter;

    public ScrollScopeImpl(ScrollingStateHolder scrollingStateHolder) {
        this.scrollingState = scrollingStateHolder;
        this.scrollScopeAdapter = new ScrollScopeAdapter(this);
        this.mutex = new ScrollMutex();
    }

    @Override
    public final Object scroll(androidx.compose.foundation.gestures.g block, androidx.compose.foundation.gestures.f continuation) {
        ScrollPriority scrollPriority = ScrollPriority.Default;
        Object runScope = CoroutineScopeFactory.runScope(new ScrollScopeBlock(this, block, null), continuation);
        // A suspended scope is handed straight back; any completed run is reported as Unit.
        return runScope == CoroutineSingletons.COROUTINE_SUSPENDED ? runScope : Unit.INSTANCE;
    }
}
