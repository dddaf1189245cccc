package talnolor;

/**
 * Declares a single no-argument initialize method for implementing types.
 */
public interface Initializable {
    public void initialize();
}
