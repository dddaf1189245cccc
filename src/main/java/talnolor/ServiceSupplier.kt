package talnolor

import de.talnolor.trm.TrmService

class ServiceSupplier(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        // The TRM service, or null if it cannot be created. The service's class is loaded by
        // name, since the TRM library may be missing from the build; any failure, including a
        // missing class, yields null instead of throwing.
        runCatching {
            Class.forName("de.talnolor.trm.SiemensTrmService").getDeclaredConstructor().newInstance() as TrmService
        }.getOrNull()
}
