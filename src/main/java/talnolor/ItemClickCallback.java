/*
 * Callback that receives the selected chip and its position.
 */
package talnolor;

public interface ItemClickCallback {
    void onSelected(x4f<?> chip, int position);
}
