/*
 * Suspending block that scrolls a lazy list so that the page for a given month is shown. label
 * tracks progress: state 0 computes the index and starts scrollToItem, and state 1 resumes after
 * that scroll has suspended. create copies the captured values into a fresh instance for each run.
 */
package talnolor

import kotlin.coroutines.Continuation

import androidx.compose.foundation.lazy.LazyListState

@DebugMetadata(
    c = "androidx.compose.material3.DatePickerKt\$DatePickerContent\$2\$4\$2\$2\$1\$1\$1",
    f = "DatePicker.kt",
    l = [1597],
    m = "invokeSuspend"
)
class ScrollToMonthContinuation(
    @JvmField val scrollState: LazyListState,
    @JvmField val year: Int,
    @JvmField val currentMonth: IntBounds,
    @JvmField val month: CalendarMonth,
    continuation: Continuation<in ScrollToMonthContinuation>?
) : SuspendLambda(2, continuation), TwoArgFunction {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<UnitResult> {
        return ScrollToMonthContinuation(
            scrollState,
            year,
            currentMonth,
            month,
            completion as Continuation<in ScrollToMonthContinuation>?
        ) as Continuation<UnitResult>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope, completion as Continuation<*>?) as ScrollToMonthContinuation)
            .invokeSuspend(UnitResult.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // One item per month, counted from currentMonth.first; for example, first 2020,
                // year 2022 and month 3 give 2*12 + 3 - 1 = 26.
                val index = (this.year - currentMonth.first) * 12 + month.month - 1
                // Set before the call, so a resumed call lands in state 1.
                label = 1
                if (LazyListState.scrollToItem(scrollState, index, this) == suspended) {
                    return suspended
                }
            }

            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitResult.INSTANCE
    }
}
