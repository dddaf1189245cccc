package talnolor

/**
 * cache is exposed as a plain Java field.
 */
class CacheHolder2(@JvmField val cache: DataLoader<*>) : BaseViewModel() {

}
