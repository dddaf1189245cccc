/*
 * Passes the given RotateListener and the character 'z' to StopLocationAdapter.appendChar, through
 * one shared instance.
 */
package talnolor

class AlternativeParsingLambda4 : (RotateListener) -> Unit {

    override fun invoke(it: RotateListener) {
        StopLocationAdapter.appendChar(it, 'z')
    }

    companion object {
        val instance = AlternativeParsingLambda4()
    }
}
