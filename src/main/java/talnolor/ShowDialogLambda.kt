package talnolor

import kotlin.jvm.internal.Lambda

/**
 * When invoked, it shows the held dialog and returns a DialogDisposable wrapping it. The scope
 * argument goes unused.
 */
internal  class ShowDialogLambda(private val dialog: DialogHandle)  :  Lambda<DialogDisposable>(1), Function1<EmptyHolderA, DialogDisposable> {
    public override operator fun invoke(scope: EmptyHolderA): DialogDisposable {
        dialog.show()
        return DialogDisposable(dialog)
    }
}
