/*
 * Bitmap transformation that also offers a completion callback.
 */
package talnolor;

public interface DismissCallback extends BitmapTransformation {
   void onComplete();
}
