/*
 * Exposes the loader's title and tariff list directly. It derives the other k0b values from the
 * loader's c, d and f fields, passing each through f4i.b with a separate mapper. expanded and
 * detailsShown start false and are held by this view model.
 */
package talnolor

/**
 * Viewmodel used by the tariff view to expose the data from the [ryg] to the view.
 */
class TariffViewModel(tariffLoader: ryg) : hvi() {

    var tariffHandler: a3b? = null
    val tariffLoader: ryg = tariffLoader
    val loaderEvents: hlb<*> = tariffLoader.e
    /**
     * loadingState and contentState both derive from tariffLoader.c; only their mappers, lk0 and
     * gzg, receive this view model.
     */
    val loadingState: k0b = f4i.b(tariffLoader.c, lk0(1, this))
    val infoState: k0b = f4i.b(tariffLoader.d, fzg())
    val expanded: hlb<Boolean> = hlb(java.lang.Boolean.FALSE)
    val contentState: k0b = f4i.b(tariffLoader.c, gzg(this))
    val detailsShown: hlb<Boolean> = hlb(java.lang.Boolean.FALSE)
    val title: hlb<String> = tariffLoader.b
    val tariffListState: k0b
    val tariffList: hlb<List<de.talnolor.model.r2>>
    val tariffEntries: k0b
    val tariffEntriesState: k0b


    /**
     * Order matters here: each of tariffEntries and tariffEntriesState is derived from the field
     * assigned just before it.
     */
    init {
        val tariffs = tariffLoader.f
        this.tariffListState = f4i.b(tariffs, hzg())
        this.tariffList = tariffs
        this.tariffEntries = f4i.b(this.tariffList, izg())
        this.tariffEntriesState = f4i.b(this.tariffEntries, jzg())
    }
}
