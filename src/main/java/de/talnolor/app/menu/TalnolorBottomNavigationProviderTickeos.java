/*
 * Bottom navigation provider that also acts as the TickeosLibrary tab bar handler. An instance
 * built through the private no-argument constructor registers itself with the library and uses
 * "ticket_shop" as its external stack. When the library asks for a tab bar, a second instance
 * flagged as library-created builds the menu. That instance skips handler registration and
 * selected-item update registration, and its navigation handler reports being opened externally.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryTabBarHandler;

public class TalnolorBottomNavigationProviderTickeos extends TalnolorBottomNavigationProvider implements TickeosLibraryTabBarHandler {

    private TalnolorBottomNavigationProviderTickeos() {
        this(false);
    }

    /**
     * The flag is stored before registration is decided, so only app-created instances replace the
     * library's tab bar handler.
     */
    private TalnolorBottomNavigationProviderTickeos(boolean calledByEosLib) {
        createdByEosCall = calledByEosLib;
        externalStack = "ticket_shop";
        if (!createdByEosCall) {
            registerStackForLib(externalStack);
        }
    }

    private void registerStackForLib(String externalStack) {
        TickeosLibrary.setTabBarHandler(this);
        this.externalStack = externalStack;
    }

    @NonNull
    @Override
    public MainNavigationHandler createNavigationHandler(Activity activity) {
        return new MainNavigationHandler(activity) {
            @Override
            public boolean isOpenedExternally() {
                return createdByEosCall || (Object) this instanceof TalnolorDrawerProviderTickeos.TickeosNavigationHandler;
            }
        };
    }

    @Override
    public View getTabBarLayout(Context context, View view) {
        // A fresh library-flagged instance is used so that building the tab bar does not register
        // a handler again; the context must be an Activity or the cast fails.
        return new TalnolorBottomNavigationProviderTickeos(true).getNavigationMenu((Activity) context, null);
    }

    @Override
    public void registerForSelectedItemUpdates() {
        // Library-built instances leave selected-item tracking to the app's own provider instance.
        if (!createdByEosCall) {
            super.registerForSelectedItemUpdates();
        }
    }

    public static Parcelable.Creator<TalnolorBottomNavigationProvider> CREATOR = new Parcelable.Creator<TalnolorBottomNavigationProvider>() {
        @Override
        public TalnolorBottomNavigationProvider createFromParcel(Parcel source) {
            return null;
        }

        @Override
        public TalnolorBottomNavigationProvider[] newArray(int size) {
            return new TalnolorBottomNavigationProvider[0];
        }
    };
}
