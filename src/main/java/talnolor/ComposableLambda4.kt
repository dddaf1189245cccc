/*
 * Runs a two-argument call that takes a UiComposer and a changed-flags number: it either calls
 * PreviewInvoker with the stored class name, method name and arguments, or skips to the group end.
 */
package talnolor

public class ComposableLambda4(
    val className: String,
    val methodName: String,
    val args: Array<Any?>
) : TwoArgFunction {

    override fun invoke(arg1: Any?, arg2: Any?): Any {
        val c = arg1 as UiComposer
        val changed = (arg2 as Number).toInt()
        // Both arguments come from the low two bits of changed: 2 gives 0 and false, and 3 gives 1
        // and true.
        if (c.shouldExecute(changed and 1, changed and 3 != 2)) {
            // PreviewInvoker gets a copy of args, so it cannot change the stored array.
            PreviewInvoker.invoke(className, methodName, c, args.copyOf())
        }
        else c.skipToGroupEnd()
        return Unit
    }

}
