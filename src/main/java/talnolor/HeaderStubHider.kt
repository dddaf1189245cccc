/*
 * Stub inflater that hides the header stub instead of inflating it.
 */
package talnolor

import android.view.ViewStub

import de.talnolor.utils.ViewUtils

class HeaderStubHider : ViewStubInflater() {
    override fun inflate(headerStub: ViewStub) {
        ViewUtils.setVisible(headerStub, false)
    }
}
