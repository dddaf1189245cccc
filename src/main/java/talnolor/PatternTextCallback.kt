package talnolor

/**
 * Takes the train name or number typed in the train search into its parameters.
 */
class PatternTextCallback(private val fragment: TrainSearchFragment) : (String?) -> kotlin.Unit {
    override fun invoke(text: String?) {
        val viewModel = fragment.viewModel
        viewModel.updateParams(viewModel.currentParams.copy(pattern = text.orEmpty()))
    }
}
