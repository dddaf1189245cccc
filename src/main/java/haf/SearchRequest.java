package haf;

/**
 * A connection search request.
 */
public class SearchRequest extends TalnolorRequest {
}
