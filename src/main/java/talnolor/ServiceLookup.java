package talnolor;

/**
 * Looks up a service entry by its key.
 */
public interface ServiceLookup {
    ServiceEntry find(String key);
}
