package haf;

/**
 * A station table (departures or arrivals) request.
 */
public class StationTableRequest extends TalnolorRequest {
}
