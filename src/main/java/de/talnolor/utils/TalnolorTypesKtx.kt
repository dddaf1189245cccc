package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.model.Icon2

/**
 * A null icon passes a null resource to the provider.
 */
fun Icon2?.asProductDrawable(context: Context): Drawable? {
    return ProductResourceProvider(context, this?.iconResource).getDrawable()
}

/**
 * Like asProductDrawable, but returns the resource id of the map variant.
 */
fun Icon2?.asProductMapDrawableResId(context: Context): Int {
    return ProductResourceProvider(context, this?.iconResource).getMapDrawableResourceId()
}
