/*
 * Defines a NativeLibraryLinkError subtype that passes both strings straight to its parent
 * constructor.
 */
package talnolor;

public final class LibraryLoadError extends NativeLibraryLinkError {
    public LibraryLoadError(String str, String str2) {
        super(str, str2);
    }
}
