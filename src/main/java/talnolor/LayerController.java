/*
 * Interface exposing four layer objects and a reset operation.
 */
package talnolor;

public interface LayerController {
    LayerC getLayerC();

    CombinedFlow getLayerB();

    LayerD getLayerD();

    LayerA getLayerA();

    void reset();
}
