/*
 * A three-argument function reference that wraps the connection in an SmsShareAction and hands it,
 * with the context and continuation, to ExportHelper.export; it passes on COROUTINE_SUSPENDED when
 * the export suspends and otherwise returns Unit, dropping the export's own result.
 */
package talnolor

import android.content.Context
import de.talnolor.model.KConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionReferenceImpl

public class ContextRequestFunction(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
	Function3<Context, KConnection, Continuation<Any?>, Any?> {

	override fun invoke(context: Context, connection: KConnection, continuation: Continuation<Any?>): Any? {
		val result = ExportHelper.export(context, SmsShareAction(connection), continuation)
		if (result === COROUTINE_SUSPENDED) {
			return result
		}
		return Unit
	}
}
