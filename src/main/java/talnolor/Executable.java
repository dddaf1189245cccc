/*
 * Callback interface with one method that takes no argument and returns no result.
 */
package talnolor;

@SerializerAnnotation
public interface Executable {

    void execute();
}
