/*
 * Starts a node, then emits a group with the given key.
 */
package talnolor;

public final class ComposeHelper {

    public static void emitItem(int i, ComposerImpl composer, int i2, ComposeGroupKey key) {
        composer.startNode(i);
        composer.emitGroup(i2, key);
    }
}
