/*
 * Completion callback bound to an OkHttp SSE session: invoke takes a throwable, calls the
 * session's b with null, and returns Unit.
 */
package talnolor;

import io.ktor.client.engine.okhttp.OkHttpSSESession;

public final class SseCloseHandler implements UnaryFunction {
    public final OkHttpSSESession session;

    public SseCloseHandler(OkHttpSSESession okHttpSSESession) {
        this.session = okHttpSSESession;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.session.b(null);
        return Unit.INSTANCE;
    }
}
