/*
 * Runs one of two actions chosen by kind: 0 builds an ApplicationViewModel, any other value calls
 * E1 on target.
 */
package talnolor

import android.app.Application

public class FunctionAdapter2(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : Function1<Any, Any> {
    /**
     * The input parameter is ignored; both branches read only target and argument.
     */
    override fun invoke(input: Any): Any =
        when (kind) {
            0 -> ApplicationViewModel(target as Application, argument as ViewModelConfig)

            else -> {
                (target as nl.adaptivity.xmlutil.a).E1(argument as String)
                Unit
            }
        }
}
