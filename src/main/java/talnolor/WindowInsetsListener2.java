/*
 * Fits a decor's action-mode view and a status guard view to incoming window insets, then
 * dispatches the possibly adjusted insets. While the action-mode view is shown, the insets go
 * through the sub-decor's computeFitSystemWindows into a rect whose top, left and right become
 * that view's margins. A guard view as tall as the top margin is then created or resized and
 * coloured for the current system UI. When a guard exists and the action mode is not an overlay,
 * the top value is replaced with 0 before dispatch. The delegate keeps the temp rects and the
 * guard across calls.
 */
package talnolor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class WindowInsetsListener2 implements WindowInsetsListener {
    public final DecorDelegate delegate;

    public WindowInsetsListener2(DecorDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        boolean guardVisible;
        // d() is the value later passed as the rect's top. originalTop is kept so the final step
        // can tell whether newTop was changed.
        int originalTop = windowInsetsCompat.d();
        DecorDelegate delegate = this.delegate;
        int newTop = windowInsetsCompat.d();
        View actionModeView = delegate.actionModeView;
        // Without an action-mode view that has margin layout params, no margins change, and any
        // existing guard gets visibility 8 further down.
        if (actionModeView != null && (actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            boolean layoutChanged = false;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            if (delegate.actionModeView.isShown()) {
                // Both rects are allocated once and reused on every later call; rect is passed in
                // and read back, while rect2 only receives output.
                if (delegate.tempRect == null) {
                    delegate.tempRect = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect rect = delegate.tempRect;
                Rect rect2 = delegate.tempRect2;
                // Rect.set takes left, top, right and bottom, so b(), d(), c() and a() fill those
                // places in that order.
                rect.set(windowInsetsCompat.b(), windowInsetsCompat.d(), windowInsetsCompat.c(), windowInsetsCompat.a());
                ViewGroup viewGroup = delegate.subDecor;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean reflectionChecked = WindowInsetsHelper.reflectionChecked;
                    WindowInsetsHelper.Api29Impl.computeFitSystemWindows(viewGroup, rect, rect2);
                } else {
                    // Before API 29 the hidden View method is reached via reflection
                    if (!WindowInsetsHelper.reflectionChecked) {
                        // The flag is set before the lookup, so the lookup runs at most once. If
                        // the method is missing, computeInsetsMethod stays as it was and later
                        // calls skip the invoke when it is null.
                        WindowInsetsHelper.reflectionChecked = true;
                        try {
                            Class[] clsArr = {Rect.class, Rect.class};
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", clsArr);
                            WindowInsetsHelper.computeInsetsMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                WindowInsetsHelper.computeInsetsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException ignored) {
                        }
                    }
                    Method method = WindowInsetsHelper.computeInsetsMethod;
                    if (method != null) {
                        try {
                            // Any failure of the call is ignored, and rect is read as it then
                            // stands.
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception ignored) {
                        }
                    }
                }
                // The margins are compared first, and setLayoutParams is reached only when one of
                // them differs or the top margin had to be cleared.
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                WeakHashMap<View, ViewPropertyAnimatorHandle> animators = TextStyleUtils.animatorMap;
                WindowInsetsCompat rootInsets = TextStyleUtils.Api23Impl.getRootWindowInsets(delegate.subDecor);
                // Missing root insets count as zero for the guard's side margins.
                int leftInset = rootInsets == null ? 0 : rootInsets.b();
                int rightInset = rootInsets == null ? 0 : rootInsets.c();
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    layoutChanged = true;
                }
                Context context = delegate.context;
                // A guard is created only when the top is positive and none exists yet; with a top
                // of 0 or less and no guard, none is made. An existing guard is resized to the
                // action-mode view's top margin and the root left and right insets only when one
                // of them differs. For example, top 63 with no guard adds a new view of height 63
                // to the sub-decor.
                if (top <= 0 || delegate.statusGuard != null) {
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardLayoutParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        if (guardLayoutParams.height != marginLayoutParams.topMargin || guardLayoutParams.leftMargin != leftInset || guardLayoutParams.rightMargin != rightInset) {
                            guardLayoutParams.height = marginLayoutParams.topMargin;
                            guardLayoutParams.leftMargin = leftInset;
                            guardLayoutParams.rightMargin = rightInset;
                            delegate.statusGuard.setLayoutParams(guardLayoutParams);
                        }
                    }
                } else {
                    View newGuard = new View(context);
                    delegate.statusGuard = newGuard;
                    newGuard.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = leftInset;
                    layoutParams.rightMargin = rightInset;
                    delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                }
                View statusGuard = delegate.statusGuard;
                guardVisible = statusGuard != null;
                // The colour is applied only when a guard exists and its visibility is not 0; bit
                // 8192 of the window's system UI visibility selects the light colour resource.
                if (guardVisible && statusGuard.getVisibility() != 0) {
                    View guard = delegate.statusGuard;
                    int color;
                    if ((guard.getWindowSystemUiVisibility() & 8192) != 0) {
                        color = context.getColor(R.color.abc_decor_view_status_guard_light);
                    } else {
                        color = context.getColor(R.color.abc_decor_view_status_guard);
                    }
                    guard.setBackgroundColor(color);
                }
                // For example, a top of 63 with a guard and no overlay action mode is dispatched
                // as 0.
                if (!delegate.overlayActionMode && guardVisible) {
                    newTop = 0;
                }
            } else {
                // A hidden action-mode view has its top margin cleared to 0, and the guard is
                // marked as not visible.
                guardVisible = false;
                if (marginLayoutParams.topMargin != 0) {
                    marginLayoutParams.topMargin = 0;
                    layoutChanged = true;
                }
            }
            if (layoutChanged) {
                delegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        } else {
            guardVisible = false;
        }
        // The guard's visibility is set on every path: 0 when guardVisible is true, 8 otherwise.
        View guardView = delegate.statusGuard;
        if (guardView != null) {
            guardView.setVisibility(guardVisible ? 0 : 8);
        }
        // Only a changed top leads to new insets, built by f from the same b(), c() and a() values
        // and the new top; otherwise the incoming insets are dispatched unchanged.
        if (originalTop != newTop) {
            return TextStyleUtils.onApplyWindowInsets(view, windowInsetsCompat.f(windowInsetsCompat.b(), newTop, windowInsetsCompat.c(), windowInsetsCompat.a()));
        }
        return TextStyleUtils.onApplyWindowInsets(view, windowInsetsCompat);
    }
}
