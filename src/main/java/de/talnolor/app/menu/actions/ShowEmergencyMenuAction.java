/*
 * Menu action that opens EmergencyMenuActivity; it asks a ContextProvider for a Context at each
 * use instead of holding one, both for the tooltip key lookup and for starting the activity.
 */
package de.talnolor.app.menu.actions;

import android.content.Context;
import android.content.Intent;

import de.talnolor.android.R;

import haf.AbstractMenuAction;
import haf.EmergencyMenuActivity;

/**
 * Navigation menu action to display the emergency menu.
 */
public final class ShowEmergencyMenuAction extends AbstractMenuAction {

    // The context provider
    public final ContextProvider contextProvider;

    public ShowEmergencyMenuAction(ContextProvider contextProvider) {
        // The title resource goes to the superclass constructor and is set again below, together
        // with the warning icon.
        super(R.string.haf_action_dial_emergency);
        this.contextProvider = contextProvider;
        setTitleResId(R.string.haf_action_dial_emergency);
        setIconResId(R.drawable.haf_action_warning);
    }

    @Override
    public int getItemId() {
        return R.id.emergency_menu_item;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getTooltipKey() {
        // Resolved on every call, so it reads from whichever context the provider returns at that
        // moment.
        return contextProvider.getContext().getString(R.string.haf_tooltip_menuaction_help_key);
    }

    @Override
    public final void openEmergencyDialer() {
        Context context = contextProvider.getContext();
        Intent intent = new Intent(context, EmergencyMenuActivity.class);
        // The flag asks Android to skip the transition animation when the emergency menu opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Provider to delegate the navigation menu's context.
     */
    public interface ContextProvider {

        /**
         * @return the navigation menu's context.
         */
        Context getContext();
    }
}
