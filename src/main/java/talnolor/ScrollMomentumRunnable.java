/*
 * Polls a React Native scroll view every 20 ms by posting itself on the animation timeline. A tick
 * that finds f_3 set clears it, resets the idle count and reposts. Any other tick calls c.k and
 * counts as idle. After three idle ticks in a row, it clears k, sends MOMENTUM_END when n is set,
 * tells the native animated module that user-driven scrolling ended, and stops reposting.
 */
package talnolor;

import android.view.View;

import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.scroll.ReactScrollView;

import java.util.WeakHashMap;

public final class ScrollMomentumRunnable implements Runnable {

    public final ReactScrollView scrollView;
    public boolean scrollBeginSent;
    public int idleTicks;

    public ScrollMomentumRunnable(ReactScrollView scrollView) {
        this.scrollView = scrollView;
        this.scrollBeginSent = false;
        this.idleTicks = 0;
    }

    @Override
    public final void run() {
        ReactScrollView sv = this.scrollView;

        // While f_3 keeps being set between ticks, idleTicks never reaches three, so the end path
        // is delayed.
        if (sv.f_3) {
            sv.f_3 = false;
            idleTicks = 0;

            WeakHashMap<View, ViewPropertyAnimation> animators = WeakViewAnimator.animators;
            sv.postOnAnimationDelayed(this, 20L);
            return;
        }

        com.facebook.react.views.scroll.c.k(sv);

        // Three calls in a row with f_3 clear raise idleTicks to 1, 2 and 3; the third call takes
        // the end path and posts nothing more.
        idleTicks++;
        if (idleTicks >= 3) {
            sv.k = null;

            if (sv.n) {
                com.facebook.react.views.scroll.c.c(sv, com.facebook.react.views.scroll.f.MOMENTUM_END, 0.0F, 0.0F);
            }

            // The view's context is cast to ReactContext, and the module lookup is null-checked
            // before use.
            ReactContext reactContext = (ReactContext) sv.getContext();
            if (reactContext != null) {
                NativeAnimatedModule animatedModule = reactContext.getNativeModule(NativeAnimatedModule.class);
                if (animatedModule != null) {
                    animatedModule.userDrivenScrollEnded(sv.getId());
                }
            }
        } else {
            // scrollBeginSent limits the j(0) call to at most once per runnable instance, even
            // across many idle ticks.
            if (sv.j && !this.scrollBeginSent) {
                this.scrollBeginSent = true;
                sv.j(0);
            }

            WeakHashMap<View, ViewPropertyAnimation> animators = WeakViewAnimator.animators;
            sv.postOnAnimationDelayed(this, 20L);
        }
    }
}
