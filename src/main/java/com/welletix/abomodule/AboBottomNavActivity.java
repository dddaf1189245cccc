/*
 * Shows the React Abo screen with a bottom navigation bar. onCreate initialises SoLoader, builds
 * the React host through the base class, mounts the root view in the content container, and adds
 * the menu view that XmlBasedMenuFactory creates for "bottom" to main_layout. It then selects the
 * initial item.
 */
package com.welletix.abomodule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.soloader.SoLoader;

import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

public class AboBottomNavActivity extends AboActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SoLoader is initialised before the React host is built, because React Native loads its
        // native libraries through it.
        SoLoader.init(this);

        setContentView(R.layout.activity_bottom_nav);

        reactInstanceManager = buildReactInstanceManager();
        Bundle props = getInitialProps();

        reactRootView = new ReactRootView(this);
        reactRootView.startReactApplication(
                reactInstanceManager,
                "Abo",
                props);

        ViewGroup content = findViewById(R.id.content);
        content.addView(reactRootView);

        NavigationMenuProvider bottomMenu = new XmlBasedMenuFactory(this, "bottom").createNavigationMenuProvider();
        View bottomNavigation = bottomMenu.getNavigationMenu(this, null);

        ViewGroup mainBottomContainer = findViewById(R.id.main_layout);
        mainBottomContainer.addView(bottomNavigation);

        // Posting to the main looper defers the selection until onCreate has finished, so it runs
        // after the menu view is in the layout.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                bottomMenu.onItemSelected(AboBottomNavActivity.this, "dbregio_abo");
            }
        });
    }
}
