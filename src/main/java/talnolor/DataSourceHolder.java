/*
 * A selection listener that also exposes its primary DataSource.
 */
package talnolor;

public interface DataSourceHolder extends SelectionListener {
    DataSource getPrimaryData();
}
