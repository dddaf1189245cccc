/*
 * Shows the user's saved favorite products in a draggable list and lets them open, reorder, rename
 * or delete them. LoadFavoritesTask loads the favorites in the background and hands them to
 * onFavoritesLoaded. That callback builds the adapter and wires up the click, action and drag
 * listeners, so adapter and products are null until it runs. A drop calls onOrderChanged, which
 * writes the whole list back in the order shown. The rename and delete dialogs change the
 * in-memory list and adapter at once, while background tasks store each change. Tapping a favorite
 * either opens an external product screen or loads product details and opens them in
 * onProductLoaded.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.buyticket.task.ProductLoadTask;
import de.rendavia.mticket.buyticket.product.ExternalProductFragment;
import de.rendavia.mticket.buyticket.product.ProductHelper;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.util.ColorUtils;
import de.rendavia.mticket.model.product.FavoriteProduct;
import de.rendavia.mticket.model.product.ProductDetails;
import de.rendavia.mticket.model.ticket.external.ExternalTicket;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.view.draggablelistview.DragHoverListener;
import de.rendavia.mticket.view.draggablelistview.DraggableListView;
import de.rendavia.mticket.view.draggablelistview.DropListener;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;

public class FavoriteListFragment extends BaseCartFragment implements AdapterView.OnItemClickListener, ProductLoadTask.ProductLoadListener, ProductLoadCallback, DragHoverListener, DropListener
{
    private FavoriteListAdapter adapter;
    private DraggableListView<FavoriteProduct> listView;
    private ViewGroup actionsView;
    private ArrayList<FavoriteProduct> products;
    /**
     * Favorite whose product details are being loaded; onProductLoaded pairs the loaded details
     * with it.
     */
    private FavoriteProduct selectedProduct;
    /**
     * Each task field holds the latest task of its kind so that a new run can cancel the pending
     * one.
     */
    private AsyncTask<?, ?, ?> loadTask;
    private AsyncTask<ArrayList<FavoriteProduct>, ?, ?> saveTask;
    private AsyncTask<FavoriteProduct, ?, ?> deleteTask;
    private AsyncTask<FavoriteProduct, ?, ?> renameTask;
    /**
     * Favorite passed to the latest rename task; renameFavorite compares it by reference.
     */
    private FavoriteProduct renamingFavorite;
    private AsyncTask<Void, Void, ProductDetails> productTask;

    /**
     * Static helpers used by the dialog listeners in handleActionClick; they return the fragment's
     * fields, which stay null until favorites are loaded.
     */
    public static FavoriteListAdapter getAdapter(FavoriteListFragment fragment)
    {
        return fragment.adapter;
    }

    public static ArrayList<FavoriteProduct> getProducts(FavoriteListFragment fragment)
    {
        return fragment.products;
    }

    public static void saveFavorites(FavoriteListFragment fragment)
    {
        fragment.persistFavorites();
    }

    public static void renameFavorite(FavoriteListFragment fragment, FavoriteProduct favorite)
    {
        // A new rename of the same favorite cancels that favorite's previous rename task before
        // starting.
        if (fragment.renameTask != null && fragment.renamingFavorite == favorite)
        {
            fragment.renameTask.cancel(true);
        }
        // Nothing is started while the fragment has no context; the task gets the application
        // context rather than the activity.
        if (fragment.getContext() != null)
        {
            fragment.renamingFavorite = favorite;
            fragment.renameTask = new UpdateFavoriteTask(fragment.getContext().getApplicationContext()).execute(favorite);
        }
    }

    /**
     * Unlike renaming, starting a delete cancels whatever delete task is still pending, whichever
     * favorite it was for.
     */
    public static void deleteFavorite(FavoriteListFragment fragment, FavoriteProduct favorite)
    {
        if (fragment.deleteTask != null)
        {
            fragment.deleteTask.cancel(true);
        }
        if (fragment.getContext() != null)
        {
            fragment.deleteTask = new DeleteFavoriteTask(fragment.getContext().getApplicationContext()).execute(favorite);
        }
    }

    @Override
    public boolean isAuthenticationRequired()
    {
        // The favorite list can be opened without the user being logged in.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.favoritetlist, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        RelativeLayout retView = (RelativeLayout) inflater.inflate(R.layout.fragment_favoritelist, container, false);
        listView = (DraggableListView<FavoriteProduct>) retView.findViewById(R.id.tickeos_favorite_listview);
        listView.setEmptyView(retView.findViewById(R.id.tickeos_empty_view));
        actionsView = (ViewGroup) retView.findViewById(R.id.tickeos_listview_actions);
        // The list stays empty until the load callback sets an adapter, so the empty view is shown
        // meanwhile; each new view starts a fresh load.
        loadFavorites();
        return retView;
    }

    private void loadFavorites()
    {
        // A load already running is cancelled so only the newest result reaches onFavoritesLoaded.
        if (loadTask != null)
        {
            loadTask.cancel(true);
        }
        if (getContext() != null)
        {
            loadTask = new LoadFavoritesTask(this, getContext().getApplicationContext()).execute();
        }
    }

    // stores the favorites in the order currently shown by the list
    private void persistFavorites()
    {
        // Reading the list view's adapter gives the order on screen; this needs onFavoritesLoaded
        // to have set an adapter, since getAdapter() returns null before that.
        int count = listView.getAdapter().getCount();
        ArrayList<FavoriteProduct> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++)
        {
            // Indexes rise from 0, so add(i, ...) just appends.
            list.add(i, (FavoriteProduct) listView.getAdapter().getItem(i));
        }
        // An older pending save with an earlier snapshot is cancelled, because the new snapshot
        // holds the full list.
        if (saveTask != null)
        {
            saveTask.cancel(true);
        }
        if (getContext() != null)
        {
            saveTask = new SaveFavoritesTask(getContext().getApplicationContext()).execute(list);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        FavoriteProduct selectedFavorite = adapter.getItem(position);
        // External products open straight from the ticket stored in the favorite; all others first
        // load their product details in the background.
        if (selectedFavorite.getProduct().isExternal())
        {
            ExternalProductFragment f = new ExternalProductFragment();
            f.setTicket((ExternalTicket) selectedFavorite.getTicket());
            getEosFragmentManager().showFragment(f, "ExternalProductFragment");
        }
        else
        {
            FavoriteProduct favorite = adapter.getItem(position);
            selectProductTask(favorite);
        }
    }

    private void selectProductTask(FavoriteProduct favorite)
    {
        // Only the favorite tapped last should open, so any earlier details load is cancelled;
        // selectedProduct is set before execute so onProductLoaded sees the matching favorite.
        if (productTask != null)
        {
            productTask.cancel(true);
        }
        selectedProduct = favorite;
        productTask = new ProductLoadTask(this, getContext(), favorite.getProduct());
        productTask.execute();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Records a page view on every resume; the context is cast to Activity for the tracker.
        Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_favorite_list));
    }

    @Override
    public void onDestroy()
    {
        // Only the details load is cancelled here; the load, save, rename and delete tasks are
        // left running.
        if (productTask != null)
        {
            productTask.cancel(true);
            productTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void setupNavigation()
    {
        getNavigationController().reset();
        getNavigationController().show();
    }

    @Override
    public final void updateDragHover(View view, boolean selected)
    {
        if (!(view instanceof TextView))
        {
            LogCat.e("FavoriteListFragment", "updateDragHover: invalid view: " + view);
            return;
        }
        TextView textView = (TextView) view;
        // getCompoundDrawables() returns left, top, right, bottom; index 0 is the left icon.
        Drawable icon = textView.getCompoundDrawables()[0];
        if (icon != null)
        {
            if (selected)
            {
                icon.setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
            }
            else
            {
                icon.clearColorFilter();
            }
        }
        // Despite its name, this holds a theme attribute for the text color, resolved against the
        // activity.
        int iconColor = selected ? android.R.attr.textColorPrimary : R.attr.tickeos_text_color_description;
        textView.setTextColor(ColorUtils.getColorFromAttr(getActivity(), iconColor));
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    @Override
    public final void onOrderChanged()
    {
        persistFavorites();
    }


    @Override
    public final void onFavoritesLoaded(@NonNull ArrayList<FavoriteProduct> products)
    {
        if (getContext() != null)
        {
            // The same list object goes to the adapter and to listView.items, so changes made
            // through getProducts are seen by both.
            this.products = products;
            adapter = new FavoriteListAdapter(getContext(), this.products);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            listView.items = this.products;
            // Clicks in the action view come back to handleActionClick with the row position.
            listView.setActionView(actionsView, this);
            listView.setDragListener(this);
        }
    }

    @Override
    public final void handleActionClick(View view, int position)
    {
        if (view == null)
        {
            return;
        }
        // Holds the clicked view's id, not a color.
        int color = view.getId();
        if (color == R.id.tickeos_listview_action_delete)
        {
            if (position >= 0 && position < products.size())
            {
                FavoriteProduct tmpFavorite = products.get(position);
                if (tmpFavorite != null)
                {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    // The confirm text is formatted with the favorite's name.
                    alert.setMessage(String.format(mActivity.getResources()
                        .getString(R.string.fav_prod_delete_confirm), tmpFavorite.getName()));
                    alert.setPositiveButton(getActivity().getString(R.string.dialog_set), new DialogInterface
                        .OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            // The delete task runs first, then the item is removed by identity.
                            // Saving comes last because persistFavorites reads the adapter, which
                            // must already lack the item.
                            deleteFavorite(FavoriteListFragment.this, tmpFavorite);
                            getProducts(FavoriteListFragment.this).remove(tmpFavorite);
                            getAdapter(FavoriteListFragment.this).refresh();
                            getAdapter(FavoriteListFragment.this).notifyDataSetChanged();
                            saveFavorites(FavoriteListFragment.this);
                        }
                    });
                    alert.setNegativeButton(getActivity().getString(R.string.dialog_cancel), null);
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }
            }
        }
        else if (color == R.id.tickeos_listview_action_rename)
        {
            // Out-of-range positions end the rename without a dialog.
            if (position < 0 || position >= products.size())
            {
                return;
            }
            FavoriteProduct tmpFavorite = products.get(position);
            if (tmpFavorite == null)
            {
                return;
            }
            final FavoriteProduct fTmpFavorite = tmpFavorite;
            final EditText newName = new EditText(getActivity());
            // The field starts with the current name so the user edits it instead of retyping it.
            newName.setText(tmpFavorite.getName());
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle(getActivity().getString(R.string.fav_prod_rename_title));
            alert.setMessage(getActivity().getString(R.string.fav_prod_rename_text));
            alert.setView(newName);
            alert.setPositiveButton(getActivity().getString(R.string.dialog_set), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    // The entered text, empty or not, becomes the name on the same object that is
                    // in the list, before the rename task stores it.
                    fTmpFavorite.setName(newName.getText().toString());
                    renameFavorite(FavoriteListFragment.this, fTmpFavorite);
                    getProducts(FavoriteListFragment.this).set(position, fTmpFavorite);
                    getAdapter(FavoriteListFragment.this).notifyDataSetChanged();
                }
            });
            alert.setNegativeButton(getActivity().getString(R.string.dialog_cancel), null);
            // The dialog is created before the focus listener so the listener can reach its
            // window.
            final Dialog alertDialog = alert.create();
            newName.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean focused)
                {
                    if (focused && alertDialog != null)
                    {
                        // Asks the dialog window to show the soft keyboard as soon as the name
                        // field gains focus.
                        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }
                }
            });
            alertDialog.show();
            // Also asks for the keyboard right after showing, for when the field already has
            // focus.
            ColorUtils.showKeyboard(newName);
        }
        else
        {
            // Any other action id is only logged as a warning.
            LogCat.w("FavoriteListFragment", "onDropped: unknown view: " + color);
        }
    }


    @Override
    public final void onProductLoaded(ProductDetails productDetails)
    {
        // Null details mean no product to show, so nothing opens; otherwise the details open
        // together with the favorite tapped last.
        if (productDetails != null)
        {
            de.rendavia.mticket.buyticket.product.ProductHelper.openProduct(productDetails, selectedProduct, null, mActivity, null);
        }
    }

}
