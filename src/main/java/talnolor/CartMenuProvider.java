/*
 * Adds a cart action to a ticket list screen's menu, showing it only when the shopping cart is
 * enabled and holds items or pending items. The action shows the item count and toggles between
 * opening and leaving the summary screen.
 */
package talnolor;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import de.tickeos.mobile.android.R;

public final class CartMenuProvider implements MenuCallbacks {
   public final TicketListFragment fragment;
   public CartMenuProvider(TicketListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
      menuInflater.inflate(R.menu.eos_ms_product_cart, menu);
   }

   @Override
   public boolean onMenuItemSelected(MenuItem menuItem) {
      // Every selection returns true, including items other than the cart, so no other handler
      // sees a selection routed through this callback.
      if (menuItem.getItemId() == R.id.action_cart) {
         // If the summary is already the target, going back leaves it instead of stacking a second
         // SummaryFragment on top.
         if (fragment.getTargetFragment() instanceof SummaryFragment) fragment.isoParser.getNavigator().goBack();
         else fragment.showFragment(new SummaryFragment(), "SummaryFragment");
      }
      return true;
   }

   @Override
   public void onPrepareMenu(Menu menu) {
      MenuItem item = menu.findItem(R.id.action_cart);
      // The menu may lack the cart item, for example when it was built without the inflation
      // above, so nothing is done then.
      if (item != null) {
         Cart cartState = ServiceLocator.getService(fragment.requireContext()).getRepositories().getCartRepository().getCart();
         // Hidden unless all three hold: the backend enables the cart, the fragment's preferences
         // are enabled, and the cart has items or pending items.
         if (!(AppConfig.getCurrentBackend().isShoppingCartEnabled() && fragment.preferences.isEnabled() && (cartState.getContents().hasItems() || cartState.getContents().hasPendingItems()))) {
            item.setVisible(false);
         } else {
            View actionView = item.getActionView();
            TextView quantityTextView = actionView.findViewById(R.id.tickeos_menu_item_cart_quantity);
            // With only pending items the badge text and accessibility label stay unchanged; for
            // three items both use the count 3, with the plural form chosen by it.
            if (quantityTextView != null && cartState.getContents().hasItems()) {
               quantityTextView.setText(String.valueOf(cartState.getContents().getItems().size()));
               actionView.setContentDescription(fragment.getResources().getQuantityString(R.plurals.eos_ms_tickeos_talkback_cart_menu, cartState.getContents().getItems().size(), cartState.getContents().getItems().size()));
            }

            // The custom action view consumes clicks itself, so it forwards them through a
            // listener holding this provider and the item.
            actionView.setOnClickListener(new MenuItemClickListener(this, item));
            item.setVisible(true);
         }
      }
   }
}
