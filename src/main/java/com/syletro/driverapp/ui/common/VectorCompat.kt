/*
 * Loads vector drawables through the compat library with the context's theme, and renders one into
 * a new ARGB bitmap at the drawable's intrinsic size.
 */
package com.syletro.driverapp.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

object VectorCompat {
    fun getDrawable(context: Context, @DrawableRes drawableResId: Int): VectorDrawableCompat? {
        return VectorDrawableCompat.create(context.resources, drawableResId, context.theme)
    }

    fun getBitmap(context: Context, @DrawableRes drawableResId: Int): Bitmap {
        // The !! turns a drawable that could not be created into an immediate exception instead of
        // a null result.
        val drawable = getDrawable(context, drawableResId)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds must cover the canvas; with the default empty bounds the drawable would paint
        // nothing.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
