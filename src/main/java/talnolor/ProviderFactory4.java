/*
 * No-argument provider with two cases chosen by kind. Kind 0 returns the payload cast to zv0; any
 * other kind builds a MobileShopDaoImpl over the payload as a MobileShopRoomDatabase_Impl.
 */
package talnolor;

import de.rendavia.mticket.database.MobileShopRoomDatabase_Impl;

import io.ktor.client.plugins.observer.DelegatedCall;

public final class ProviderFactory4 implements r36 {
    public final int kind;
    public final Object payload;

    public ProviderFactory4(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object obj = this.payload;
        switch (this.kind) {
            case 0:
                {
                    // reading the static field initializes DelegatedCall
                    int delegatedCallField = DelegatedCall.f;
                    return (zv0) obj;
                }
            default:
                // A new DAO is created on every call; nothing is cached here.
                return new MobileShopDaoImpl((MobileShopRoomDatabase_Impl) obj);
        }
    }
}
