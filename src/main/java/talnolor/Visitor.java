/*
 * Single-method interface whose accept takes another Visitor.
 */
package talnolor;

public interface Visitor {
    void accept(Visitor visitor);
}
