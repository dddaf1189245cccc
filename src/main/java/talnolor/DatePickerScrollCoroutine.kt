/*
 * A suspend callback passes the state's h() plus one to f, ignoring any IllegalArgumentException.
 */
package talnolor

class DatePickerScrollCoroutine(
    val datePickerState: yd9,
) : suspend (iu2) -> Unit {

    override suspend fun invoke(scope: iu2){
        try{
            datePickerState.f(datePickerState.h() + 1)
        } catch(ex : IllegalArgumentException){ /* a failed scroll is ignored */ }
    }
}
