/*
 * Holds a shared preferences wrapper alongside an empty nested Holder object.
 */
package talnolor

class SharedPrefsHolder(val sharedPrefs: SharedPrefsWrapper) {
    object Holder {
    }
}
