package talnolor;

import android.content.SharedPreferences;

/**
 * Dependency graph of the app: the get methods expose shared services. The program's graph is
 * {@link ShopGraph}, which {@link ServiceLocator#getService} returns.
 */
public interface ApplicationComponent {
    Clock getClock();

    /**
     * Exposes the shared preferences store held by the graph.
     */
    SharedPreferences getSharedPreferences();
}
