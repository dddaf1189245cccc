/*
 * Data access for androidx.work Dependency records: insert, list dependents by id, and test for
 * dependents or dependencies.
 */
package talnolor;

import androidx.work.impl.model.Dependency;

import java.util.ArrayList;

public interface DependencyDao {
    void insert(Dependency dependency);

    ArrayList findDependents(String id);

    boolean hasDependents(String id);

    boolean hasDependencies(String id);
}
