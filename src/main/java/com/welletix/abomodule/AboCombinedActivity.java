/*
 * Shows the React Abo screen with both a bottom navigation bar and a drawer menu at the start
 * edge. After the base class builds the host and the root view starts, the bottom menu goes into
 * main_layout and the React view into content. The drawer menu goes into the DrawerLayout at the
 * width its provider reports. The drawer's MenuActionDelegate opens and closes the drawer, and
 * getDrawerLayout exposes the same layout to BasicDrawerInterface callers. Once onCreate has
 * finished, both menus are set to the same item.
 */
package com.welletix.abomodule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.react.ReactRootView;
import com.facebook.soloader.SoLoader;

import de.talnolor.app.menu.MenuActionDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

public class AboCombinedActivity extends AboActivity implements BasicDrawerInterface {

    /**
     * Set in onCreate and null before then, so getDrawerLayout and the delegate callbacks depend
     * on onCreate having run.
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

        setContentView(R.layout.activity_combined_nav);

        reactInstanceManager = buildReactInstanceManager();
        Bundle props = getInitialProps();

        reactRootView = new ReactRootView(this);
        reactRootView.startReactApplication(
                reactInstanceManager,
                "Abo",
                props);

        final NavigationMenuProvider menuProvider = new XmlBasedMenuFactory(this, "bottom").createNavigationMenuProvider();
        final View navigationMenuView = menuProvider.getNavigationMenu(this, null);

        ViewGroup mainBottomContainer = findViewById(R.id.main_layout);
        mainBottomContainer.addView(navigationMenuView);

        ViewGroup content = findViewById(R.id.content);
        content.addView(reactRootView);

        final NavigationMenuProvider drawerMenu = new XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider();

        this.drawerLayout = findViewById(R.id.drawer_layout);

        // The delegate lets the menu open or close this drawer without holding the DrawerLayout
        // itself.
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

        // The drawer fills the height at the start edge; DrawerLayout lays out a drawer child by
        // its gravity and width.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
                drawerMenu.getDrawerWidth((Context) this),
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START);

        drawerLayout.addView(drawerMenuView, params);

        // Deferred through the main looper so the selection runs after onCreate; both menus
        // receive the same id, "dbregio_abo".
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                drawerMenu.onItemSelected(AboCombinedActivity.this, "dbregio_abo");
                menuProvider.onItemSelected(AboCombinedActivity.this, "dbregio_abo");
            }
        });
    }
}
