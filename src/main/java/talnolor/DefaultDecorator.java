/*
 * Shared single instance of an AbstractBase subclass that adds no members.
 */
package talnolor;

public final class DefaultDecorator extends AbstractBase {
    public static final DefaultDecorator INSTANCE = new DefaultDecorator();
}
