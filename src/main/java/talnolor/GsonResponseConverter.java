/*
 * Turns an HTTP response body into a value of type T with a Gson TypeAdapter, reading the body as
 * a character stream. The body is closed once reading ends, and a document with anything after the
 * first JSON value is rejected.
 */
package talnolor;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

public final class GsonResponseConverter<T> implements Converter {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object body) throws IOException {
        ResponseBody value = (ResponseBody) body;
        Reader reader = value.charStream();
        JsonReader jsonReader = new JsonReader(reader);
        // LEGACY_STRICT keeps Gson's older strict mode rather than full leniency.
        jsonReader.setStrictness(Strictness.LEGACY_STRICT);

        T result;
        try {
            result = this.adapter.read(jsonReader);
            // Trailing tokens after the value, for example a second object, raise JsonIOException
            // instead of being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Runs after success and after any exception from read or peek, so the body is
            // released either way.
            value.close();
        }

        return result;
    }
}
