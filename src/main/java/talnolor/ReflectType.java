/*
 * Reflective view of a class: its qualified and simple names, plus an instance check.
 */
package talnolor;

public interface ReflectType<T> extends kotlin.reflect.KDeclarationContainer, Annotated, kotlin.reflect.KClassifier {
    String getQualifiedName();

    String getSimpleName();

    @Override
    int hashCode();

    boolean isInstance(Object value);
}
