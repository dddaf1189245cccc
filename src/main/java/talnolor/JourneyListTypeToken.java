/*
 * Gson type token that keeps the full generic type ArrayList of JourneyItem available at runtime.
 */
package talnolor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class JourneyListTypeToken extends TypeToken<ArrayList<JourneyItem>> {
}
