/*
 * Shared base for menu providers. addEntry and removeEntry only queue PendingEntryChange objects,
 * with code 1 for add and 2 for remove, in the NavigationMenuUpdater; subclasses apply them in
 * applyPendingChanges. The selected entry tag is published through one static LiveData shared by
 * every provider. TagObserver follows it while the menu view is attached and passes each non-null
 * tag, or the fixed tag when one is set, to updateSelectedItem.
 */
package de.talnolor.app.menu;

import android.content.Context;
import android.view.View;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.PendingEntryChange;
import de.talnolor.ticketing.EosMenuProvider;

import androidx.lifecycle.MutableLiveData;
import talnolor.NavigationMenuUpdater;
import talnolor.ValueObserver;

/**
 * Base implementation of a menu provider, allows adding and removing {@link NavigationMenuEntry} (depending on the implementation).
 * Changes are not performed directly but stored in a list of pending changes that must be applied by calling {@link #applyPendingChanges()}.
 */
public abstract class TalnolorMenuProvider implements NavigationMenuProvider, EosMenuProvider {
    /**
     * Static, so a selection published by one provider reaches the observers of all providers.
     */
    private static final MutableLiveData<String> drawerEntryChanged = new MutableLiveData<>(null);

    protected String activeTag = null;
    protected final NavigationMenuUpdater navigationMenuUpdater = new NavigationMenuUpdater();
    /**
     * - used for internal navigation
     */
    protected MainNavigationHandler navigationDelegate;
    /**
     * When set, it overrides any tag posted afterwards.
     */
    protected String fixedTag = null;

    @Override
    public void addEntry(NavigationMenuEntry action) {
        // Only queued; the menu does not change until applyPendingChanges runs.
        navigationMenuUpdater.pendingChanges.add(new PendingEntryChange(action, 1));
    }

    @Override
    public final void onItemSelected(Context context, String entryName) {
        drawerEntryChanged.postValue(entryName);
    }

    @Override
    public void removeEntry(NavigationMenuEntry action) {
        navigationMenuUpdater.pendingChanges.add(new PendingEntryChange(action, 2));
    }

    @Override
    public void setFixedTag(String tag) {
        if (tag == null) {
            // A null tag falls back to the last published tag. getValue does not yet reflect a
            // postValue that is still pending.
            tag = drawerEntryChanged.getValue();
        }
        fixedTag = tag;
        // Publishing the tag again makes the observers select the fixed entry.
        drawerEntryChanged.postValue(tag);
    }

    public abstract View getContentView();

    public abstract void prepareMenu(Context context);

    public abstract void updateSelectedItem(String selectedTag);

    public final class TagObserver implements View.OnAttachStateChangeListener, ValueObserver {

        @Override
        public void onChanged(Object value) {
            String newTag = (String) value;
            // Skipped when no content view exists, for example when the bottom bar is disabled,
            // and for null tags.
            if (getContentView() != null && newTag != null) {
                String tag = fixedTag != null ? fixedTag : newTag;
                updateSelectedItem(tag);
            }
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            // observeForever stays active until it is removed, so detaching from the window must
            // remove it below.
            getDrawerEntryChanged().observeForever(this);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            getDrawerEntryChanged().removeObserver(this);
        }
    }

    public static MutableLiveData getDrawerEntryChanged() {
        return drawerEntryChanged;
    }
}
