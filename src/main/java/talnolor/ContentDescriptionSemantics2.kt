/*
 * A semantics block that gives the receiving scope this content description and sets its role to
 * 0.
 */
package talnolor

class ContentDescriptionSemantics2(val description: String) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        (p1 as SemanticsScope).setContentDescription(description)
        p1.setRole(0)
        return Unit
    }
}
