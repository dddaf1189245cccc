/*
 * Runnable that opens a shop product list for one product reference. It records the product id as
 * the menu tag, runs the initialization check, requires the current backend to be available, then
 * reads a cached product category tree from preferences. If a top-level category matches the
 * reference, directly or through a nested group, it starts the shop activity for that category;
 * with no match or no cached tree it falls back to LibraryInternal.showProductList. Either way the
 * activity transition animation is then set to none.
 */
package talnolor;

import android.app.Activity;

import de.rendavia.mticket.TickeosLibrary;
import de.talnolor.ticketing.tickeos.MobileShopConnector;
import de.talnolor.ticketing.tickeos.MobileShopConnector.CategorySelection;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ProductListLauncher implements Runnable {
    public final boolean showProductTab;
    public final Activity activity;
    public final CategorySelection connectionInfo;
    public final String productId;

    public ProductListLauncher(MobileShopConnector connector, String productId, Activity activity, boolean showProductTab, CategorySelection categorySelection) {
        this.productId = productId;
        this.activity = activity;
        this.showProductTab = showProductTab;
        this.connectionInfo = categorySelection;
    }

    @Override
    public final void run() {
        MobileShopConnector.setMenuTag(this.productId);
        CopyOnWriteArraySet<UserListener> listeners = LibraryInternal.userListeners;
        // The initialization check runs before any preference or backend access.
        InitGuard.checkInitialized();
        Activity activity = this.activity;
        CategorySelection categorySelection = connectionInfo;
        // The reference is built from the selection's val$b and val$a, in that order.
        ProductRef ref = new ProductRef(categorySelection.val$b, categorySelection.val$a);
        // An unavailable backend ends run with MissingFeatureException, so no screen opens and the
        // transition override at the end is not reached.
        if (!AppConfig.getCurrentBackend().isAvailable()) {
            throw new MissingFeatureException("ProductList");
        }
        CustomerLanguageKey key = CustomerLanguageKey.CATEGORIES_TREE;
        ProductCategory v = null;
        String json = PreferenceStore.getString2(activity, key, null);
        ProductTree productTree = (ProductTree) JsonUtils.fromJson(ProductTree.class, json);
        // A null tree from JsonUtils.fromJson leads to the generic product list, the same as when
        // no category matches.
        if (productTree == null) {
            LibraryInternal.showProductList(activity, showProductTab);
        } else {
            for (TagInterface tagInterface : productTree.items) {
                if (!(tagInterface instanceof CategoryItemList)) {
                    continue;
                }
                CategoryItemList item = (CategoryItemList) tagInterface;
                ProductCategory category = item.getCategory();
                // Top-level categories are matched directly; a match inside a nested group
                // selects the top-level category that contains it.
                if (category.getKey().equals(ref)) {
                    v = item.getCategory();
                    break;
                } else if (ProductTreeUtils.containsGroup(item.getItems(), ref)) {
                    v = category;
                    break;
                }
            }
            // The matched category is stored as JSON under the PRODUCT_CATEGORY key, and the
            // activity is started for result with request code 8425.
            if (v != null) {
                de.rendavia.mticket.d launchArguments = new de.rendavia.mticket.d();
                if (showProductTab) {
                    launchArguments.d(TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
                }
                launchArguments.c().putString("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY", JsonUtils.toJson(v));
                launchArguments.a(TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
                activity.startActivityForResult(launchArguments.b(activity), 8425);
            } else {
                LibraryInternal.showProductList(activity, showProductTab);
            }
        }
        // Runs on both the fallback and the launch paths; zero for both arguments means no enter
        // or exit animation.
        activity.overridePendingTransition(0, 0);
    }
}
