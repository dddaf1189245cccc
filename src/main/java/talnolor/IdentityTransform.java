/*
 * Time transform that returns its input unchanged, for example 250 stays 250.
 */
package talnolor;

public final class IdentityTransform extends TimeTransform {
   @Override
   public final long transform(long l) {
      return l;
   }

   public IdentityTransform(DrawerViewManager drawableUpdate, DrawerViewManager postRender, int count) {
      super(drawableUpdate, postRender, count);
   }
}
