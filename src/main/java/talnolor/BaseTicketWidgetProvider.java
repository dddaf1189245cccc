/*
 * Base class for home-screen widgets that show a list: it builds their RemoteViews, stores each
 * widget's size and request code in an AppWidgetDao, and routes broadcasts. Subclasses supply the
 * reload PendingIntent, the item-click handling and a request code. The request code is stored
 * with each new widget and mixed into the list click PendingIntent. Updates and size changes
 * rebuild views through buildViews, which picks the list layout or an empty layout from the
 * current backend state. The nested WidgetUserListener turns session, network, login and ticket
 * events into refreshes of the two concrete providers.
 */
package talnolor;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import de.tickeos.mobile.android.R;

public abstract class BaseTicketWidgetProvider extends AppWidgetProvider {

    /**
     * Null until first needed; each callback that uses it creates it from the context it was
     * given.
     */
    public AppWidgetDao widgetStore;

    /**
     * Supplies the PendingIntent bound to the reload button on every list layout.
     */
    public abstract PendingIntent createReloadIntent(Context context);

    /**
     * Called from onReceive for clicks on list items sent through the item-click template.
     */
    public abstract void handleItemClick(Context context, Intent intent);

    /**
     * Stored in each new WidgetState and ORed into the item-click request code, so each provider
     * type gets its own PendingIntent.
     */
    public abstract int getRequestCode();

    /**
     * The list layout is used when the current backend is configured or has a session. Otherwise
     * the empty layout is returned with no adapter, click template or reload button attached.
     */
    public final RemoteViews buildViews(Context context, WidgetState widget) {
        if (AppConfig.getCurrentBackend().isConfigured() || AppConfig.getCurrentBackend().hasSession()) {
            return buildListViews(context, widget);
        } else {
            return new RemoteViews(context.getPackageName(), R.layout.eos_ms_tickeos_widget_empty);
        }
    }

    public RemoteViews buildListViews(Context context, WidgetState widget) {
        int widgetId = widget.getWidgetId();

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.eos_ms_tickeos_widget);

        // Show list items
        Intent adapter = new Intent();
        adapter.setClassName(context, "de.rendavia.mticket.services.widget.AppWidgetListService");
        adapter.putExtra(WidgetService.WIDGET_ID_EXTRA, widgetId);
        // Intents that differ only in extras compare equal under Intent.filterEquals, so the
        // widget id also goes into the data URI to keep each widget's adapter distinct.
        adapter.setData(Uri.parse("content://tickeos.de/widget/" + widgetId));

        views.setRemoteAdapter(R.id.tickeos_listview, adapter);
        views.setEmptyView(R.id.tickeos_listview, R.id.tickeos_tv_empty);

        // Set intent to handle item onclick
        Intent itemClick = new Intent(context, getClass());
        itemClick.setAction("ACTION_WIDGET_LIST_ITEM_CLICK");
        // The request code is 0xe0530000 ORed with the subclass code, so a code of 1 gives
        // 0xe0530001. FLAG_UPDATE_CURRENT replaces the extras of an existing matching
        // PendingIntent, and FLAG_MUTABLE lets each list item's fill-in intent add its own data.
        PendingIntent listItemIntent = PendingIntent.getBroadcast(context, 0xe0530000 | getRequestCode(), itemClick, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        views.setPendingIntentTemplate(R.id.tickeos_listview, listItemIntent);

        // Reload text
        if (widget.getWidth() >= 0 && widget.getWidth() < 250) {
            // Reached for a known width from 0 to 249, such as 180, which blanks the reload label.
            // An unknown width of -1 falls through to the else branch and shows the text.
            views.setTextViewText(R.id.tickeos_tv_reload, "");
        } else {
            views.setTextViewText(R.id.tickeos_tv_reload, context.getText(R.string.eos_ms_tickeos_widget_reload));
        }

        // Reload button
        PendingIntent refreshIntent = createReloadIntent(context);
        views.setOnClickPendingIntent(R.id.tickeos_reload, refreshIntent);
        return views;
    }

    /**
     * Update the given widgets.
     *
     * @param context          Context
     * @param appWidgetManager AppWidgetManager
     * @param appWidgetIds     IDs of the widgets to update
     */
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (null == widgetStore) {
            widgetStore = new AppWidgetDao(context);
        }

        // A widget with no stored record gets one, saved before its views are built, so later size
        // changes find it.
        for (int appWidgetId : appWidgetIds) {
            WidgetState state = widgetStore.findWidget(appWidgetId);

            if (null == state) {
                // Width and height of -1 mean unknown, which makes buildListViews show the reload
                // text.
                state = new WidgetState(appWidgetId, -1, -1, getRequestCode());
                widgetStore.saveWidget(state);
            }

            RemoteViews views = buildViews(context, state);
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(state.getWidgetId(), views);
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                                int appWidgetId, Bundle newOptions) {
        // Only the maximum width and height are used. If either is missing, the method returns
        // without touching the store or the views.
        int width = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, -1);
        int height = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, -1);
        int oldWidth;

        // ignore width / height, we do not know
        if (width == -1 || height == -1) {
            return;
        }

        if (null == widgetStore) {
            widgetStore = new AppWidgetDao(context);
        }

        WidgetState widget = widgetStore.findWidget(appWidgetId);
        if (null != widget) {
            // abort if nothing has changed
            oldWidth = widget.getWidth();
            // Same size as the stored one: nothing is saved or redrawn.
            if (width == oldWidth && height == widget.getHeight()) {
                return;
            }
        } else {
            // A widget not yet stored counts as having an unknown old width of -1, which always
            // forces the views to be rebuilt below.
            oldWidth = -1;
        }
        if (null == widget) {
            // this widget is not known to us, create a new one
            widget = new WidgetState(appWidgetId, width, height, getRequestCode());
        } else {
            widget.setWidth(width);
            widget.setHeight(height);
        }
        widgetStore.saveWidget(widget);

        // Views are rebuilt only when the old width is unknown or the width crosses 250, the point
        // where the reload label is shown or hidden. For example, 200 to 240 skips the rebuild,
        // while 240 to 260 rebuilds.
        if (oldWidth < 0 || (oldWidth < 250 ? 1 : 0) != (width < 250 ? 1 : 0)) {
            appWidgetManager.updateAppWidget(appWidgetId, buildViews(context, widget));
        }

        // notifyAppWidgetViewDataChanged makes the list's adapter reload its items, so only a
        // change of SizeClass between the old and new width triggers it.
        if (SizeClass.sizeClassOf(width) != SizeClass.sizeClassOf(oldWidth)) {
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.tickeos_listview);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        if (null == widgetStore) {
            widgetStore = new AppWidgetDao(context);
        }
        // Removes the stored records of the deleted widgets, passing false where onRestored passes
        // true.
        widgetStore.deleteWidgets(appWidgetIds, false);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Initialization comes first because the branches below call into the library.
        LibraryInternal.initialize(context);

        String action = intent.getAction();

        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // After a reboot the stored widget-update uptime entry is reset, and both providers
            // refresh.
            UptimeStore.reset(context, UptimeKey.WIDGET_UPDATE_UPTIME);

            TicketWidgetProvider.refresh(context);
            CompactWidgetProvider.refresh(context);
        } else if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            // app language has changed, update localized manifest / tickets
            if (getWidgetIds(context, CompactWidgetProvider.class).length > 0) {
                LocaleUtils.clearCache(context);
                LibraryInternal.syncTickets(context, true, true, false);
            }

            if (getWidgetIds(context, TicketWidgetProvider.class).length > 0) {
                LocaleUtils.clearLocalizedCache(context);
                LibraryInternal.syncManifest(context, true, false);
            }
        } else if (TicketWidgetProvider.ACTION_UPDATE.equals(action)) {
            TicketWidgetProvider.refresh(context);
        } else if (CompactWidgetProvider.ACTION_UPDATE.equals(intent.getAction())) {
            CompactWidgetProvider.refresh(context);
        } else if ("ACTION_WIDGET_LIST_ITEM_CLICK".equals(action)) {
            handleItemClick(context, intent);
        }

        // Runs for every action after the custom handling, so the standard widget broadcasts still
        // reach onUpdate, onDeleted, onRestored and onAppWidgetOptionsChanged.
        super.onReceive(context, intent);
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        if (null == widgetStore) {
            widgetStore = new AppWidgetDao(context);
        }
        // Only the new ids are passed on, with true as the second argument; the old ids are not
        // used.
        widgetStore.deleteWidgets(newWidgetIds, true);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Return a list of all installed widget ids of the given widget provider class.
     *
     * @param context          Context
     * @param widgetProviderCl Widget provider class
     * @return Array list of widget IDs. Empty if no widget of the given provider class is installed.
     */
    public static int[] getWidgetIds(Context context, Class<? extends BaseTicketWidgetProvider> widgetProviderCl) {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, widgetProviderCl)
        );
    }

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Turns app events into widget refreshes; context must be set before any callback fires, since
     * every refresh uses it. Going online, status, session and login changes refresh compact
     * widgets, ticket changes refresh ticket widgets, and login, logout and reload also rebuild
     * both providers when the user id has changed.
     */
    public static final class WidgetUserListener implements SessionListener, NetworkListener,
            LoginStateListener, TicketListListener, ReloadListener, BackendChangeListener {

        public Context context;
        /**
         * User id seen at the last check; while it is null, the next check only records the id.
         */
        public String lastUserId;

        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onLoadFinished() {
        }

        @Override
        public void onError(HttpResponseStatus status) {
        }

        @Override
        public void onFailure(Throwable t) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onConnectionChanged(boolean isOnline, boolean isExpensive) {
            // Only reports of being online trigger a refresh; going offline does nothing.
            if (isOnline) {
                CompactWidgetProvider.refresh(context);
            }
        }

        @Override
        public void onStatusChanged(String statusMessage) {
            CompactWidgetProvider.refresh(context);
        }

        @Override
        public void onSessionChanged() {
            CompactWidgetProvider.refresh(context);
        }

        @Override
        public void onNotice(String notice) {
        }

        @Override
        public void onWarning(String warning) {
        }

        // login events

        @Override
        public void onUserLoggedIn() {
            CompactWidgetProvider.refresh(context);
            updateIfUserChanged();
        }

        @Override
        public void onUserLoggedOut() {
            CompactWidgetProvider.refresh(context);
            updateIfUserChanged();
        }

        // ticket events

        @Override
        public void onTicketsChanged() {
            TicketWidgetProvider.refresh(context);
        }

        // reload event

        @Override
        public void onReload() {
            updateIfUserChanged();
        }

        @Override
        public void onResume() {
        }

        // update if user has changed

        public final void updateIfUserChanged() {
            String userId = AppConfig.getCurrentBackend().getUserId();

            // The rebuild happens only when a previous id exists and differs. For example, "a" to
            // "b" or "a" to null rebuilds, while null to "a" only records the id.
            if (null != lastUserId && !lastUserId.equals(userId)) {
                // user has changed, update the widget
                Context context = this.context;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] ids = BaseTicketWidgetProvider.getWidgetIds(context, TicketWidgetProvider.class);

                if (null != ids) {
                    // New provider instances are created because updateWidgets is an instance
                    // method; each one builds its own AppWidgetDao from this context.
                    new TicketWidgetProvider().updateWidgets(context, appWidgetManager, ids);
                }

                ids = BaseTicketWidgetProvider.getWidgetIds(context, CompactWidgetProvider.class);
                if (null != ids) {
                    new CompactWidgetProvider().updateWidgets(context, appWidgetManager, ids);
                }
            }

            // Recorded in every case, so the next call compares against the current user.
            lastUserId = userId;
        }
    }
}
