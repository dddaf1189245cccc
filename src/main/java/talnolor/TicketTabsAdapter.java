/*
 * Supplies ticket-list tabs through the overridden callbacks of androidx.fragment.app.o. The
 * constructor fixes the tab list as VALID, then CREDIT only when the current backend enables
 * credit, then EXPIRED, and every callback indexes that list. getItem and getPageTitle switch on
 * the tab's enum ordinal; any ordinal outside 0 to 2 throws a descriptive IllegalStateException.
 * setPrimaryItem remembers the current page's view.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class TicketTabsAdapter extends androidx.fragment.app.o {

    public final androidx.fragment.app.g activity;

    /**
     * Fixed at construction with two or three entries. Its indexes are the positions the callbacks
     * receive.
     */
    public final ArrayList<TicketListType> tabs = new ArrayList<>();

    /**
     * View of the page most recently set as primary; null before the first setPrimaryItem call.
     */
    public View primaryView;

    public TicketTabsAdapter(androidx.fragment.app.g activity, androidx.fragment.app.l fragmentManager) {
        super(fragmentManager, 1);
        this.activity = activity;
        ArrayList<TicketListType> arrayList = this.tabs;
        arrayList.add(TicketListType.VALID);
        if (AppConfig.getCurrentBackend().isCreditEnabled()) {
            arrayList.add(TicketListType.CREDIT);
        }
        arrayList.add(TicketListType.EXPIRED);
    }

    /**
     * Builds a debug label of the form Tab@, then the identity hash, then the enum name in braces.
     * The httpApiValue and ")}" are passed to IntStringBuilderAppender.appendAndBuild, whose
     * result is returned. A null tab gives "null".
     */
    public static String describeTab(TicketListType ticketListType) {
        if (ticketListType == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Tab@");
        builder.append(System.identityHashCode(ticketListType));
        builder.append("{");
        builder.append(ticketListType);
        builder.append("(");
        return IntStringBuilderAppender.appendAndBuild(ticketListType.httpApiValue, ")}", builder);
    }

    /**
     * The length check adds a separator only once something follows the opening bracket. For
     * example, an empty list gives [] and two tabs give [a, b].
     */
    public static String describeTabs(List<? extends TicketListType> list) {
        StringBuilder builder = new StringBuilder("[");
        for (TicketListType ticketListType : list) {
            if (builder.length() > 1) {
                builder.append(", ");
            }
            builder.append(describeTab(ticketListType));
        }
        builder.append("]");
        return builder.toString();
    }

    @Override
    public final int getCount() {
        return this.tabs.size();
    }

    @Override
    public final androidx.fragment.app.f getItem(int i) {
        TicketListType ticketListType = this.tabs.get(i);
        // Dispatch goes by ordinal rather than by constant, so reordering the enum changes which
        // fragment a tab gets.
        int ordinal = ticketListType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new CreditListFragment(ticketListType);
            }
            // Ordinal 0 falls through to the same TicketListFragment2 as ordinal 2. Ordinal 1
            // returns a CreditListFragment.
            if (ordinal != 2) {
                throw unknownTabException(ticketListType);
            }
        }
        return new TicketListFragment2(ticketListType);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        TicketListType ticketListType = this.tabs.get(i);
        // Titles come from string resources upper-cased with Locale.GERMANY, independent of the
        // device locale. Ordinal 0 uses the current-tab string, 1 the credit string and 2 the
        // expired string.
        int ordinal = ticketListType.ordinal();
        Context context = this.activity;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    String string = context.getString(R.string.eos_ms_tab_name_expired);
                    String upperCase = string.toUpperCase(Locale.GERMANY);

                    return upperCase;
                } else {
                    throw unknownTabException(ticketListType);
                }
            } else {
                String string2 = context.getString(R.string.eos_ms_tab_name_credit);
                String upperCase2 = string2.toUpperCase(Locale.GERMANY);

                return upperCase2;
            }
        } else {
            String string3 = context.getString(R.string.eos_ms_tab_name_current);
            String upperCase3 = string3.toUpperCase(Locale.GERMANY);
            return upperCase3;
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        super.setPrimaryItem(viewGroup, i, obj);
        // Casts the page object to androidx.fragment.app.f, so a page of any other type throws
        // ClassCastException.
        this.primaryView = ((androidx.fragment.app.f) obj).getView();
    }

    /**
     * Builds the exception without throwing it; the callers above throw it. The message lists the
     * offending tab, the configured tabs, the three known types and every enum value.
     */
    public final IllegalStateException unknownTabException(TicketListType ticketListType) {
        String tab = describeTab(ticketListType);
        StringBuilder builder = new StringBuilder();
        builder.append("tab=");
        builder.append(tab);
        builder.append(" tabs=");
        builder.append(describeTabs(this.tabs));
        builder.append(" known=");

        TicketListType[] arr = {TicketListType.VALID, TicketListType.CREDIT, TicketListType.EXPIRED};
        // The three known types are copied into an ArrayList and wrapped unmodifiable before
        // formatting, so that part of the message always reads VALID, CREDIT, EXPIRED.
        ArrayList arrayList = new ArrayList(3);
        arrayList.addAll(Arrays.asList(arr));

        builder.append(describeTabs(Collections.unmodifiableList(arrayList)));
        builder.append(" enumValues=");
        builder.append(describeTabs(Arrays.asList(TicketListType.values())));
        return new IllegalStateException(builder.toString());
    }
}
