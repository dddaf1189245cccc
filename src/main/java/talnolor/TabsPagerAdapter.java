/*
 * Pager adapter for the ticket screen with a products tab followed by a favorites tab. getItem and
 * getPageTitle map each tab by its enum ordinal to a fragment or a string resource, and only the
 * products fragment receives the bundle passed in. Any other ordinal throws an
 * IllegalStateException. Its message, built by the describe helpers, lists the tab, the adapter's
 * tabs, the known tabs and all enum values.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final ArrayList<TicketTab> tabs = new ArrayList<>();
    public final FragmentActivity activity;
    public final Bundle arguments;

    public TabsPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager, Bundle bundle) {
        // Passing 0 selects FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        super(fragmentManager, 0);
        this.activity = activity;
        this.arguments = bundle;
        tabs.add(TicketTab.PRODUCTS);
        tabs.add(TicketTab.FAVORITES);
    }

    /**
     * Builds Tab@ followed by the identity hash, then braces holding the tab's toString and its
     * code in parentheses. A null tab gives the text null.
     */
    public static String describeTab(TicketTab ticketTab) {
        if (ticketTab == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Tab@");
        sb.append(System.identityHashCode(ticketTab));
        sb.append("{");
        sb.append(ticketTab);
        sb.append("(");
        return sb.append(ticketTab.code).append(")}").toString();
    }

    /**
     * The length check counts the opening bracket, so no separator goes before the first item. An
     * empty list gives [].
     */
    public static String describeTabs(List<TicketTab> list) {
        StringBuilder sb = new StringBuilder("[");
        for (TicketTab ticketTab : list) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(describeTab(ticketTab));
        }
        sb.append("]");
        return sb.toString();
    }

    public final IllegalStateException unknownTabError(TicketTab ticketTab) {
        String tab = describeTab(ticketTab);
        String currentTabs = describeTabs(this.tabs);
        TicketTab[] ticketTabArr = {TicketTab.PRODUCTS, TicketTab.FAVORITES};
        ArrayList arrayList = new ArrayList<>(2);
        arrayList.addAll(Arrays.asList(ticketTabArr));
        String message = "tab=" + tab + " tabs=" + currentTabs + " known=" + describeTabs(Collections.unmodifiableList(arrayList))
                + " enumValues=" + describeTabs(Arrays.asList(TicketTab.values()));
        return new IllegalStateException(message);
    }

    @Override
    public final int getCount() {
        return this.tabs.size();
    }

    @Override
    public final Fragment getItem(int i) {
        TicketTab ticketTab = this.tabs.get(i);
        int ordinal = ticketTab.ordinal();
        // Branches go by ordinal, so reordering the TicketTab constants changes which fragment
        // each tab gets.
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new FavoriteListFragment();
            }
            throw unknownTabError(ticketTab);
        }
        Fragment productsFragment = new ProductListFragment2();
        productsFragment.setArguments(this.arguments);
        return productsFragment;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        TicketTab ticketTab = this.tabs.get(i);
        int ordinal = ticketTab.ordinal();
        Context context = this.activity;
        if (ordinal != 0) {
            if (ordinal == 1) {
                return context.getString(R.string.eos_ms_tab_name_favorites);
            }
            throw unknownTabError(ticketTab);
        }
        return context.getString(R.string.eos_ms_tab_name_products);
    }
}
