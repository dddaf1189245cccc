/*
 * Holds a GlobalDelegate, plus a static instance slot that this class itself never assigns.
 */
package talnolor;

@SerializerAnnotation
public final class GlobalHolder {
   public static GlobalHolder instance;

   public final GlobalDelegate delegate;

   public GlobalHolder(GlobalDelegate delegate) {
      this.delegate = delegate;
   }
}
