/*
 * Function reference bound to an ApiClient receiver; invoking it returns that client's HTTP
 * client, and a receiver of any other type fails the cast.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverInvokeReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), NoArgFunction {

    override fun invoke(): Any? {
        return (receiver as ApiClient).getHttpClient()
    }

}
