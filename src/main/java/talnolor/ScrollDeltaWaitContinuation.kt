package talnolor

internal class ScrollDeltaWaitContinuation(
    private val scrollLogic: bib,
) {
    // Runs the nested block over the scroll logic's field e and returns its result
    suspend operator fun invoke(): Any? = ju2.d(dib(scrollLogic.e, null))
}
