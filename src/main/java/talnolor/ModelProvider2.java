/*
 * Implemented by objects that hand out their layout field model on request.
 */
package talnolor;

public interface ModelProvider2 {
    LayoutFieldModel getModel();
}
