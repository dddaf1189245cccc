/*
 * A one-argument callback that starts an animation run at the frame time it receives. It builds a
 * fresh scope from the captured initial value, animation and velocity, and advances it by one
 * frame. It then publishes the scope through a shared reference so the caller can keep working
 * with it.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

;

class DataSetCreationLambda : Lambda<Unit>, (Any?) -> Unit
{
    val scopeRef: Ref.ObjectRef<AnimationState2<Any?, Any?>>
    val initialValue: Any?;
    val animation: VectorizedAnimation<Any?, Any?>
    val initialVelocity: SmoothValueBuffer
    val state: AnimationState3<Any?, Any?>
    val durationScale: Float;
    val block: Function1<AnimationState2<Any?, Any?>, Unit>

    constructor( scopeRef: Ref.ObjectRef<AnimationState2<Any?, Any?>>, initialValue: Any?, animation: VectorizedAnimation<Any?, Any?>, initialVelocity: SmoothValueBuffer, state: AnimationState3<Any?, Any?>, durationScale: Float, block: Function1<AnimationState2<Any?, Any?>, Unit> ):super(1) 
    {
        this.scopeRef = scopeRef;
        this.initialValue = initialValue;
        this.animation = animation;
        this.initialVelocity = initialVelocity;
        this.state = state;
        this.durationScale = durationScale;
        this.block = block;
    };
  
    override  operator fun  invoke( p1: Any?)
    {
        // The argument must be a Number; anything else throws ClassCastException.
        val frameTime = (p1 as Number).toLong()
        val scope = AnimationState2<Any?, Any?>(initialValue,  animation.getTypeConverter(), initialVelocity, frameTime, animation.getTargetValue(), frameTime, AnimationCancelCallback(state))
        animateFrame(scope, frameTime, durationScale, animation, state, block)
        // The reference is set only after the first frame has been applied.
        scopeRef.element = scope
  
    };
}
