package talnolor;

/**
 * Observer of a LiveData value, as the screens hand to LiveData.observe; it adds no members.
 */
public interface Observer extends androidx.lifecycle.Observer<Object> {
}
