/*
 * Exposes a request object and a response-options object for one connection.
 */
package talnolor;

public interface ConnectionProvider {

    public RequestData getRequest();

    public RequestOptions2 getResponse();
}
