/*
 * Marker interface that adds nothing to Android's Parcelable.
 */
package talnolor;

import android.os.Parcelable;

public interface ParcelableModel extends Parcelable {
}
