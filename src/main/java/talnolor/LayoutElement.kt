package talnolor

/**
 * Base of the elements that a product's layout is parsed into (its fields, [BaseLayoutField]).
 * It holds no state of its own.
 */
abstract class LayoutElement
