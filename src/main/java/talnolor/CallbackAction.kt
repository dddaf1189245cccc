/*
 * Implements a single invoke entry point whose behaviour depends on kind. Kind 0 reads the current
 * connection from the observed state in valueState, resets navigation and shows that connection
 * through the fragment's activity. Every other kind inserts the argument as a LocationCVO through
 * the LocationDao target's insert adapter, passing valueState as an ArrayList. Because target and
 * valueState are untyped, each branch casts them, and a mismatched kind throws a
 * ClassCastException.
 */
package talnolor

import de.talnolor.main.TalnolorApp
import de.talnolor.model.Connection
import java.util.ArrayList

public class CallbackAction public constructor(@JvmField public val kind: Int,
                                               @JvmField public val target: Any,
                                               @JvmField public val valueState: Any) : UnaryFunction {


    public override fun invoke(argument: Any): Any {
        when (kind) {
            0 -> {
                // This cast only checks the argument's type; the connection that is shown comes
                // from connectionState, not from argument.
                argument as Connection
                @Suppress("UNCHECKED_CAST")
                val connectionState: ObservedValue<Connection?> = valueState as ObservedValue<Connection?>
                val fragment: ConnectionDetailsFragment = target as ConnectionDetailsFragment
                val it: Connection? = connectionState.value
                if (it != null) {
                    val reconstructionKey: String? = it.getReconstructionKey()
                    // Without a current connection or a reconstruction key nothing happens, and
                    // Unit is still returned.
                    if (reconstructionKey != null) {
                        val navigationService: NavigationService? = NavigationService.Instance.getInstance()
                        if (navigationService != null) {
                            navigationService.resetNavigation()
                        }
                        // If the fragment's activity is not a TalnolorApp, the connection is not
                        // shown.
                        val app: TalnolorApp? = fragment.requireActivity() as? TalnolorApp
                        if (app != null) {
                            ConnectionLauncher.showConnection(app, reconstructionKey, it.getChecksum())
                        }
                    }
                }
                return Unit
            }

            else -> {
                val connection: LocationCVO = argument as LocationCVO
                (target as LocationDao).insertAdapter.insert(connection, valueState as ArrayList<*>)
                return Unit
            }
        }
    }

}
