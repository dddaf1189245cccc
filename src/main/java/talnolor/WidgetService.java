/*
 * Supplies RemoteViews factories for app widgets and picks a compact or a ticket factory by the
 * widget's stored type. A widget not yet stored is typed from its provider class, saved with two
 * -1 fields, and then served. onCreate initializes the library and opens the widget store that
 * onGetViewFactory reads.
 */
package talnolor;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViewsService;

public final class WidgetService extends RemoteViewsService {
    public static final String WIDGET_ID_EXTRA = (WidgetService.class.getName() + ".WIDGET_ID");
    public AppWidgetDao widgetStore;

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        int type;
        // A missing extra reads as widget id 0.
        int intExtra = intent.getIntExtra(WIDGET_ID_EXTRA, 0);
        WidgetState findWidget = this.widgetStore.findWidget(intExtra);
        if (findWidget == null) {
            // The system is asked about the provider only for ids the store does not know. Missing
            // provider info throws, and so does a missing provider.
            AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(intExtra);
            ComponentName componentName = appWidgetInfo != null ? appWidgetInfo.provider : null;
            if (componentName != null) {
                // Ticket widget providers get type 2 and compact ones get type 1; any other
                // provider class throws.
                if (TicketWidgetProvider.class.getName().equals(componentName.getClassName())) {
                    type = 2;
                } else if (CompactWidgetProvider.class.getName().equals(componentName.getClassName())) {
                    type = 1;
                } else {
                    throw new IllegalArgumentException("onGetViewFactory: unknown provider: id=" + intExtra + " provider=" + componentName);
                }
                findWidget = new WidgetState(intExtra, -1, -1, type);
                this.widgetStore.insert(findWidget);
            } else {
                throw new IllegalArgumentException(Messages.withId(intExtra, "onGetViewFactory: missing provider: id="));
            }
        } else {
            type = findWidget.getType();
        }
        if (type == 1) {
            return new CompactWidgetViewsFactory(getApplicationContext(), this.widgetStore, findWidget);
        }
        if (type == 2) {
            return new TicketWidgetViewsFactory(getApplicationContext(), this.widgetStore, findWidget);
        }
        // A stored type other than 1 or 2 throws.
        throw new IllegalArgumentException(MessageBuilder.compose("onGetViewFactory: invalid widget type: id=", intExtra, " type=", type));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LibraryInternal.initialize(this);
        this.widgetStore = new AppWidgetDao(this);
    }
}
