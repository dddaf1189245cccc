/*
 * Formats a positioned message as its position and the quoted message text. The message lambda is
 * evaluated on every call, and INSTANCE is a shared instance.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class PositionDescriptionFormatter(arity: Int) : Lambda<String>(arity), UnaryFunction<PositionedMessage, String> {

    override fun invoke(location: PositionedMessage): String {
        return "position " + location.position + ": '" + location.message.invoke() + '\''
    }

    companion object {
        @JvmField
        val INSTANCE = PositionDescriptionFormatter(1)
    }
}
