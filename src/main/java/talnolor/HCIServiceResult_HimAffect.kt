/*
 * Serializable service result holding a list of integer references, an optional CommonBlock and a
 * list of technical message strings.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
public class HCIServiceResult_HimAffect : HCIServiceResult {
    protected var affLocRefL: List<Int> = emptyList()
    protected var common: CommonBlock? = null
    protected var techMsgL: List<String> = emptyList()

    /**
     * JvmOverloads lets Java callers omit trailing defaulted arguments.
     */
    @JvmOverloads
    public constructor(
        affLocRefL: List<Int> = emptyList(),
        common: CommonBlock? = null,
        techMsgL: List<String> = emptyList()
    ) {
        this.affLocRefL = affLocRefL
        this.common = common
        this.techMsgL = techMsgL
    }
}
