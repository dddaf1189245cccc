/*
 * Puts a date builder and a time builder behind one object that stores no state of its own. The
 * properties whose names end in 2, plus width and height, read and write the date builder. The
 * unsuffixed minWidth, maxWidth, padding, count, theme and layout go to the time builder. copy
 * builds a new instance from copies of both builders.
 */
package talnolor

/**
 * When no builder is passed, each default builder is constructed with 0.
 */
class DateTimeValue3(val date: IntermediateBuilder = IntermediateBuilder(0)
,val time:TimeBuilder = TimeBuilder(0)): IntegerStateHolder, ToolbarState, Intermediate {

    override var minWidth2: Int?
        get() = date.minWidth2
        set(value) { date.minWidth2 = value }

    override var maxWidth2: Int?
        get() = date.maxWidth2
        set(value) { date.maxWidth2 = value }

    override var width: Int?
        get() = date.width
        set(value) { date.width = value }

    override var height: Int?
        get() = date.height
        set(value) { date.height = value }

    override var padding2: Int?
        get() = date.padding2
        set(value) { date.padding2 = value }

    override var minWidth: Int?
        get() = time.minWidth
        set(value){ time.minWidth = value }

    override var maxWidth: Int?
        get() = time.maxWidth
        set(value){ time.maxWidth = value }

    override var padding: Int?
        get() = time.padding
        set(value){ time.padding = value }

    override var count: Int?
        get() = time.count
        set(value){ time.count = value }

    override var theme: ToolbarTheme?
        get() = time.theme
        set(value) { time.theme = value }

    override var layout: ToolbarLayout
        get() = time.layout
        set(value){ time.layout = value }

    override fun copy(): Intermediate = DateTimeValue3(
        date =  date.copy(),
        time =  time.copy()
    )

}
