/*
 * A NoSuchElementException subtype that carries only a message.
 */
package talnolor;

import java.util.NoSuchElementException;

public final class ElementNotFoundException extends NoSuchElementException {
    public ElementNotFoundException(final String str) {
        super(str);
    }
}
