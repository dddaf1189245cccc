package talnolor;

import java.util.ArrayList;

/**
 * Exposes a ProducerBuilder scope and an untyped list of items.
 */
public interface PermissionStatusChecker {
    ProducerBuilder getScope();

    ArrayList getItems();
}
