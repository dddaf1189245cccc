/*
 * Menu callback for a ticketing screen that shows the cart action only when the backend and the
 * user settings allow a cart and the cart has items or pending content. When shown, the action
 * view displays the item count. Taps on the action view and selections of the menu item both open
 * the fragment's cart.
 */
package talnolor;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import de.rendavia.mticket.TicketingFragment;
import de.tickeos.mobile.android.R;

public final class CartMenuCallback implements MenuCallbacks {
    public final TicketingFragment activity;
    public final Context context;

    public CartMenuCallback(TicketingFragment activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onCreateMenu(Menu mMainMenu, MenuInflater inflater) {
    }

    @Override
    public final void onPrepareMenu(Menu mMainMenu) {
        MenuItem item = mMainMenu.findItem(R.id.action_cart);
        // A menu without the cart item is left untouched.
        if (item == null) {
            return;
        }
        TicketingFragment activity = this.activity;
        CartState cart = activity.getCartManager().getState();
        // The item is hidden if either switch is off, or if the cart has no items and nothing
        // pending.
        if (!AppConfig.getCurrentBackend().isCartEnabled() || !ServiceLocator.getService(this.context).getSettings().isShoppingCartEnabled() || (cart.getContent().getItems().isEmpty() && !cart.getContent().hasPending())) {
            item.setVisible(false);
            return;
        }
        View actionView = item.getActionView();
        TextView labelView = actionView.findViewById(R.id.tickeos_menu_item_cart_quantity);
        // The badge is only updated when there are items, so a cart with only pending content
        // keeps whatever text the label already had.
        if (labelView != null && !cart.getContent().getItems().isEmpty()) {
            labelView.setText(String.valueOf(cart.getContent().getItems().size()));
            // The item count both picks the plural form and fills the format, e.g. 3 items selects
            // the plural text for 3.
            actionView.setContentDescription(activity.getContext().getResources().getQuantityString(R.plurals.eos_ms_tickeos_talkback_cart_menu, cart.getContent().getItems().size(), cart.getContent().getItems().size()));
        }
        // The item has its own action view, so clicks need a listener on that view rather than
        // relying on menu selection.
        actionView.setOnClickListener(new CartClickListener(this, item));
        item.setVisible(true);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cart) {
            this.activity.openCart();
        }
        // Returns true for every item, including items other than the cart, so all of them count
        // as handled.
        return true;
    }
}
