/*
 * Reads a long or string column by index from a row; next yields a QueryResult.Value.
 */
package talnolor;

public interface CursorRow {
    Long getLong(int index);

    String getString(int index);

    QueryResult.Value next();
}
