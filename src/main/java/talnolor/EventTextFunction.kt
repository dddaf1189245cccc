/*
 * Turns an event into a string: when b equals EventType.COMMENT, c is wrapped in comment
 * delimiters; otherwise c is returned unchanged.
 */
package talnolor

import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.f.j

private class EventTextFunction : (j) -> String {
    override fun invoke(ev: j): String {
        return when (ev.b) {
            EventType.COMMENT -> "<!--${ev.c}-->"
            else -> ev.c
        }
    }
}
