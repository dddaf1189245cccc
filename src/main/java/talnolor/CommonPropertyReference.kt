/*
 * A mutable property reference to a JourneyGraphPosDto's _common value that reads and writes
 * through the dto's static accessors. Setting a value that is not a CommonBlock throws
 * ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CommonPropertyReference(dto: JourneyGraphPosDto) : MutablePropertyReference0Impl(
    dto,
    JourneyGraphPosDto::class.java,
    "_common",
    "get_common()Lde/talnolor/hci/model/HCICommon;",
    0
) {
    override fun get(): Any? {
        return JourneyGraphPosDto.readCommon(receiver as JourneyGraphPosDto)
    }

    override fun set(value: Any?) {
        JourneyGraphPosDto.writeCommon(receiver as JourneyGraphPosDto, value as CommonBlock)
    }
}
