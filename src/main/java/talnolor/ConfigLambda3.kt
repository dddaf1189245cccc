/*
 * When applied to a semantics scope, sets its role from config's value.
 */
package talnolor

class ConfigLambda3(val config: SemanticsRole) : (SemanticsScope) -> Unit {
   override fun invoke(scope: SemanticsScope) {
       SemanticsHelper.setRole(scope, config.value)
   }

}
