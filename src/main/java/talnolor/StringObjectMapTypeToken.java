/*
 * Gson type token that keeps Map<String, Object> available at runtime despite type erasure.
 */
package talnolor;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringObjectMapTypeToken extends TypeToken<Map<String, Object>> {
    public StringObjectMapTypeToken() {}
}
