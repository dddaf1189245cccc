/*
 * Creates a data source chosen by kind, casting the captured source to the type that kind needs.
 */
package talnolor;

import android.app.Application;

import de.rendavia.mticket.database.MobileShopRoomDatabase_Impl;

public final class RepositoryFactory implements NoArgFunction {
    public final int kind;
    public final Object source;

    public RepositoryFactory(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs an Application; every other kind needs the Room database, and a mismatched
        // source throws ClassCastException.
        switch (this.kind) {
            case 0:
                return new HciConnectionDataSource((Application) this.source);
            default:
                return new TripDao2((MobileShopRoomDatabase_Impl) this.source);
        }
    }
}
