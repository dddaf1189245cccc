package talnolor

class FilterOrFactoryFunction2(val type: Int): (Any?, Any?) -> Any? {
    // type 0 accumulates a match over elements, any other value creates the service instance
    override fun invoke(p1: Any?, p2: Any?): Any? = when (type) {
        // Once true, the accumulator stays true for later elements.
        0 -> (p1 as Boolean) || p2 is SessionCookieService.Companion
        else -> SingletonService()
    }
}
