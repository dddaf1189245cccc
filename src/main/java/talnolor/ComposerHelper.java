/*
 * Registers the key with the composer first, then applies the flags and group key factory.
 */
package talnolor;

import androidx.compose.runtime.Composer;

public final class ComposerHelper {
    public static void configureComposer(int key, Composer composer, int flags, ComposeGroupKey factory) {
        composer.rememberKey(key);
        composer.applyKey(flags, factory);
    }
}
