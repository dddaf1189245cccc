/*
 * Closeable handle that exposes a SQLite database, metadata, file storage and a buffered source.
 */
package talnolor;

public interface DataSource2 extends AutoCloseable {

	SqliteDatabase getDatabase();

	abstract class Metadata {
	}

	Metadata getMetadata();

	FileStorage getFileSystem();

	BufferedSource source();
}
