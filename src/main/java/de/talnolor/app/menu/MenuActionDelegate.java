package de.talnolor.app.menu;

/**
 * Lets a navigation menu open and close the drawer that holds it.
 */
public interface MenuActionDelegate {
    void hideMenu();

    void showMenu();
}
