/*
 * Chooses by kind: kind 0 stores the click event's isoParser value into
 * ConnectionSearchProperties.inputDestination, and any other kind only casts the input to
 * ClassSerialDescriptorBuilder and adds no elements; both return Unit.
 */
package talnolor

class SerialDescriptorInit(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val event = p1 as ClickEvent
                ConnectionSearchProperties.inputDestination.set(event.isoParser.value)
                return Unit
            }
            else -> {
                p1 as ClassSerialDescriptorBuilder
                return Unit
            }
        }
    }
}
