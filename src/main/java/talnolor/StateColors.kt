/*
 * Groups color sets by component kind and picks button colors for a section state. The state's
 * colors are layered over the neutral button colors, which are layered over the given defaults,
 * and the result is held in remembered state.
 */
package talnolor

import androidx.compose.runtime.Composable

data class StateColors(
    val disabled: ButtonColors = ButtonColors(),
    val form: FormStateColors = FormStateColors(),
    val button: ButtonStateColors = ButtonStateColors(),
    val chip: ButtonStateColors = ButtonStateColors(),
) {
    @Composable
    fun colorFor(
        defaultColors: ButtonColors,
        state: SectionState
    ): StateHolder<ButtonColors> = StateFactory2.rememberState(
        defaultColors.merge(button.neutral)
            .merge(
                when(state)
                {
                    SectionState.Neutral -> button.neutral
                    SectionState.Loading -> button.loading
                    // Disabled takes the top-level disabled colors, not a set from button.
                    SectionState.Disabled -> disabled
                }
            )
    )
}
