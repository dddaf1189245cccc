package talnolor;

/**
 * Contract for a typed array helper that reports its size, finds an element's index, exposes a tag
 * and creates a T sized by an int.
 */
public interface ArrayFactory<T> {
    int size();

    int indexOf(T t);

    String getTag();

    T newArray(int i);
}
