/*
 * Hosts Android fragments inside Compose and searches view trees for fragment containers.
 * FragmentContent fixes the modifier to the default one and delegates to FragmentHost.
 * FragmentHost finds the fragment that owns the current view, remembers a view factory, an updater
 * and a release callback, and passes them to the view interop call. Both composables register
 * restarters so the scope can run them again with their original arguments.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

public final class FragmentContainerHelper {
    public static final void FragmentContent(TriFunction content, androidx.compose.ui.d.a modifier, UnaryFunction onRelease, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.g(-1985291610);
        // Bits 0x30 are always set, and onRelease adds 256 or 128 depending on y. For changed 0
        // with y true, dirty is 48 + 256 = 0x130.
        int dirty = changed | 0x30 | (composerImpl.y(onRelease) ? 256 : 128);
        if (composerImpl.p(dirty & 1, (dirty & 0x93) != 146)) {
            modifier = androidx.compose.ui.d.a.b;
            // The left shift by 6 moves the onRelease bits into FragmentHost's slot: for example
            // 256 << 6 = 16384, which survives the 0xe000 mask and matches the 16384 check there.
            FragmentHost(content, null, onRelease, composerImpl, dirty << 6 & 0xe000 | 0x1b6);
        } else {
            composerImpl.D();
        }
        RecomposeScope scope = composerImpl.V();
        if (scope != null) {
            scope.d = new FragmentContentRestarter(content, modifier, onRelease, changed);
        }
    }

    /**
     * Depth-first walk. A FragmentContainerView receives the action and its children are not
     * visited, so containers nested inside it are skipped.
     */
    public static final void forEachFragmentContainer(ViewGroup viewGroup, FragmentContainerAction action) {
        if (viewGroup instanceof FragmentContainerView) {
            action.invoke(viewGroup);
            return;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                forEachFragmentContainer((ViewGroup) childAt, action);
            }
        }
    }

    public static final void FragmentHost(TriFunction content, FragmentFallback fallbackContent, UnaryFunction onRelease, Composer composer, int changed) {
        androidx.compose.ui.d.a modifier = androidx.compose.ui.d.a.b;
        ComposerImpl composerImpl = composer.g(509101952);
        int dirty;
        // Each parameter has its own bit slot in changed. When a slot is zero its state is worked
        // out here; for content that gives 4 or 2 in bits 0x6.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.y(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.K(modifier) ? 32 : 16;
        }
        // The fallback slot is always checked against null, and 0xc00 is always set for the next
        // slot.
        int dirty2 = ((changed & 0x180) == 0 ? dirty | (composerImpl.y(null) ? 256 : 128) : dirty) | 0xc00;
        if ((changed & 0x6000) == 0) {
            dirty2 |= composerImpl.y(onRelease) ? 16384 : 8192;
        }
        FragmentFallback fallback;
        if (composerImpl.p(dirty2 & 1, (dirty2 & 0x2493) != 9362)) {
            fallback = FragmentFallback.INSTANCE;
            View localView = (View) composerImpl.E(AndroidCompositionLocals_androidKt.f_3);
            boolean viewChanged = composerImpl.K(localView);
            Object cachedFragment = composerImpl.w();
            Composer.a.a empty = Composer.a.a;
            // The owning fragment is looked up again when K(localView) is true or nothing is
            // stored yet, and a view outside any fragment caches null.
            if (viewChanged || cachedFragment == empty) {
                cachedFragment = null;
                try {
                    cachedFragment = FragmentManager.findFragment(localView);
                } catch (IllegalStateException e) {
                    // the view is not hosted by a fragment
                }
                composerImpl.q(cachedFragment);
            }
            Fragment fragment = (Fragment) cachedFragment;
            Context context = (Context) composerImpl.E(AndroidCompositionLocals_androidKt.b_3);
            // (dirty2 & 0xe) == 4 holds when the content slot took the 4 branch above. In that
            // case, or when y(fragment) is true, a new factory replaces the stored one.
            boolean factoryChanged = (dirty2 & 0xe) == 4 | composerImpl.y(fragment);
            Object cachedFactory = composerImpl.w();
            if (factoryChanged || cachedFactory == empty) {
                cachedFactory = new FragmentViewFactory(0, fragment, content);
                composerImpl.q(cachedFactory);
            }
            UnaryFunction viewFactory = (UnaryFunction) cachedFactory;
            composerImpl.L(1526433192);
            composerImpl.T(false);
            boolean updateChanged = (dirty2 & 0x1c00) == 2048 | composerImpl.y(fragment) | composerImpl.y(context);
            Object cachedUpdate = composerImpl.w();
            if (updateChanged || cachedUpdate == empty) {
                cachedUpdate = new FragmentViewUpdater(fallback, fragment, context);
                composerImpl.q(cachedUpdate);
            }
            UnaryFunction viewUpdate = (UnaryFunction) cachedUpdate;
            // The release wrapper is rebuilt only when the onRelease slot equals 16384, the value
            // set above for that slot.
            boolean releaseChanged = (0xe000 & dirty2) == 16384;
            Object cachedRelease = composerImpl.w();
            if (releaseChanged || cachedRelease == empty) {
                cachedRelease = new FragmentViewReleaser(onRelease);
                composerImpl.q(cachedRelease);
            }
            androidx.compose.ui.viewinterop.b.b(viewFactory, modifier, null, viewUpdate, (UnaryFunction) cachedRelease, composerImpl, dirty2 & 0x70, 0);
        } else {
            composerImpl.D();
            // On this path the restarter receives the caller's fallbackContent instead of
            // FragmentFallback.INSTANCE.
            fallback = fallbackContent;
        }
        RecomposeScope scope = composerImpl.V();
        if (scope != null) {
            scope.d = new FragmentHostRestarter(content, fallback, onRelease, changed);
        }
    }
}
