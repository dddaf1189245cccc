/*
 * Holds a scrollable's settings and forwards them, with the chosen overscroll effect and a reverse
 * flag, to one delegate created on attach and refreshed through e2. The effect is either the one
 * passed in or, when enabledInitially is set, one built from LocalOverscrollFactory. That local is
 * read inside observeReads, so onObservedReadsChanged can rebuild the effect. The effect's node is
 * attached as a second delegate and kept in pendingAnimatableDelegate, which is detached before
 * any rebuild and on detach.
 */
package talnolor

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.unit.LayoutDirection

class ScrollableNode : DelegatingNode(), CompositionLocalConsumerNode, ObserverNode {
  /**
   * Last factory read from the composition local, compared on each read change to decide whether
   * to rebuild.
   */
  @JvmField var enabledByConfigSnapshot: OverscrollFactory? = null
  /**
   * Effect built by that factory, used in place of overscrollEffect whenever enabledInitially is
   * true.
   */
  @JvmField var interactionSourceSnapshot: OverscrollEffect? = null
  @JvmField var reverseDirection = false
  @JvmField var state: ScrollableState? = null
  @JvmField var orientation: Orientation? = null
  @JvmField var allowScaledVelocity = false
  @JvmField var flingBehavior: FlingBehavior? = null
  @JvmField var interactionSource: MutableInteractionSource? = null
  @JvmField var bringIntoViewSpec: BringIntoViewSpec? = null
  @JvmField var enabledInitially = false
  @JvmField var overscrollEffect: OverscrollEffect? = null
  @JvmField var delegate: androidx.compose.foundation.gestures.k? = null
  /**
   * Overscroll node attached by this node, kept so it can be detached before a replacement.
   */
  @JvmField var pendingAnimatableDelegate: DelegatableNode? = null

  override fun onObservedReadsChanged() {
    val snapshot = currentValueOf(LocalOverscrollFactory)
    // Only a different factory causes a rebuild: the old effect is dropped and its node detached,
    // then updateDelegate builds a new one before the delegate is refreshed.
    if (snapshot != enabledByConfigSnapshot) {
      enabledByConfigSnapshot = snapshot
      interactionSourceSnapshot = null
      pendingAnimatableDelegate?.let { detachDelegate(it) }
      pendingAnimatableDelegate = null
      updateDelegate()
      delegate?.e2(flingBehavior, interactionSource, orientation, if (enabledInitially) { interactionSourceSnapshot } else { overscrollEffect }, bringIntoViewSpec, state, allowScaledVelocity, reverseDirection)
    }
  }

  override fun shouldAutoInvalidate(): Boolean {
    return (false)
  }

  override fun onAttach() {
    reverseDirection = shouldReverseDirection()
    updateDelegate()
    // The delegate is created on the first attach only; a later attach reuses the stored one.
    if (delegate == null) {
      val delegate = androidx.compose.foundation.gestures.k(flingBehavior, interactionSource, orientation, if (enabledInitially) { interactionSourceSnapshot } else { overscrollEffect }, bringIntoViewSpec, state, allowScaledVelocity, reverseDirection)
      attachDelegate(delegate)
      this.delegate = (delegate)
    }
  }

  override fun onDetach() {
    pendingAnimatableDelegate?.let { detachDelegate(it) }
  }

  fun updateDelegate() {
    val pending = pendingAnimatableDelegate
    // With nothing pending, the effect in use gets its node attached if it is not already
    // attached; a pending node is only attached again if it has come off.
    if (pending == null) {
      if (enabledInitially) {
        // re-read the overscroll factory whenever the composition local changes
        observeReads {
          val snapshot = currentValueOf(LocalOverscrollFactory)
          enabledByConfigSnapshot = snapshot
          interactionSourceSnapshot = snapshot?.createOverscrollEffect()
        }
      }
      val effect = if (enabledInitially) { interactionSourceSnapshot } else { overscrollEffect }
      if (effect != null) {
        val animatableDelegate = effect.node
        if (!animatableDelegate.node.isAttached) {
          attachDelegate(animatableDelegate)
          pendingAnimatableDelegate = (animatableDelegate)
          return
        }
      }
    } else if (!pending.node.isAttached) {
      attachDelegate(pending)
    }
  }

  fun shouldReverseDirection(): Boolean {
    val layoutDirection = if (isAttached) { requireLayoutNode().layoutDirection } else { LayoutDirection.Ltr }
    // Gives true for left-to-right layouts and for vertical orientation; only a horizontal
    // right-to-left layout gives false, and a detached node counts as left-to-right.
    return layoutDirection != LayoutDirection.Rtl || orientation == Orientation.Vertical
  }

  fun update(flingBehavior: FlingBehavior?, interactionSource: MutableInteractionSource?, orientation: Orientation?, overscrollEffect: OverscrollEffect?, bringIntoViewSpec: BringIntoViewSpec?, state: ScrollableState?, enabledInitially: Boolean, allowScaledVelocity: Boolean) {
    this.state = (state)
    this.orientation = (orientation)
    val enabledChanged = this.enabledInitially != enabledInitially
    if (enabledChanged) { this.enabledInitially = (enabledInitially) }
    val overscrollChanged = this.overscrollEffect != overscrollEffect
    if (overscrollChanged) { this.overscrollEffect = (overscrollEffect) }
    // && binds tighter: a rebuild happens when enabledInitially flips, or when the passed effect
    // changes while it is the one in use; a new effect with enabledInitially true is stored but
    // not attached.
    if (enabledChanged || overscrollChanged && !enabledInitially) {
      pendingAnimatableDelegate?.let { detachDelegate(it) }
      pendingAnimatableDelegate = (null)
      updateDelegate()
    }
    this.allowScaledVelocity = (allowScaledVelocity)
    this.flingBehavior = (flingBehavior)
    this.interactionSource = (interactionSource)
    this.bringIntoViewSpec = (bringIntoViewSpec)
    val reverseLayout = shouldReverseDirection()
    reverseDirection = (reverseLayout)
    delegate?.e2(flingBehavior, interactionSource, orientation, if (this.enabledInitially) { interactionSourceSnapshot } else { this.overscrollEffect }, bringIntoViewSpec, state, allowScaledVelocity, reverseLayout)
  }

  override fun onLayoutDirectionChange() {
    val reverseLayout = shouldReverseDirection()
    // update runs only on a real change and recomputes the flag itself before sending it to the
    // delegate.
    if (reverseDirection != reverseLayout) {
      reverseDirection = reverseLayout
      update(flingBehavior, interactionSource, orientation, if (enabledInitially) { interactionSourceSnapshot } else { overscrollEffect }, bringIntoViewSpec, state, enabledInitially, allowScaledVelocity)
    }
  }
}
