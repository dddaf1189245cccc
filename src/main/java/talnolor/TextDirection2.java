/*
 * Three text directions (inherit, left-to-right and right-to-left), each declared with an int from
 * 0 to 2.
 */
package talnolor;

public enum TextDirection2 {
    INHERIT(0),
    LTR(1),
    RTL(2);

    TextDirection2(int value) {
    }
}
