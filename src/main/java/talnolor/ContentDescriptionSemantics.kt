/*
 * Sets the node's content description, a role of 1 if enabled or 0 if not, and marks the Flag
 * property.
 */
package talnolor

class ContentDescriptionSemantics(

    val description: String,
    
    val enabled: Boolean
) : (SemanticsScope) -> Unit {

    override fun invoke(scope: SemanticsScope) {
        scope.setContentDescription(description)
        
        val role = if (enabled) 1 else 0
        scope.setRole(role)
        
        scope.set(SemanticsProperties.Flag, Unit)
    }
}
