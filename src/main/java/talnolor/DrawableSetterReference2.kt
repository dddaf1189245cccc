/*
 * Forwards each drawable it receives to the holder's set method.
 */
package talnolor

import android.graphics.drawable.Drawable

internal class DrawableSetterReference2(
  private val receiver: SettableHolder<Drawable>,
) : (Drawable) -> Unit {
  override fun invoke(drawable: Drawable) = receiver.set(drawable)
}
