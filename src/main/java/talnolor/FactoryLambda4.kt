/*
 * Chooses what to build from kind. Kind 0 makes a view-model factory for a
 * ConnectionOverviewFragment, passing the application and an optional sort type read from the
 * fragment's arguments. Any other kind casts the payload to type a and returns a closing message
 * that includes its h value.
 */
package talnolor

class FactoryLambda4 (private val kind: Int, private val payload: Any) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val fragment = payload as ConnectionOverviewFragment
                val application = fragment.requireActivity().application
                // A missing argument gives a null sort type. A stored name that matches no
                // SortType constant makes valueOf throw.
                val sortType = fragment.arguments?.getString("de.talnolor.planner.overview.sortType")?.let { SortType.valueOf(it) }

                val initializers = arrayOf(
                    nvi(
                        ConnectionOverviewViewModel::class.java,
                        FunctionAdapter2(0, application, sortType)
                    )
                )
                return ViewModelFactory7(*initializers)
            }
            else -> {
                val logicNode = payload as nl.adaptivity.xmlutil.a
                return closingMessage(logicNode)
            }
        }
    }
    
    private fun closingMessage(domWriter: nl.adaptivity.xmlutil.a): String {
        return "Closing a dom writer but not all elements were closed (depth:${domWriter.h})"
    }
}
