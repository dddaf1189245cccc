/*
 * Keeps a single dynamic launcher shortcut, with id ticketShortcut, in line with the ticket list
 * when the backend supports shortcuts and a context is held. One ticket links to that ticket,
 * several tickets link to the ticket list, and none leaves no shortcut.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.ticket.TickeosTicketActivity;
import de.tickeos.mobile.android.R;

import java.util.Collections;
import java.util.List;

public final class ShortcutUpdater implements TicketListListener {

    @Override
    public final void onTicketsChanged(List list) {
        if (AppConfig.getCurrentBackend().supportsShortcuts() && ShortcutContext.contextRef.get() != null) {
            ShortcutManager shortcutManager = ShortcutContext.contextRef.get().getSystemService(ShortcutManager.class);
            // Removing the old shortcut first means that an empty list, which builds no intent,
            // ends with no shortcut at all.
            shortcutManager.removeDynamicShortcuts(Collections.singletonList("ticketShortcut"));

            Intent intent = null;
            if (list.size() == 1) {
                intent = new Intent(ShortcutContext.contextRef.get(), TickeosTicketActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ticket", ((Ticket2) list.get(0)).getPurchaseId());
                // A per-purchase action makes each ticket's intent distinct from other intents
                // that target the same component.
                intent.setAction("MYTICKET:" + ((Ticket2) list.get(0)).getPurchaseId());

            } else if (list.size() > 1) {
                // Uses the action TICKETLIST on the main activity, with no data URI.
                intent = new Intent("TICKETLIST", null, ShortcutContext.contextRef.get(), TickeosActivity.class);
            } else {
                Context context = ShortcutContext.contextRef.get();
                if (AppConfig.getCurrentBackend().supportsShortcuts()) {
                    context.getSystemService(ShortcutManager.class)
                            .removeDynamicShortcuts(Collections.singletonList("ticketShortcut"));
                }
            }

            if (intent != null) {
                String title = ShortcutContext.contextRef.get().getResources().getString(R.string.eos_ms_tickeos_btn_show_ticket);
                Icon iconWithResource = Icon.createWithResource(ShortcutContext.contextRef.get(), R.drawable.eos_ms_tickeos_icon_purchases);
                shortcutManager.addDynamicShortcuts(Collections.singletonList(new ShortcutInfo.Builder(ShortcutContext.contextRef.get(), "ticketShortcut").setShortLabel(title).setIntent(intent)
                        .setIcon(iconWithResource).build()));
            }
        }
        // The context reference is cleared on every call, whether or not a shortcut was changed.
        ShortcutContext.contextRef.clear();
    }
}
