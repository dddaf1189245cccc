package talnolor

import de.talnolor.tracking.UsageTracker

/**
 * 一个实现了 (UsageTracker) -> Unit 函数类型的类，用于将事件及其属性转发到传入的 UsageTracker
 */
class UsageEventTracker(
    private val eventType: EventType,
    private val properties: Map<EventKey, Any?>?
) : (UsageTracker) -> kotlin.Unit {

    /**
     * A null properties map stays null rather than becoming empty.
     */
    override fun invoke(tracker: UsageTracker) {
        // 转换为 UsageTracker 要求的 Map<String, Any?> 格式

        val legacyProperties: Map<String, Any?>? =
            properties?.mapKeys { (key, _) ->
                key.name // 将枚举名称作为键
            }

        // The event name is the enum constant's name, so renaming a constant changes the tracked
        // name.
        tracker.trackEvent(eventType.name, legacyProperties)
    }
}
