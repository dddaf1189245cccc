/*
 * App widget provider for a product list. It hands a one-time ProductsWidgetUpdateWorker request
 * to WorkManager, builds a broadcast that reloads the widget and sets the text for an empty list.
 * It also turns clicks on list items into a launch of the product screen, with the launch
 * arguments chosen by item type. onEnabled refreshes the existing list views and then calls
 * enqueueWidgetUpdate. That method does nothing when no instance of this widget exists or when
 * AppConfig turns the products widget off.
 */
package talnolor

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.rendavia.mticket.LaunchArguments
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateWorker
import de.tickeos.mobile.android.R

class TicketWidgetProvider : BaseTicketWidgetProvider() {

    companion object {

        /**
         * Keys are prefixed with this class's fully qualified name so they do not collide with
         * actions or extras from other components.
         */
        @JvmField
        val ACTION_UPDATE_WIDGET: String = TicketWidgetProvider::class.java.name + ".UPDATE_WIDGET"

        @JvmField
        val EXTRA_ITEM_TYPE: String = TicketWidgetProvider::class.java.name + ".ITEM_TYPE"
        @JvmField
        val EXTRA_OBJECT_IDENTIFIER: String = TicketWidgetProvider::class.java.name + ".OBJECT_IDENTIFIER"
        @JvmField
        val EXTRA_OBJECT_ID: String = TicketWidgetProvider::class.java.name + ".OBJECT_ID"
        @JvmField
        val EXTRA_DATA: String = TicketWidgetProvider::class.java.name + ".DATA"

        @JvmStatic
        fun enqueueWidgetUpdate(context: Context) {
            val widgetIds = BaseTicketWidgetProvider.getWidgetIds(context, TicketWidgetProvider::class.java)
            if (widgetIds.isEmpty()) {
                // no instances, don't bother with worker
                return
            }
            // Each call passes the worker's class name together with a newly built one-time
            // request.
            if (AppConfig.getInstance().isProductsWidgetEnabled()) {
                WorkManager.getInstance(context)
                    .b(
                        ProductsWidgetUpdateWorker::class.java.name,
                        OneTimeWorkRequest.Builder(ProductsWidgetUpdateWorker::class.java).build()
                    )
            }
        }

    }

    override fun createReloadIntent(context: Context): PendingIntent {
        val updateIntent = Intent(context, TicketWidgetProvider::class.java)
        // Tags the broadcast with widget type 2, the same value that getRequestCode returns.
        updateIntent.putExtra(ProductsWidgetUpdateWorker.WIDGET_TYPE, 2)
        updateIntent.action = ACTION_UPDATE_WIDGET
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for this request code and intent and
        // replaces its extras; FLAG_IMMUTABLE stops receivers from altering the intent.
        return PendingIntent.getBroadcast(
                context,
                -531496958,
                updateIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getRequestCode(): Int {
        return 2
    }

    override fun buildListViews(context: Context, widgetState: WidgetState): RemoteViews {
        val view = super.buildListViews(context, widgetState)
        view.setTextViewText(R.id.tickeos_tv_empty, context.getText(R.string.eos_ms_tickeos_widget_empty_products))
        return view
    }

    override fun handleItemClick(context: Context, intent: Intent) {
        // A missing item type falls back to -1, which matches no branch below, so the method
        // returns without launching anything.
        val itemType = intent.getIntExtra(EXTRA_ITEM_TYPE, -1)
        // The identifier arrives as JSON and is parsed before the type is checked, so it is parsed
        // even for types 2 and 3, which ignore it.
        val identifier = JsonUtils.fromJson(ProductIdentifier::class.java, intent.getStringExtra(EXTRA_OBJECT_IDENTIFIER)) as ProductIdentifier?
        val objectId = intent.getLongExtra(EXTRA_OBJECT_ID, -1L)
        val data = intent.getStringExtra(EXTRA_DATA)
        val arguments = LaunchArguments()
        when (itemType) {
            1 -> {
                // Type 1 opens the product screen by product identifier, puts null for the product
                // data and tags the launch with origin "widget".
                arguments.extras().putString("product_identifier", identifier!!.value)
                arguments.extras().putString(ProductScreenArguments.KEY_PRODUCT_DATA, null)
                arguments.extras().putString("origin", "widget")
                arguments.setLibraryAction(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN)
            }
            2 -> {
                // Type 2 passes the object id as the favorite id together with the raw item data
                // string.
                arguments.extras().putLong(ProductScreenArguments.KEY_FAVORITE_ID, objectId)
                arguments.extras().putString(ProductScreenArguments.KEY_ITEM_DATA, data)
                arguments.setLibraryAction(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN)
            }
            3 -> {
                // Type 3 passes the object id as the personal topseller id; toInt keeps only the
                // low 32 bits of larger ids.
                arguments.extras().putInt(ProductScreenArguments.KEY_PERSONAL_TOPSELLER_ID, objectId.toInt())
                arguments.extras().putString(ProductScreenArguments.KEY_ITEM_DATA, data)
                arguments.setLibraryAction(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN)
            }
            else -> return
        }
        val launchIntent = arguments.createIntent(context)
        // NEW_TASK lets an activity start from this non-activity context; CLEAR_TOP closes the
        // activities above an existing instance of the target.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(launchIntent)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val m = AppWidgetManager.getInstance(context)
        val ids = m.getAppWidgetIds(ComponentName(context, TicketWidgetProvider::class.java))
        if (ids.isNotEmpty()) {
            m.notifyAppWidgetViewDataChanged(ids, R.id.tickeos_listview)
        }
        enqueueWidgetUpdate(context)
    }

}
