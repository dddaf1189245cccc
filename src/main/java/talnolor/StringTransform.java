/*
 * Single-method contract that maps one string to another.
 */
package talnolor;

public interface StringTransform {
    String transform(String str);
}
