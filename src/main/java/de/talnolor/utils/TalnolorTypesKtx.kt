/*
 * Resolves a product icon to a drawable or a map drawable id through ProductResourceProvider; a
 * null icon passes a null iconResource to it.
 */
package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.model.Icon

fun Icon?.asProductDrawable(context: Context): Drawable? {
    return ProductResourceProvider(context, this?.iconResource).getDrawable()
}

fun Icon?.asProductMapDrawableResId(context: Context): Int {
    return ProductResourceProvider(context, this?.iconResource).getMapDrawableResourceId()
}
