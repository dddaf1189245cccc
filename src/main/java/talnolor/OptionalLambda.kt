/*
 * Passes the builder and ':' to qh3.b, then the builder to ph3.d.a.c.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object OptionalLambda : Lambda<Unit>(1), Function1<ph3.c, Unit> {
    override fun invoke(builder: ph3.c) {
        qh3.b(builder, ':')
        ph3.d.a.c(builder)
    }
}
