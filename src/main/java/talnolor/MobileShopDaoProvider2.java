/*
 * Supplies the shop DAO. Each get call reads the database from the injected instance provider and
 * returns its getDao8 result after passing it through Preconditions.checkNotNullFromProvides.
 */
package talnolor;

import de.rendavia.mticket.database.MobileShopRoomDatabase;

/**
 * Provides the DAO of the {@link MobileShopRoomDatabase}.
 */
public final class MobileShopDaoProvider2 implements Provider2<MobileShopDao2> {
  public final InstanceProvider<MobileShopRoomDatabase> databaseProvider;

  public MobileShopDaoProvider2(MobileShopDatabaseModule module,
      InstanceProvider<MobileShopRoomDatabase> dbProvider) {
    this.databaseProvider = dbProvider;
  }

  @Override
  public MobileShopDao2 get() {
    MobileShopRoomDatabase database = databaseProvider.get();
    MobileShopDao2 dao = database.getDao8();
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
