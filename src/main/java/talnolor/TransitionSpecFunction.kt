package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Transition spec that picks the enter and exit transitions by the [ContentState] of the scope.
 *
 * @param mode value passed on to the slide offset lambdas
 */
class TransitionSpecFunction(val mode: Int) : Lambda<Any?>(1), UnaryFunction<AnimatedTransitionScope<ContentState>, Any?> {

    override fun invoke(scope: AnimatedTransitionScope<ContentState>): Any? {
        val state = scope.state() as ContentState
        return scope.using(
            if (state.value == 1) {
                androidx.compose.animation.b.c(
                    AnimationSpecs2.slideIn(SlideDirections).plus(AnimationSpecs2.fadeIn(FlowFactories.tween(100, 100, null, 4), 2)),
                    AnimationSpecs2.fadeOut(FlowFactories.tween(100, 0, null, 6), 2).plus(AnimationSpecs2.slideOut(ConstantIntLambda(mode)))
                )
            } else {
                androidx.compose.animation.b.c(
                    AnimationSpecs2.slideInWithSpec(FlowFactories.tween(0, 50, null, 5), IntConstantFunction(mode)).plus(AnimationSpecs2.fadeIn(FlowFactories.tween(100, 100, null, 4), 2)),
                    AnimationSpecs2.slideOut(IntValueLambda).plus(AnimationSpecs2.fadeOut(FlowFactories.tween(100, 0, null, 6), 2))
                )
            },
            SizeTransformSpec(SizeSpecLambda)
        )
    }
}
