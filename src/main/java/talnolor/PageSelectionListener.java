/*
 * Callback interface that receives the index of a newly selected page.
 */
package talnolor;

public interface PageSelectionListener {
    void onPageSelected(int position);
}
