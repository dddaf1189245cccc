/*
 * Request contract: read its entries, headers, content and locale, set values per key, or copy it,
 * where every operation may throw RequestException.
 */
package talnolor;

import java.util.ArrayList;
import java.util.HashMap;

public interface LocalizedRequest<T> {
    ArrayList getEntries() throws RequestException;

    HashMap<String, String> getHeaders() throws RequestException;

    LocalizedRequest<T> copy() throws RequestException;

    void putValues(String str, ArrayList<String> arrayList) throws RequestException;

    String getContent() throws RequestException;

    T getLocale() throws RequestException;
}
