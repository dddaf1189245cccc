/*
 * The argument and the captured value are cast to match functionId, so a mismatched pair fails
 * with ClassCastException. Id 0 takes the messages getMessagesForContainer returns for a
 * NavigationElement, using the provider's context and the NavigationElementInfo key, and returns
 * the first one with an icon. Any other id fills a class descriptor with a string type element and
 * a contextual value element, as for a polymorphic serializer's descriptor.
 */
package talnolor

import de.talnolor.model.NavigationElement
import de.talnolor.utils.firstMessageWithIcon
import de.talnolor.utils.getMessagesForContainer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Shared function object; [functionId] selects which of the two functions runs. */
public class MessageIconMapper(public val functionId: Int, public val captured: Any?) : (Any?) -> Any? {

	@OptIn(InternalSerializationApi::class)
	override fun invoke(arg: Any?): Any? {
		when (functionId) {
			0 -> {
				val element = arg as NavigationElement
				val provider = captured as NavigationInfoProvider
				return firstMessageWithIcon(
					getMessagesForContainer(provider.context, element, "NavigationElementInfo")
				)
			}
			else -> {
				val builder = arg as ClassSerialDescriptorBuilder
				builder.element("type", String.serializer().descriptor)
				val serializer = captured as PolymorphicSerializer<*>
				builder.element(
					"value",
					buildSerialDescriptor(
						"kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
						SerialKind.CONTEXTUAL
					)
				)
				builder.annotations = serializer._annotations
				return Unit
			}
		}
	}
}
