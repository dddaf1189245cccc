/*
 * Each call returns a new, empty, insertion-ordered LinkedHashMap, so callers never share a map.
 */
package talnolor;

import io.ktor.client.request.HttpRequestBuilder;

import java.util.LinkedHashMap;

public final class HeadersMapFactory implements Function0 {
    public HeadersMapFactory() {
    }

    @Override
    public final Object invoke() {
        int i = HttpRequestBuilder.g;
        return new LinkedHashMap<>();
    }
}
