/*
 * Disposable for an animated content transition. On dispose it removes its key from the shared
 * list, then calls j with the same key on the scope's d field.
 */
package talnolor;

import androidx.compose.animation.AnimatedContentTransitionScopeImpl;

public final class TransitionDisposable implements Disposable2 {
    public final MutableList list;
    public final Object key;
    public final AnimatedContentTransitionScopeImpl scope;

    public TransitionDisposable(MutableList mutableList, Object obj, AnimatedContentTransitionScopeImpl animatedContentTransitionScopeImpl) {
        this.list = mutableList;
        this.key = obj;
        this.scope = animatedContentTransitionScopeImpl;
    }

    @Override
    public final void dispose() {
        MutableList list = this.list;
        Object key = this.key;
        list.remove(key);
        this.scope.d.j(key);
    }
}
