package talnolor;

/**
 * Defaults of the bottom navigation bar; {@link de.talnolor.ui.bottomnavigation.BottomNavigationBar}
 * creates one instance as its class loads. The bar's own defaults (default tab, animation
 * duration) stand in the bar itself, so this one holds no state.
 */
public final class NavigationDefaults {
}
