/*
 * A node element that can be handed a Coordinator through its single accept method.
 */
package talnolor;

public interface CoordinatorConsumer extends NodeElement {
    void accept(Coordinator coordinator);
}
