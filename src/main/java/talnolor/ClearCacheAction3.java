/*
 * A no-argument action that builds a navigator for the held settings screen, calls navigate, and
 * returns Unit.
 */
package talnolor;

public final class ClearCacheAction3 implements NoArgFunction {
   public final CommuterNotificationsSettingsScreen cacheOwner;

   public ClearCacheAction3(CommuterNotificationsSettingsScreen owner) {
      this.cacheOwner = owner;
   }

   @Override
   public final Object invoke() {
      CommuterNotificationsSettingsScreen owner = this.cacheOwner;
      NavigationHelper.createNavigator(owner).navigate();
      return Unit.INSTANCE;
   }
}
