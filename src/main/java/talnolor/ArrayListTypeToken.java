/*
 * Gson type token that captures the generic type ArrayList of YearWeekColor so it can be used at
 * runtime.
 */
package talnolor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ArrayListTypeToken extends TypeToken<ArrayList<YearWeekColor>> {

    public ArrayListTypeToken() {
    }
}
