/*
 * Holds one delegate component while itself implementing both the provider and component
 * interfaces.
 */
package talnolor;

public final class CompositeDelegate implements ComponentProvider, Component {
    public final Component delegate;

    public CompositeDelegate(Component component) {
        this.delegate = component;
    }
}
