/*
 * Concrete subclass of MapsKt that adds nothing beyond a public no-argument constructor.
 */
package talnolor;

public class SimpleStyle extends MapsKt {

    public SimpleStyle() {
    }
}
