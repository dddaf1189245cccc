/*
 * Function object that maps a MoreConfig to the result of its content().
 */
package talnolor

class MoreConfigMapper : (MoreConfig) -> Any? {

    override fun invoke(moreConfig: MoreConfig): Any? = moreConfig.content()
}
