package talnolor

/**
 * The errors of the instruction lookup are the cases of [RouteInstructions].
 */
typealias InstructionError = RouteInstructions
