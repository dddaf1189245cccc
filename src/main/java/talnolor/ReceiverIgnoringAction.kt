package talnolor

// Does nothing with its receiver.
internal class ReceiverIgnoringAction : Function1<ScreenState, Unit> {
    override fun invoke(p1: ScreenState) {
    }
}
