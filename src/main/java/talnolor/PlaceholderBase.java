/*
 * Final subclass of BaseElement that adds no members.
 */
package talnolor;

public final class PlaceholderBase extends BaseElement {
}
