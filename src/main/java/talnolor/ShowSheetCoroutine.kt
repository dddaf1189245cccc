/*
 * Coroutine body that calls sheetState.show once and completes with Unit, whether show returns
 * directly or suspends and resumes later. invoke creates a new instance bound to the given
 * continuation and runs its first step. label records that show has been called, so a resume goes
 * to the completion branch.
 */
package talnolor

import androidx.compose.material3.SheetState

class ShowSheetCoroutine(val sheetState: SheetState, completion: Continuation6<ShowSheetCoroutine>?) : SuspendLambda(2, completion), TwoArgFunction<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation6<*>): Continuation6<Unit> {
        return ShowSheetCoroutine(sheetState, completion as Continuation6<ShowSheetCoroutine>) as Continuation6<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation6<*>) as ShowSheetCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // label is set before show, so the resume after a suspension reaches case 1
                // instead of calling show again.
                label = 1
                val res = sheetState.show(this)
                // If show() suspends, propagate the marker; else continue
                if (res === coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                return Unit  // coroutine completes after showing the sheet
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // This point is reached if sheetState.show() already returned without suspension
        return Unit
    }
}
