package talnolor

import de.talnolor.trm.SiemensTrmService
import de.talnolor.trm.TrmService
import okhttp3.OkHttpClient

class ServiceSupplier(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // 0 builds the default, 1 an OkHttp-backed adapter, any other kind the TRM service or
            // null if it cannot be created.
            0 -> createDefault()
            1 -> HttpClientAdapter(OkHttpClient())
            else -> runCatching {
                // Any failure, including a missing class, yields null instead of throwing.
                SiemensTrmService::class.java.getDeclaredConstructor().newInstance() as TrmService
            }.getOrNull()
        }
}
