/*
 * Reads values from the query of the URL loaded after a purchase; url must be set before either
 * method is called. Each method parses the query into a map and throws its own checked exception,
 * with the full URL in the message, when its key is absent. Otherwise it URL-decodes the value as
 * UTF-8.
 */
package talnolor;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;

public final class PurchaseDoneUrlParser {
    public URL url;

    public final class CustomerCodeException extends Exception {
        public CustomerCodeException(String str) {
            super(str);
        }
    }

    public final class PurchaseIdException extends Exception {
        public PurchaseIdException(String str) {
            super(str);
        }
    }

    /**
     * Throws CustomerCodeException when customer_code is absent; an encoding failure is only
     * logged.
     */
    public final void validateCustomerCode() throws CustomerCodeException {
        HashMap map = UrlQueryParser.parse(this.url.getQuery());
        if (!map.containsKey("customer_code")) {
            throw new CustomerCodeException(StringConcat.concat("The url called after the purchase does not contain an CustomerCode: ", this.url.toString()));
        } else {
            try {
                URLDecoder.decode((String) map.get("customer_code"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ChunkedLogger.logWithThrowable("PurchaseDoneUrlParser", "UnsupportedEncodingException ", e);
            }
        }
    }

    /**
     * Returns the decoded purchase id. A missing purchase_id key throws PurchaseIdException, while
     * an encoding failure is logged and yields an empty string.
     */
    public final String getPurchaseId() throws PurchaseIdException {
        HashMap map = UrlQueryParser.parse(this.url.getQuery());
        if (!map.containsKey("purchase_id")) {
            throw new PurchaseIdException(StringConcat.concat("The url called after the purchase does not contain an PurchaseId: ", this.url.toString()));
        } else {
            try {
                // For example, purchase_id=ab%20c yields "ab c", and a plus sign also decodes to a
                // space.
                return URLDecoder.decode((String) map.get("purchase_id"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ChunkedLogger.logWithThrowable("PurchaseDoneUrlParser", "UnsupportedEncodingException ", e);
                return "";
            }
        }
    }
}
