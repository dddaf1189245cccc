/*
 * Empty interface used only to tag types; it declares no methods.
 */
package talnolor;

public interface FeatureTag {
}
