/*
 * Declares an abstract base type with no fields or methods, only a public no-argument constructor
 * for subclasses to call.
 */
package talnolor;

public abstract class BaseTemplate {

    public BaseTemplate() {
    }
}
