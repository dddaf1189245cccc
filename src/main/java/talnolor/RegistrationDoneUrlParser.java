/*
 * Accepts the URL reached at the end of registration only if its path equals the done path of the
 * current backend, then reads the username from its query. The backend config is fetched once in
 * the constructor and reused by getUsername.
 */
package talnolor;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;

public final class RegistrationDoneUrlParser {

    public final BackendConfig registrationConfig;
    public final URL doneUrl;

    public RegistrationDoneUrlParser(String doneUrlString) throws InvalidDoneUrlException, MalformedURLException {
        doneUrl = new URL(doneUrlString);
        registrationConfig = AppConfig.getCurrentBackend();
        // Only the path is compared, exactly; scheme, host and query play no part, and a string
        // that does not parse fails earlier with MalformedURLException.
        if (!doneUrl.getPath().equals(registrationConfig.getRegistrationDoneUrl())) {
            throw new InvalidDoneUrlException("The url called within the "
                    + "registration process differs from the done url stored in the app: "
                    + doneUrlString);
        }
    }

    /**
     * Joins the URL's protocol and host with the given base path, dropping any port, path and
     * query; a malformed URL is logged and yields an empty string.
     */
    public static String buildBaseUrl(String url, String baseUrlFromConfig) {
        URL urlObj = null;
        try {
            urlObj = new URL(url);
            return urlObj.getProtocol() + "://" + urlObj.getHost() + baseUrlFromConfig;
        } catch (MalformedURLException e) {
            ChunkedLogger.logThrowable("RegistrationDoneUrlParser", e);
            return "";
        }
    }

    public String getUsername() throws MissingUsernameException {
        String query = doneUrl.getQuery();
        HashMap<String, String> queryMap = UrlQueryParser.parse(query);

        // A missing username key throws, while a present value is percent-decoded as UTF-8; Java
        // always supports UTF-8, so the empty-string fallback is not reached in practice.
        if (!queryMap.containsKey(registrationConfig.getRegistrationKeyUsername())) {
            throw new MissingUsernameException("The url called after the "
                    + "registration does not contain an username: "
                    + doneUrl.toString());
        }

        try {
            return URLDecoder.decode(
                    queryMap.get(registrationConfig.getRegistrationKeyUsername()),
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ChunkedLogger.logWithThrowable("RegistrationDoneUrlParser",
                    "UnsupportedEncodingException ", e);
            return "";
        }
    }

    /**
     * Inner and non-static, so each instance needs an enclosing parser, as getUsername provides.
     */
    public final class MissingUsernameException extends Exception {

        private static final long serialVersionUID = -8581719545381032036L;

        public MissingUsernameException(String string) {
            super(string);
        }
    }

    public final class InvalidDoneUrlException extends Exception {

        private static final long serialVersionUID = -8825488614473094659L;

        public InvalidDoneUrlException(String string) {
            super(string);
        }
    }
}
