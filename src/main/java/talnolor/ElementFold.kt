package talnolor

/** Folds an element into the accumulated context, adding a child copy of copyable elements. */
internal val foldElementCopies: (ElementContext, ElementContext.Element) -> ElementContext = { result, element ->
    if (element is CopyableElement) result.plus(element.copyForChild()) else result.plus(element)
}
