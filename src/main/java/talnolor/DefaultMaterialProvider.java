/*
 * Default method that always returns the no-op event listener, wrapped in one replaceable composer
 * group whose start and end calls must stay paired.
 */
package talnolor;

public interface DefaultMaterialProvider {
   @SerializerAnnotation
   default EventListener provide(StateFlowSource source, Composer composer) {
      composer.startReplaceableGroup(1257603829);
      NoOpEventListener listener = NoOpEventListener.INSTANCE;
      composer.endReplaceableGroup();
      return listener;
   }
}
