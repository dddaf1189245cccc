package talnolor;

/**
 * Holds the activity so the check runs against whichever screen is current at run time.
 */
public final class EnsureDefaultFragmentRunnable implements Runnable {
   public final MainActivityBase owner;

   public EnsureDefaultFragmentRunnable(MainActivityBase owner) {
      this.owner = owner;
   }

   // Shows the app info screen unless the state is saved or it is already the current screen.
   @Override
   public final void run() {
      int i = MainActivityBase.defaultValue;
      MainActivityBase owner = this.owner;
      if (!((BackstackScreenNavigation) owner.getViewNavigation()).fragmentManager.U()
              && !(((BackstackScreenNavigation) owner.getViewNavigation()).getCurrentScreen() instanceof AppInfoScreen)) {
         ViewNavigation navigation = owner.getViewNavigation();
         // A new screen instance is created every time the check passes, so nothing is shared
         // between runs.
         AppInfoScreen screen = new AppInfoScreen();
         ((BackstackScreenNavigation) navigation).showScreenWithStack(screen, null, 7);
      }
   }
}
