/*
 * Reports whether an implementer's children need a custom layout.
 */
package talnolor;

public interface CustomLayoutProvider {
    boolean needsCustomLayoutForChildren();
}
