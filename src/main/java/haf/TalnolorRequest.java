package haf;

/**
 * Base of the app's search requests (connection search, station table).
 */
public abstract class TalnolorRequest {
}
