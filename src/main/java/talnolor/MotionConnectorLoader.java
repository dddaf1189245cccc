package talnolor;

public final class MotionConnectorLoader implements NoArgFunction {
   // Loads the optional motion module by reflection; yields null when it is missing.
   @Override
   public final Object invoke() {
      Object result;
      try {
         Object instance = Class.forName("de.talnolor.android.motion.MotionConnectorImpl").getDeclaredConstructor().newInstance();
         if (instance instanceof MotionConnector) {
            result = (MotionConnector)instance;
         } else {
            result = null;
         }
      } catch (Throwable e) {
         // Any Throwable, including a missing class or a failed constructor, becomes a failure and
         // then null.
         result = ResultKt.createFailure(e);
      }

      return (MotionConnector)(!(result instanceof Result2.Failure) ? result : null);
   }
}
