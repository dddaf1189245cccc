/*
 * Contract for fetching data and pages, each taking a ContinuationImpl and returning a
 * Serializable.
 */
package talnolor;

import java.io.Serializable;

public interface DataSource {
    Serializable fetchData(String first, String second, ContinuationImpl continuation);

    MappedFlow3 getDataSource();

    Serializable fetchPage(String first, int number, String second, ContinuationImpl continuation);
}
