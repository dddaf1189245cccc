package talnolor;

public final class MotionConnectorLoader implements NoArgFunction<MotionConnector> {
   // Loads the optional motion module by reflection; yields null when it is missing.
   @Override
   public final MotionConnector invoke() {
      try {
         Object instance = Class.forName("de.talnolor.android.motion.MotionConnectorImpl").getDeclaredConstructor().newInstance();
         return instance instanceof MotionConnector ? (MotionConnector)instance : null;
      } catch (Throwable e) {
         // Any Throwable, including a missing class or a failed constructor, yields null.
         return null;
      }
   }
}
