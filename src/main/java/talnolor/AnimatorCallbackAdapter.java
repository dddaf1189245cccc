/*
 * Forwards an animator's start and end callbacks to each DrawableTarget in the host's listener
 * list, and passes the host itself as the argument.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
	public final AnimationHost host;

	public AnimatorCallbackAdapter(AnimationHost animationHost) {
		this.host = animationHost;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		AnimationHost curHost = host;
		// Copy so listeners may unregister while being notified
		ArrayList list = new ArrayList(curHost.listeners);
		int i = 0;
		// The size is read once from the snapshot, and each entry must be a DrawableTarget or the
		// cast throws ClassCastException.
		for (int size = list.size(); i < size; i++) {
			((DrawableTarget) list.get(i)).onEnd(curHost);
		}
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		AnimationHost curHost = host;
		// The snapshot lets a listener remove itself in onStart without upsetting this loop.
		ArrayList list = new ArrayList(curHost.listeners);
		int i = 0;
		for (int size = list.size(); i < size; i++) {
			((DrawableTarget) list.get(i)).onStart(curHost);
		}
	}
}
