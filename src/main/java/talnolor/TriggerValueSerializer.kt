package talnolor

/** A trigger's values are option values, as a constraint's are. */
typealias TriggerValueSerializer = ConstraintValueSerializer
