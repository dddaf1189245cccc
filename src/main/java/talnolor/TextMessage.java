/*
 * Menu provider built from one string, which is handed to its base class; it adds nothing else.
 */
package talnolor;

public final class TextMessage extends MenuProviderBase {

    public TextMessage(String str) {
        super(str);
    }
}
