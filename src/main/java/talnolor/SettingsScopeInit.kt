/*
 * Passes text built from eventName to receiver.b with f8f.A, then calls j8f.p.
 */
package talnolor

class SettingsScopeInit(val eventName: String) : (n8f) -> Unit {

    override fun invoke(receiver: n8f) {
        val text = us(6, eventName, null)
        receiver.b(f8f.A, rg1.c(text))
        j8f.p(receiver, 0)
    }
}
