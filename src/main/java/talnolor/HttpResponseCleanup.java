/*
 * Acts as a completion handler for a response. When given a non-null Throwable, it raises
 * ClientEventsKt.e on the client's j with the response; on normal completion it does nothing.
 */
package talnolor;

import io.ktor.client.HttpClient;
import io.ktor.client.statement.HttpResponse;
import io.ktor.client.utils.ClientEventsKt;

public final class HttpResponseCleanup implements UnaryFunction {
    public final HttpClient client;
    public final HttpResponse response;

    public HttpResponseCleanup(HttpClient httpClient, HttpResponse httpResponse) {
        this.client = httpClient;
        this.response = httpResponse;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Throwable) obj) != null) {
            this.client.j.a(ClientEventsKt.e, this.response);
        }
        return UnitResult.INSTANCE;
    }
}
