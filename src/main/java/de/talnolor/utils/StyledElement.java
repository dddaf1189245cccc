package de.talnolor.utils;

import talnolor.LocalizedResourceResolver;
import talnolor.SerializerAnnotation;

/**
 * Can be implemented by any element that can resolve itself into a {@link StyledString}
 */
@SerializerAnnotation
public interface StyledElement {
    /**
     * @return resolves the element with the passed {@link LocalizedResourceResolver} into a {@link StyledString}
     */
    StyledString resolveElement(LocalizedResourceResolver resolver);
}
