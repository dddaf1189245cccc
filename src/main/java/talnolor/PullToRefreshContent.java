/*
 * Restart callback for the PullToRefresh composable. It stores every argument of one call and,
 * when invoked with a Composer, repeats the call with the same modifier, flags, refresh callback,
 * trigger distance, indicator and content.
 */
package talnolor;

import de.talnolor.utils.PullToRefreshKt;

public final class PullToRefreshContent implements Function2 {
    public final TriFunction content;
    public final int defaults;
    public final boolean refreshing;
    public final boolean enabled;
    public final boolean showRefreshingIndicator;
    public final boolean swipeEnabled;
    public final NoArgFunction onRefresh;
    public final float refreshTriggerDistance;
    public final TriFunction indicator;
    public final androidx.compose.ui.d modifier;
    /**
     * Change bits of the original call; bit 1 is set on them before each re-call, while defaults
     * is passed on as stored.
     */
    public final int changed;

    public PullToRefreshContent(androidx.compose.ui.d modifier, boolean refreshing, boolean enabled, boolean showRefreshingIndicator, boolean swipeEnabled, NoArgFunction onRefresh, float refreshTriggerDistance, TriFunction indicator, TriFunction content, int changed, int defaults) {
        this.modifier = modifier;
        this.refreshing = refreshing;
        this.enabled = enabled;
        this.showRefreshingIndicator = showRefreshingIndicator;
        this.swipeEnabled = swipeEnabled;
        this.onRefresh = onRefresh;
        this.refreshTriggerDistance = refreshTriggerDistance;
        this.indicator = indicator;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        // The second invoke argument is not used; only the Composer is taken from the call.
        Composer composer = (Composer) obj;
        int updatedChanged = RecomposeFlags.updateChangedFlags(changed | 1);
        PullToRefreshKt.PullToRefresh(modifier, refreshing, enabled, showRefreshingIndicator, swipeEnabled, onRefresh, refreshTriggerDistance, indicator, content, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
