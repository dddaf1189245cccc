/*
 * Uses the platform DataSetObservable behavior unchanged under its own final class.
 */
package talnolor;

import android.database.DataSetObservable;

public final class ObservableDataSet extends DataSetObservable {}
