/*
 * Overlays the map with a sliding panel whose header, expandable, footer and overlay areas are
 * filled from one FlyoutProvider at a time. show() maps the requested state to a panel state,
 * binds the provider's views and starts a repeating 60-second timeout. When no host is started, or
 * an open panel must first slide down, the provider is parked in pendingProvider/pendingState
 * instead. Three panel listeners react to slides and state changes: one reports movement and
 * tracking, one tears down on HIDDEN and shows any parked provider, and one toggles accessibility
 * of the expandable area.
 */
package de.talnolor.maps.flyout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.android.map.R;
import de.talnolor.slidinguppanel.SlidingUpPanelLayout;
import de.talnolor.tracking.Webbug;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;


import de.talnolor.utils.ViewExtensionsKt;

/**
 * Flyout that overlays the map and shows the content of a {@link FlyoutProvider}.
 *
 * <p>
 * States:
 * <ul>
 * <li>{@link FlyoutState#CLOSED} (panel hidden)
 * <li>{@link FlyoutState#COLLAPSED}
 * <li>{@link FlyoutState#ANCHORED}
 * <li>{@link FlyoutState#EXPANDED}
 * <li>{@link FlyoutState#DRAGGING} (while the panel is dragged)
 * </ul>
 *
 * <p>UI:
 * Inflated from {@link R.layout#haf_view_flyout}.
 * <pre>
 * ├─ {@link #panel} (instance of {@link SlidingUpPanelLayout}, measured with {@code 0.75 x view height})
 * ├─ {@link #overlayContainer} (full size)
 * │  └─ Provider gets the container and can add overlays
 * ├─ {@link #contentContainer}
 * ├─ {@link #headerContainer}
 * │  └─ Provider fills it with its header view
 * ├─ {@link #expandableDivider}
 * ├─ {@link #expandableContainer}
 * │  └─ Provider can add static view or Fragment (which is committed to the fragment manager once the flyout becomes {@link SlidingUpPanelLayout.PanelState#EXPANDED})
 * ├─ {@link #footerDivider}
 * └─ {@link #footerContainer}
 *    └─ Provider can add static view
 * </pre>
 */
public final class Flyout extends ViewGroup {

    /**
     * Interval of the auto-hide chain: the first timeout runs 60,000 ms after show() or reattach,
     * and each run posts the next one while the flyout is open.
     */
    public static final long AUTO_HIDE_DELAY_MS = TimeUnit.SECONDS.toMillis(60);
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Created on the looper of the constructing thread and carries the auto-hide callbacks;
     * removeCallbacksAndMessages(null) is used to stop the whole chain at once.
     */
    public final Handler handler = new Handler();

    /**
     * Resolved once in the constructor; the views looked up with findViewById (handle, both
     * dividers) may be null and are null-checked before use, while the others come from required
     * ids.
     */
    public final SlidingUpPanelLayout panel;
    public final RelativeLayout overlayContainer;
    public final ViewGroup contentContainer;
    public final View handleView;
    public final ViewGroup headerContainer;
    public final ViewGroup expandableContainer;
    public final View expandableDivider;
    public final View footerDivider;
    public final ViewGroup footerContainer;

    /**
     * The provider that we wanted to show, but couldn't yet (see {@link #lifecycleOwner}),
     * or that is shown once the current one has been hidden.
     */
    public @Nullable FlyoutProvider pendingProvider;
    /**
     * Requested state for pendingProvider; whoever consumes it falls back to COLLAPSED when it is
     * null.
     */
    public @Nullable FlyoutState pendingState;
    /**
     * Provider whose views are bound; show() assigns it only after bindProvider(), so during
     * binding it still refers to the previous provider.
     */
    public @Nullable FlyoutProvider provider;
    /**
     * Set by HostLifecycleObserver on ON_START and cleared on ON_STOP; while null, show() parks
     * the provider and notifyListeners() stays silent.
     */
    public @Nullable LifecycleOwner lifecycleOwner;

    /**
     * Child fragment manager of the host fragment, set and cleared together with lifecycleOwner;
     * every fragment transaction is skipped while it is null.
     */
    public @Nullable FragmentManager fragmentManager;

    /**
     * Notified in list order from close(), show() and every panel slide or state change.
     */
    public final List<Listener> listeners = new ArrayList<>();

    /** How high the panel may expand; the shown provider sets it. */
    public ExpandHeight maxExpandHeight = ExpandHeight.DEFAULT;

    /**
     * Inflates the layout into this view, resolves the children, registers the three panel
     * listeners and then hides the panel, so the flyout starts CLOSED with no provider.
     */
    public Flyout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.haf_view_flyout, this);
        panel = (SlidingUpPanelLayout) ViewCompat.requireViewById(this, R.id.view_flyout_slider);
        overlayContainer = (RelativeLayout) ViewCompat.requireViewById(this, R.id.view_flyout_overlay_container);
        contentContainer = (ViewGroup) ViewCompat.requireViewById(this, R.id.view_flyout_content_container);
        handleView = findViewById(R.id.view_flyout_handle);
        headerContainer = (ViewGroup) ViewCompat.requireViewById(this, R.id.view_flyout_header_content_container);
        expandableDivider = findViewById(R.id.view_flyout_expandable_content_divider);
        expandableContainer = (ViewGroup) ViewCompat.requireViewById(this, R.id.view_flyout_expandable_content_container);
        footerDivider = findViewById(R.id.view_flyout_footer_divider);
        footerContainer = (ViewGroup) ViewCompat.requireViewById(this, R.id.view_flyout_footer_container);
        panel.addPanelSlideListener(new ProviderStateListener());
        panel.addPanelSlideListener(new PanelStateListener());
        panel.addPanelSlideListener(new AccessibilityListener());
        panel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * @param keepPending if true, a pending provider is kept and shown once the flyout has been hidden
     * @see SlidingUpPanelLayout#setPanelState(SlidingUpPanelLayout.PanelState)
     */
    @MainThread
    public final void close(boolean keepPending) {
        // Dropping the parked provider means the HIDDEN handler will have nothing to show next.
        if (!keepPending) {
            pendingProvider = null;
            pendingState = null;
        }
        // Already hidden: no listener call and no panel change, although a pending provider
        // cleared above stays cleared.
        if (getState() == FlyoutState.CLOSED) {
            return;
        }
        // the old provider is cleared in PanelStateListener once the panel is hidden,
        // here we only notify the listeners and trigger the slide down
        if (pendingProvider == null) {
            // onFlyoutClosed fires only when nothing is parked; when show() closes the panel to
            // swap providers, listeners hear nothing here and get onProviderShown once the parked
            // provider is shown.
            for (Listener listener : listeners) {
                listener.onFlyoutClosed();
            }
        }
        panel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /** Sets how high the panel may expand. */
    public final void setMaxExpandHeightConstraint(ExpandHeight maxExpandHeight) {
        // requestLayout makes onMeasure recompute the panel height from the new constraint.
        this.maxExpandHeight = maxExpandHeight;
        requestLayout();
    }

    /** Sets whether the user may drag the panel. */
    public final void setDraggable(boolean draggable) {
        panel.setTouchEnabled(draggable);
    }

    @MainThread
    public final void collapse() {
        panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Prefers the parked provider, so the auto-hide timeout reaches the provider about to be shown
     * rather than the one sliding away.
     */
    public final @Nullable FlyoutProvider getActiveProvider() {
        return pendingProvider != null ? pendingProvider : provider;
    }

    public final FlyoutState getState() {
        // Maps each panel state one to one; any other panel state value throws.
        switch (panel.getPanelState()) {
            case EXPANDED:
                return FlyoutState.EXPANDED;
            case COLLAPSED:
                return FlyoutState.COLLAPSED;
            case ANCHORED:
                return FlyoutState.ANCHORED;
            case HIDDEN:
                return FlyoutState.CLOSED;
            case DRAGGING:
                return FlyoutState.DRAGGING;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * initialState must be COLLAPSED, ANCHORED or EXPANDED; CLOSED (ordinal 0) and DRAGGING
     * (ordinal 4) throw before any field changes. For example ANCHORED has ordinal 2 and becomes
     * PanelState.ANCHORED.
     */
    @MainThread
    public final void show(FlyoutProvider newProvider, FlyoutState initialState, boolean slideDownFirst) {
        SlidingUpPanelLayout.PanelState panelState;
        switch (initialState.ordinal()) {
            case 1:
                panelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
                break;
            case 2:
                panelState = SlidingUpPanelLayout.PanelState.ANCHORED;
                break;
            case 3:
                panelState = SlidingUpPanelLayout.PanelState.EXPANDED;
                break;
            default:
                throw new IllegalArgumentException("initial state must be one of COLLAPSED, ANCHORED, EXPANDED");
        }
        // Any earlier parked provider is dropped, so the latest call wins.
        pendingProvider = null;
        pendingState = null;
        // no started host yet, the provider is shown once the host is started
        if (lifecycleOwner == null) {
            pendingProvider = newProvider;
            pendingState = initialState;
            return;
        }
        boolean hidden = panel.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN;
        // existing flyout should slide down first, then pending can slide up again and that is handled by PanelStateListener
        if (!hidden && slideDownFirst) {
            // Parking the provider and calling close(true) keeps it through the close; once the
            // panel reports HIDDEN, PanelStateListener calls show() again, and with the panel
            // hidden that call takes the direct path below.
            this.pendingProvider = newProvider;
            this.pendingState = initialState;
            close(true);
            return;
        }
        // Binding before provider is reassigned lets setupExpandableContent remove the outgoing
        // provider's fragment first.
        bindProvider(newProvider);
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null) {
            newProvider.attach(this, owner);
        }
        this.provider = newProvider;
        for (Listener listener : listeners) {
            listener.onProviderShown(this, newProvider);
        }
        // The panel moves to the requested state only after views are bound and listeners
        // informed.
        panel.setPanelState(panelState);
        // Earlier timeout callbacks are removed here, so repeated show() calls without hiding
        // leave only one timeout chain running.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> onAutoHideTimeout(this), AUTO_HIDE_DELAY_MS);
    }

    /**
     * Makes target the panel's drag view; for expandable providers a tap collapses from EXPANDED
     * or ANCHORED, and otherwise opens to ANCHORED when the anchor point is below 1.0, or to
     * EXPANDED when it is 1.0 or more. For other providers the tap listener is removed so one set
     * for a previous provider does not linger.
     */
    public final void setupDragView(View target, FlyoutProvider provider) {
        panel.setDragView(target);
        if (provider.isExpandable()) {
            target.setOnClickListener(view -> {
                if (panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                        || panel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    collapse();
                } else if (panel.getAnchorPoint() < 1.0f) {
                    panel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                } else {
                    panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            });
        } else {
            target.setOnClickListener(null);
        }
    }

    /**
     * Rebuilds the expandable area; the divider and container are shown only for expandable
     * providers (0 and 8 are View.VISIBLE and View.GONE).
     */
    public final void setupExpandableContent(FlyoutProvider provider) {
        View divider = expandableDivider;
        ViewGroup viewGroup = expandableContainer;
        if (divider != null) {
            ViewKt.setVisible(divider, provider.isExpandable());
        }
        viewGroup.setVisibility(provider.isExpandable() ? 0 : 8);
        // this.provider is still the outgoing provider here, because bindProvider runs before
        // show() reassigns it, so its fragment is removed before the container is emptied.
        if (this.provider != null) {
            Fragment fragment = this.provider.getFragment();
            if (fragment != null) {
                FragmentManager fm = fragmentManager;
                if (fm != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitNowAllowingStateLoss();
                }
            }
        }
        viewGroup.removeAllViews();
        Object content = provider.getFragment();
        if (content != null) {
            // The fragment is committed only if the panel is already EXPANDED; otherwise
            // PanelStateListener adds it when the panel reaches EXPANDED.
            if (panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                FragmentManager fm = fragmentManager;
                if (fm != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.add(viewGroup.getId(), (Fragment) content);
                    transaction.commitNowAllowingStateLoss();
                }
            }
            // Fragment content is dragged by its header only, with nested scrolling turned off.
            View headerView = findViewById(R.id.view_flyout_header_container);
            setupDragView(headerView, provider);
            (panel).setNestedScrollingEnabled(false);
        } else {
            // View content is dragged by the header alone when isHeaderDragOnly(), otherwise by
            // the whole content container, and nested scrolling is enabled only in the latter
            // case.
            content = provider.createView(viewGroup);
            if (content != null) {
                // A view can have one parent, so it is detached from any earlier container before
                // addView, which would otherwise throw.
                ViewExtensionsKt.removeFromParent((View) content);
                viewGroup.addView((View) content);
                setupDragView(provider.isHeaderDragOnly() ? findViewById(R.id.view_flyout_header_container) : contentContainer, provider);
                (panel).setNestedScrollingEnabled(!provider.isHeaderDragOnly());
            } else {
                content = null;
            }
        }
        if (content == null) {
            // Providers with neither fragment nor view are dragged via the content container.
            setupDragView(contentContainer, provider);
        }
    }

    /**
     * The footer divider shows only when there is a footer view and the provider is not a
     * FooterlessProvider; the container is emptied first so an old footer never remains.
     */
    public final void setupFooter(FlyoutProvider provider) {
        View footerView = provider.getFooterView();
        if (footerDivider != null) {
            // footerless providers get no divider
            ViewKt.setVisible(footerDivider, footerView != null && !(provider instanceof FooterlessProvider));
        }
        footerContainer.removeAllViews();
        if (footerView != null) {
            ViewGroup viewGroup = footerContainer;
            ViewExtensionsKt.removeFromParent(footerView);
            viewGroup.addView(footerView);
        }
    }

    public final void setupHeader(FlyoutProvider provider) {
        // Replaces the header view, then wires the close button found inside the new header, if
        // there is one.
        headerContainer.removeAllViews();
        ViewGroup headerContainer = this.headerContainer;
        View headerView = provider.getHeaderView();
        ViewExtensionsKt.removeFromParent(headerView);
        headerContainer.addView(headerView);
        View closeButton = headerContainer.findViewById(R.id.image_map_flyout_close);
        // A close button that already has a click listener keeps it; otherwise a tap sends a
        // tracking event whose type is lower-cased with underscores turned into hyphens (A_B
        // becomes a-b) and closes with the parked provider dropped.
        if (closeButton != null && !closeButton.hasOnClickListeners()) {
            closeButton.setOnClickListener((v) -> {
                Webbug.trackEvent("mapflyout-close-pressed", new Webbug.Param("type", provider.getTrackingFlyoutType().toLowerCase(Locale.ROOT).replace('_', '-')));
                closeWithDefaults(this, false, 1);
            });
        }
        View view = this.handleView;
        // Without a handle view nothing more is needed; otherwise the handle is visible only for
        // draggable providers.
        if (view == null) {
            return;
        }
        ViewKt.setVisible(view, provider.isDraggable());
    }

    /**
     * Fills header, expandable content and footer, then the overlays; the overlay container is
     * cleared so only this provider's overlays remain.
     */
    public final void bindProvider(FlyoutProvider provider) {
        setupHeader(provider);
        setupExpandableContent(provider);
        setupFooter(provider);
        overlayContainer.removeAllViews();
        for (View overlay : provider.provideOverlays(overlayContainer)) {
            ViewGroup viewGroup = overlayContainer;
            ViewExtensionsKt.removeFromParent(overlay);
            viewGroup.addView(overlay);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // place panel so that its bottom is at the view height and the top is view height - panel height
        int bottomY = bottom - top;
        // For a flyout 2000 px tall with a 1500 px panel, bottomY is 2000 and the panel spans y
        // 500 to 2000.
        panel.layout(0, bottomY - panel.getMeasuredHeight(), right - left, bottomY);
        // overlay container is placed at the top left with its measured (full) size
        overlayContainer.layout(0, 0, overlayContainer.getMeasuredWidth(), overlayContainer.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes are taken from the specs whatever their mode. With 2000 px height, DEFAULT
        // gives the panel 1500 px, Fixed(1800) gives 1800 and Fixed(2400) is capped at 2000.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // the panel takes the full width and the provider's maximum height (by default 75% of the
        // parent height)
        panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(maxExpandHeight.toPixels(height), MeasureSpec.EXACTLY));
        // overlay container takes the full width/height
        overlayContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onAttachedToWindow() {
        // Pending callbacks are cleared first so only one chain runs, and the chain restarts only
        // while open, since onDetachedFromWindow removed it.
        super.onAttachedToWindow();
        handler.removeCallbacksAndMessages(null);
        if (getState().compareTo(FlyoutState.CLOSED) > 0) {
            handler.postDelayed(() -> onAutoHideTimeout(this), AUTO_HIDE_DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes all timeouts so none fire while the view is detached.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * The height the panel may expand to: a part of the flyout's height, or fixed pixels (at most
     * the flyout's height).
     */
    public abstract static class ExpandHeight {
        /**
         * Caps the panel at 75% of the flyout height.
         */
        public static final Relative DEFAULT = new Relative(0.75f);

        public abstract int toPixels(int availableHeight);

        public static final class Relative extends ExpandHeight {
            public final float fraction;

            public Relative(float fraction) {
                this.fraction = fraction;
            }

            @Override
            public int toPixels(int availableHeight) {
                // Truncates toward zero: 0.75 of 1333 px is 999.75, giving 999; the fraction
                // itself is not clamped.
                return (int) (fraction * availableHeight);
            }
        }

        public static final class Fixed extends ExpandHeight {
            public final int height;

            public Fixed(int height) {
                this.height = height;
            }

            @Override
            public int toPixels(int availableHeight) {
                // Never exceeds the available height: 1800 with 1500 available gives 1500.
                return Math.min(height, availableHeight);
            }
        }
    }

    /**
     * CLOSED comes first, so compareTo(CLOSED) > 0 is true for every open or dragging state, and
     * show() relies on ordinals 1 to 3 being COLLAPSED, ANCHORED and EXPANDED.
     */
    public enum FlyoutState {
        CLOSED, COLLAPSED, ANCHORED, EXPANDED, DRAGGING
    }

    public interface Listener {
        /**
         * The flyout is being closed without another provider to show.
         */
        @MainThread
        void onFlyoutClosed();

        /**
         * Indicates that a new provider is ready and now shown.
         */
        @MainThread
        void onProviderShown(@NonNull Flyout flyout, @NonNull FlyoutProvider flyoutProvider);

        /**
         * Sliding flyout has moved.
         */
        @MainThread
        void onFlyoutMoved(@NonNull Flyout flyout, @NonNull FlyoutState flyoutState, int visibleHeight);
    }

    public static void closeWithDefaults(Flyout flyout, boolean keepPending, int defaultsMask) {
        // Bit 1 of defaultsMask forces keepPending to false, so mask 1 always drops a parked
        // provider; other bits have no effect.
        if ((defaultsMask & 1) != 0) {
            keepPending = false;
        }
        flyout.close(keepPending);
    }

    /**
     * While the flyout is open, reschedules itself and notifies the active provider
     * via {@link FlyoutProvider#onTimeout()}.
     */
    public static final void onAutoHideTimeout(Flyout flyout) {
        // Only an open flyout continues the chain; once CLOSED nothing is posted and the chain
        // ends. The next run is queued before the provider is told, so the timeout repeats
        // whatever onTimeout does.
        if (flyout.getState().compareTo(FlyoutState.CLOSED) > 0) {
            flyout.handler.postDelayed(() -> onAutoHideTimeout(flyout), AUTO_HIDE_DELAY_MS);
            FlyoutProvider provider = flyout.getActiveProvider();
            if (provider != null) {
                provider.onTimeout();
            }
        }
    }

    /**
     * Listener with empty default implementations.
     */
    public static class ListenerAdapter implements Flyout.Listener {
        @Override
        public void onFlyoutClosed() {
        }

        @Override
        @MainThread
        public void onFlyoutMoved(@NonNull Flyout flyout, @NonNull FlyoutState state, int bottomInsets) {
        }

        @Override
        public void onProviderShown(@NonNull Flyout flyout, @NonNull FlyoutProvider flyoutProvider) {
        }
    }

    public final class AccessibilityListener implements SlidingUpPanelLayout.PanelSlideListener {
        @Override // de.talnolor.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
        public void onPanelSlide(@NonNull View view, float slideOffset) {
        }

        @Override // de.talnolor.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
        public void onPanelStateChanged(@NonNull View view, @NonNull SlidingUpPanelLayout.PanelState previousState, @NonNull SlidingUpPanelLayout.PanelState newState) {
            // The expandable area is reachable by accessibility services only while EXPANDED or
            // ANCHORED; in every other state it and its descendants are hidden from them.
            switch (newState) {
                case EXPANDED:
                case ANCHORED:
                    expandableContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    return;
                default:
                    expandableContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    return;
            }
        }
    }

    public final class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {
        @Override // de.talnolor.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
        public void onPanelSlide(@NonNull View view, float slideOffset) {
        }

        @Override // de.talnolor.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
        public void onPanelStateChanged(@NonNull View view, @NonNull SlidingUpPanelLayout.PanelState previousState, @NonNull SlidingUpPanelLayout.PanelState newState) {
            // On HIDDEN the timeout chain stops, overlays are cleared and the provider's fragment
            // is removed before any parked provider is shown.
            if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                handler.removeCallbacksAndMessages(null);
                overlayContainer.removeAllViews();
                if (provider != null) {
                    Fragment fragment = provider.getFragment();
                    if (fragment != null) {
                        FragmentManager fm = fragmentManager;
                        if (fm != null) {
                            FragmentTransaction transaction = fm.beginTransaction();
                            transaction.remove(fragment);
                            transaction.commitNowAllowingStateLoss();
                        }
                    }
                }
                if (pendingProvider != null) {
                    FlyoutProvider next = pendingProvider;
                    FlyoutState state = pendingState;
                    // With the panel now hidden this show() binds and slides up directly; a null
                    // pendingState falls back to COLLAPSED.
                    show(next, state != null ? state : FlyoutState.COLLAPSED, true);
                    pendingProvider = null;
                    pendingState = null;
                }
            }
            // Commits the fragment that setupExpandableContent deferred; replace swaps out
            // whatever fragment the container already holds.
            if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                if (provider != null) {
                    Fragment fragment = provider.getFragment();
                    if (fragment != null) {
                        Flyout flyout = Flyout.this;
                        if (flyout.panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                            FragmentManager fm = flyout.fragmentManager;
                            if (fm != null) {
                                FragmentTransaction transaction = fm.beginTransaction();
                                transaction.replace(expandableContainer.getId(), fragment);
                                transaction.commitNowAllowingStateLoss();
                            }
                        }
                    }
                }
            }
        }
    }

    public final class ProviderStateListener implements SlidingUpPanelLayout.PanelSlideListener {
        @Override // de.talnolor.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
        public void onPanelSlide(@NonNull View view, float slideOffset) {
            // Every slide step reports the new position to listeners.
            notifyListeners();
        }

        @Override // de.talnolor.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
        public void onPanelStateChanged(@NonNull View view, @NonNull SlidingUpPanelLayout.PanelState previousState, @NonNull SlidingUpPanelLayout.PanelState newState) {
            notifyListeners();
            // Dispatches on the new panel state's ordinal: 0 calls trackExpanded, 1 calls
            // trackCollapsed, and 3 calls onClosed, passing whether a provider is parked.
            int ordinal = newState.ordinal();
            if (ordinal == 0) {
                FlyoutProvider current = provider;
                if (current != null) {
                    current.trackExpanded();
                }
            } else if (ordinal == 1) {
                FlyoutProvider current = provider;
                if (current != null) {
                    current.trackCollapsed();
                }
            } else if (ordinal == 3) {
                FlyoutProvider current = provider;
                if (current != null) {
                    current.onClosed(pendingProvider != null, false);
                }
            }
        }

        public final void notifyListeners() {
            LifecycleOwner owner = lifecycleOwner;
            if (owner != null) {
                Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle != null) {
                    androidx.lifecycle.Lifecycle.State currentState = lifecycle.getCurrentState();
                    // Listeners hear movement only while a host is at least CREATED.
                    if (currentState != null && currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
                        for (Listener change : listeners) {
                            Flyout flyout = Flyout.this;
                            FlyoutState state = flyout.getState();
                            Flyout host = Flyout.this;
                            // visibleHeight is the panel height minus the top of its child at
                            // index 1: a 1500 px panel whose child starts at 1200 reports 300 px;
                            // get throws if the panel has fewer than two children.
                            change.onFlyoutMoved(flyout, state, host.panel.getHeight() - ViewGroupKt.get(host.panel, 1).getTop());
                        }
                    }
                }
            }
        }
    }
}
