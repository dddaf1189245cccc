/*
 * Abstract broadcast receiver base; its static initializer creates and discards a SparseArray when
 * the class loads.
 */
package talnolor;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

@Deprecated
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

  static {
    new SparseArray<>();
  }
}
