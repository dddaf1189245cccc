/*
 * Writes the received list, which may be null, into the state. It does nothing when the state
 * itself is null.
 */
package talnolor

import androidx.compose.runtime.MutableState

class SetListLambda(
	private val listState: MutableState<List<ScoreValues?>?>?
) : Function1<List<ScoreValues?>?, Unit> {
    override fun invoke(data: List<ScoreValues?>?) {
        listState?.value = data
    }
}
