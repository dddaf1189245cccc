/*
 * Shows the React Abo screen inside a DrawerLayout with a drawer menu at the start edge. The root
 * view is added to the DrawerLayout as its content child. The drawer menu is added after it with
 * start gravity and the width the menu provider reports, and the menu's delegate opens and closes
 * the drawer. The initial menu item is selected once onCreate has returned.
 */
package com.welletix.abomodule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.react.ReactRootView;
import com.facebook.soloader.SoLoader;

import de.talnolor.app.menu.MenuActionDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

public class AboDrawerActivity extends AboActivity implements BasicDrawerInterface {

    /**
     * Assigned in onCreate and handed to BasicDrawerInterface callers through getDrawerLayout.
     */
    private DrawerLayout drawerLayout;

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SoLoader.init(this);

        setContentView(R.layout.activity_drawer_nav);

        reactInstanceManager = buildReactInstanceManager();
        Bundle props = getInitialProps();

        reactRootView = new ReactRootView(this);
        reactRootView.startReactApplication(
                reactInstanceManager,
                "Abo",
                props);

        final NavigationMenuProvider drawerMenu = new XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider();

        this.drawerLayout = findViewById(R.id.drawer_layout);
        // Added with default layout params, which carry no gravity, so DrawerLayout treats the
        // React view as its content. It is added before the drawer, so the drawer is drawn over
        // it.
        drawerLayout.addView(reactRootView);

        View drawerMenuView = drawerMenu.getNavigationMenu(this, new MenuActionDelegate() {
            @Override
            public void hideMenu() {
                drawerLayout.closeDrawer(Gravity.START);
            }

            @Override
            public void showMenu() {
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        // Start gravity marks this child as the drawer, at full height and the provider's width.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
                drawerMenu.getDrawerWidth((Context) this),
                DrawerLayout.LayoutParams.MATCH_PARENT,
                Gravity.START);

        drawerLayout.addView(drawerMenuView, params);

        // Runs through the main looper after onCreate, so the drawer menu is already in the layout
        // when its item is selected.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                drawerMenu.onItemSelected(AboDrawerActivity.this, "dbregio_abo");
            }
        });
    }
}
