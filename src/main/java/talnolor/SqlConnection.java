/*
 * Database connection that prepares SQL text into a SqliteStatement; being AutoCloseable, it works
 * in try-with-resources.
 */
package talnolor;

public interface SqlConnection extends AutoCloseable {
    SqliteStatement prepare(String query);
}
