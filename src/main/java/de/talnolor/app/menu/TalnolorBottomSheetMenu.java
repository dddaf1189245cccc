/*
 * Bottom sheet dialog that shows a menu resource in a NavigationView. Choosing an item dismisses
 * the sheet and passes the item to the listener given at construction. Each instance registers
 * itself with MemoryLeakFragmentCounter when it is created.
 */
package de.talnolor.app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;

import de.talnolor.android.R;
import de.talnolor.utils.MemoryLeakFragmentCounter;

public class TalnolorBottomSheetMenu extends BottomSheetDialogFragment {

    public final int menuResId;
    public final NavigationView.OnNavigationItemSelectedListener itemSelectedListener;

    public TalnolorBottomSheetMenu(int menuResId, NavigationView.OnNavigationItemSelectedListener itemSelectedListener) {
        this.menuResId = menuResId;
        this.itemSelectedListener = itemSelectedListener;
        MemoryLeakFragmentCounter.getInstance().add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null container, the two-argument inflate attaches the layout and returns the
        // container; findViewById still finds the NavigationView inside it.
        View view = inflater.inflate(R.layout.haf_bottom_sheet_menu, container);
        NavigationView navigationView = view.findViewById(R.id.navigation_view);
        if (navigationView != null) {
            // A null tint list keeps the icons in their own colors.
            navigationView.setItemIconTintList(null);
            navigationView.inflateMenu(menuResId);
            navigationView.setNavigationItemSelectedListener(menuItem -> {
                // The sheet is dismissed before the item is passed on. The result is true only
                // when a listener exists and handles the item.
                dismiss();
                return itemSelectedListener != null && itemSelectedListener.onNavigationItemSelected(menuItem);
            });
        }
        return view;
    }

}
