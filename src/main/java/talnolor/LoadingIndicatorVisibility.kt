/*
 * Acts as a one-argument callback whose behaviour depends on kind. Kind 0 shows or hides a
 * LoadingIndicatorView from a Boolean. Any other kind returns the MobileShopInitializer held in an
 * ObjectRef.
 */
package talnolor

import android.animation.AnimatorSet
import android.view.View
import de.talnolor.maps.view.LoadingIndicatorView
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

class LoadingIndicatorVisibility(val kind:Int, val target:Any): Function1<Any, Any> {

    override fun invoke(p1: Any) : Any {
        when(kind)
        {
            0 -> {
                val cond = p1 as Boolean
                val view = target as LoadingIndicatorView
                // The first show creates and starts the dot animation and stores it in the view,
                // so later calls resume it instead of rebuilding it.
                if (cond && view.animatorSet == null) {
                    view.setVisibility(View.VISIBLE)
                    val animation = AnimatorSet()
                    // The start delays of 0, 120 and 240 ms stagger the three dots.
                    val firstAnimation = view.dot1?.let { dot ->
                        LoadingIndicatorView.createScaleAnimation(dot, 0L)
                    }
                    val secondAnimation = view.dot2?.let { dot ->
                        LoadingIndicatorView.createScaleAnimation(dot, 120L)
                    }
                    val thirdAnimation = view.dot3?.let { dot ->
                        LoadingIndicatorView.createScaleAnimation(dot, 240L)
                    }
                    animation.playTogether(firstAnimation, secondAnimation, thirdAnimation)
                    animation.start()
                    view.animatorSet = animation
                } else {
                    // Every case not matched here pauses the set, if there is one, and hides the
                    // view.
                    if (cond && view.animatorSet != null && view.animatorSet!!.isPaused()) {
                        view.setVisibility(View.VISIBLE)
                        view.animatorSet?.resume()
                    } else {
                        view.animatorSet?.pause()
                        view.setVisibility(View.INVISIBLE)
                    }
                }

            }
            else -> {
                // A null element raises the uninitialized-property exception instead of returning
                // null.
                val element = (target as Ref.ObjectRef<*>).element
                if (element == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileShopLibrary")
                }
                return element as MobileShopInitializer
            }

        }
        return Unit
    }

}
