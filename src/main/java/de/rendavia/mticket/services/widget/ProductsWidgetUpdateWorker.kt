/*
 * Builds the list of entries shown by the ticket home-screen widget, saves it to the widgetitem
 * table and asks every placed widget to reload its list view. doWork first injects the
 * repositories, then loadProducts fills the items list from favorites, then top sellers, then
 * category top sellers as a fallback, stopping at maxItems. Entries without a matching product are
 * dropped, except category entries. The table rows are replaced in one transaction, and a second
 * pass attaches product JSON and price to each entry. items, products and topSellerItems are
 * instance state that loadProducts fills and findProduct reads, so loading must finish before any
 * lookup.
 */
package de.rendavia.mticket.services.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.os.SystemClock
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import de.tickeos.mobile.android.R
import talnolor.AppConfig
import talnolor.CartProduct
import talnolor.CategoryTree
import talnolor.Favorite
import talnolor.FavoriteRepositoryImpl
import talnolor.JsonUtils
import talnolor.ListItemModel
import talnolor.PreferenceKey
import talnolor.PreferenceStore
import talnolor.ProductRepositoryImpl
import talnolor.ProductTicketInfo
import talnolor.ProductTreeUtils
import talnolor.ServiceLocator
import talnolor.SharedPrefsWrapper
import talnolor.TicketItem
import talnolor.TicketWidgetProvider
import talnolor.TopSellerRepository
import talnolor.TreeGroupKey
import talnolor.WidgetItemDbMapper
import javax.inject.Inject

public class ProductsWidgetUpdateWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    public companion object {
        /**
         * The key is built from the fully qualified class name, so it cannot clash with keys from
         * other classes.
         */
        public val WIDGET_TYPE: String = ProductsWidgetUpdateWorker::class.java.name + ".WIDGET_TYPE"
    }

    private lateinit var mItemPeer: WidgetItemDbMapper
    /**
     * The cap applies to the total across all three sources, not to each source.
     */
    private val maxItems = 10
    /**
     * Passed as the second TicketItem argument before each increment, so entries get consecutive
     * values 0, 1, 2 and so on in insertion order.
     */
    private var itemCount = 0
    @Inject
    lateinit var mFavoriteRepository: FavoriteRepositoryImpl
    @Inject
    lateinit var mTopSellerRepository: TopSellerRepository
    @Inject
    lateinit var productRepository: ProductRepositoryImpl
    @Inject
    lateinit var sharedPrefs: SharedPrefsWrapper
    /**
     * Replaced at the end of loadProducts; findProduct searches it for favorite entries (type 2).
     */
    private var products: List<Favorite> = ArrayList()
    /**
     * Holds every loaded top seller, including any past the cap, so findProduct can resolve type 3
     * entries.
     */
    private val topSellerItems = ArrayList<ListItemModel>()
    private val items = ArrayList<TicketItem>()

    override suspend fun doWork(): Result {
        val context = applicationContext
        // Must run before any @Inject field is read, otherwise the lateinit access throws
        // UninitializedPropertyAccessException.
        ServiceLocator.getService(context).inject(this)
        mItemPeer = WidgetItemDbMapper(context)

        sharedPrefs.putLong(PreferenceKey.WIDGET_UPDATE_UPTIME, SystemClock.uptimeMillis())
        loadProducts()

        // With nothing to show, the stored rows are still deleted so the widget cannot display
        // entries from an earlier run.
        if (items.isEmpty()) {
            // Clear the widget items in the database
            val db = mItemPeer.dbHelper.writableDatabase
            db.beginTransaction()
            try {
                val sb = StringBuilder()
                mItemPeer.appendWhere(sb)
                db.delete("widgetitem", sb.toString(), null)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }

            // Notify the widget to refresh its view
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, TicketWidgetProvider::class.java)
            )
            if (widgetIds.isNotEmpty()) {
                appWidgetManager.notifyAppWidgetViewDataChanged(
                    widgetIds,
                    R.id.tickeos_listview
                )
            }
        } else {
            // The index is managed by hand because removeAt shifts later entries left. For [A, B,
            // C] with B unmatched, i goes back from 1 and then forward to 1 again, so C is checked
            // at its new position.
            var i = 0
            while (i < items.size) {
                val item = items[i]
                val idx = i

                // Einträge ohne gefundenes Produkt entfernen, Kategorie-Einträge (Typ 1) bleiben
                if (findProduct(idx) == null && item.type != 1) {
                    items.removeAt(idx)
                    i--
                }
                i++
            }
            val db = mItemPeer.dbHelper.writableDatabase
            db.beginTransaction()
            try {
                val sb = StringBuilder()
                mItemPeer.appendWhere(sb)
                // The where string scopes the delete to this peer's widgetitem rows before the
                // current list is inserted.
                db.delete("widgetitem", sb.toString(), null)
                // One ContentValues is reused; clearing it keeps columns from the previous item
                // out of the next insert.
                val values = ContentValues()
                for (item in items) {
                    values.clear()
                    mItemPeer.writeValues(values, item)
                    // The returned row id is stored on the item so that saveItem can update the
                    // same row later.
                    val itemId = db.insert("widgetitem", null, values)
                    mItemPeer.setItemId(item, itemId)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            // This runs after the filter, so each index still matches the item that findProduct
            // looks up.
            for (i in 0 until items.size) {
                val item = items[i]
                val idx = i
                val p = findProduct(idx)
                // For category entries p is null, since findProduct only resolves types 2 and 3.
                item.dataString = JsonUtils.toJson(CartProduct::class.java, p)
                // The price is only overwritten when a product with a price was found; otherwise
                // the item keeps its current value.
                if (p != null && p.price != null) item.price = p.price.toString()
                mItemPeer.saveItem(item)
            }

            // Notify the widget to refresh its view
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, TicketWidgetProvider::class.java)
            )
            if (widgetIds.isNotEmpty()) {
                appWidgetManager.notifyAppWidgetViewDataChanged(
                    widgetIds,
                    R.id.tickeos_listview
                )
            }
        }

        return Result.success()
    }

    private suspend fun loadProducts() {
        val favorites = mFavoriteRepository.loadFavorites()
        itemCount = 0
        // Stays true only if no favorite and no top seller was added. Any added entry below the
        // cap clears it, and an entry that reaches the cap breaks before that but leaves itemCount
        // at maxItems, which also skips the fallback.
        var onlyTopSellers = true
        if (AppConfig.getCurrentBackend().supportsFavorites()) {
            for (favorite in favorites) {
                val ticketInfo = ProductTicketInfo.of(favorite)
                val ticketName = ticketInfo?.ticketName
                items.add(
                    TicketItem(
                        -1,
                        itemCount,
                        0,
                        2,   /* favorite */
                        favorite.favoriteId.toString(),
                        null,
                        favorite.favoriteName,
                        ticketName
                    )
                )
                // Pre-increment means the tenth added entry makes itemCount 10 and ends the loop.
                if (++itemCount >= maxItems) break
                onlyTopSellers = false
            }
        }
        if (itemCount < maxItems && AppConfig.getCurrentBackend().supportsTopSellers()) {
            val topSellers = mTopSellerRepository.getAll()
            for (topSeller in topSellers) {
                items.add(
                    TicketItem(
                        -1,
                        itemCount,
                        0,
                        3,   /* top seller */
                        topSeller.id.toString(),
                        null,
                        topSeller.title,
                        topSeller.subtitle
                    )
                )
                if (++itemCount >= maxItems) break
                onlyTopSellers = false
            }
            // All top sellers are kept here, not just those that fit under the cap.
            topSellerItems.addAll(topSellers)
        }
        if (itemCount < maxItems && onlyTopSellers) {
            loadCategoryTopSellers()
        }
        // Assigned only after both loops, which is fine because findProduct is first called from
        // doWork.
        this.products = favorites
    }

    private suspend fun loadCategoryTopSellers() {
        val context = applicationContext
        val jsonTree = PreferenceStore.getString(context, PreferenceKey.CATEGORIES_TREE, "")
        val categoryTree = JsonUtils.fromJson(CategoryTree::class.java, jsonTree)
        // When the stored tree cannot be read into a CategoryTree, an empty identifier list is
        // passed on, so loadProductActions gets no products.
        val products = if (categoryTree == null) {
            ArrayList()
        } else {
            // Only products under the group matching this TreeGroupKey are collected from the
            // tree.
            val topseller = ProductTreeUtils.findGroupItems(
                categoryTree.root,
                TreeGroupKey(
                    "topseller",
                    "tickeos"
                )
            )
            ProductTreeUtils.getAllProductIdentifiersFromTree(topseller)
        }
        val productActions = productRepository.loadProductActions(products)
        for (productAction in productActions) {
            items.add(
                TicketItem(
                    -1,
                    itemCount,
                    0,
                    1,   /* category */
                    productAction.productIdentifier.identifier,
                    null,
                    productAction.title,
                    productAction.subtitle
                )
            )
            // Return rather than break, because nothing follows the loop and the cap ends category
            // loading.
            if (++itemCount >= maxItems) return
        }
    }

    // Returns the product of the last matching favorite or top seller entry
    private fun findProduct(idx: Int): CartProduct? {
        // Favorites are matched by converting favoriteId to Long, and top sellers are matched as
        // Int. Any other type, including category type 1, returns null, which is why the removal
        // loop in doWork exempts type 1.
        val item = items[idx]
        var product: CartProduct? = null
        if (item.type == 2) {
            for (favorite in products) {
                if (favorite.favoriteId.toLong() == item.objectIdentifierAsLong)
                    product = favorite.ticketBundle
            }
        } else if (item.type == 3) {
            for (topSeller in topSellerItems) {
                if (topSeller.id == item.objectIdentifierAsInt)
                    product = topSeller.connection?.location
            }
        }
        return product
    }

}
