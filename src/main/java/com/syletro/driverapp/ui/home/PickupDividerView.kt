/*
 * Draws an optional pick-up icon at the top and an optional drop-off icon at the bottom, each
 * scaled to the full view width with its aspect ratio kept, joined by a dashed vertical line down
 * the center. Styled attributes read once in init set the dash sizes, line width, color, padding
 * and icon resources, and the icons are turned into bitmaps there. On each draw, startLine and
 * endLine use the same scaling as the icon rectangles, so the line stops dashPadding pixels short
 * of each icon.
 */
package com.syletro.driverapp.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.syletro.driverapp.R
import com.syletro.driverapp.ui.common.DensityUtil

/**
 * A custom view that draws a dashed line from the pick up icon to the drop off icon
 */
class PickupDividerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Gap in pixels between each icon and the nearer end of the dashed line; defaults to 0.
     */
    private val dashPadding: Int

    /**
     * -1 means the attribute was not set, and then no bitmap is loaded.
     */
    @DrawableRes
    private var pickUpIconResource: Int = -1
    @DrawableRes
    private var dropIconResource: Int = -1

    private var pickUpIcon: Bitmap? = null
    private var dropIcon: Bitmap? = null
    /**
     * Lazy, so it is computed once at the first draw from measuredWidth at that moment. For a
     * 40px-wide view and a 20x30 icon, the scale is 2 and the result is Rect(0, 0, 40, 60).
     */
    private val pickUpIconPlace: Rect by lazy {
        val dropWidthScale = measuredWidth.toFloat() / pickUpIcon!!.width
        val scaledHeight = dropWidthScale * pickUpIcon!!.height
        Rect(0, 0, measuredWidth, scaledHeight.toInt())
    }
    /**
     * Recomputed on each access and anchored to the bottom: with a height of 200 and the same 40px
     * width and 20x30 icon, it gives Rect(0, 140, 40, 200).
     */
    private val dropIconPlace: Rect get() = run {
        val dropWidthScale = measuredWidth.toFloat() / dropIcon!!.width
        val scaledHeight = dropWidthScale * dropIcon!!.height
        Rect(0, height - scaledHeight.toInt(), measuredWidth, height)
    }

    private val mPaint: Paint

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PickupDividerView, 0, 0)

        val dashGap: Int
        val dashWidth: Int
        val lineWidth: Int
        val lineColor: Int
        try {
            // Dash gap, dash length and line width each default to 5dp converted to pixels.
            dashGap = a.getDimensionPixelSize(R.styleable.PickupDividerView_pickup_dash_gap, DensityUtil.dpToPx(context, 5f).toInt())
            dashPadding = a.getDimensionPixelSize(R.styleable.PickupDividerView_pickup_line_padding, 0)
            dropIconResource = a.getResourceId(R.styleable.PickupDividerView_pickup_drop_icon, -1)
            pickUpIconResource = a.getResourceId(R.styleable.PickupDividerView_pickup_icon, -1)
            dashWidth = a.getDimensionPixelSize(R.styleable.PickupDividerView_pickup_line_dash_size, DensityUtil.dpToPx(context, 5f).toInt())
            lineWidth = a.getDimensionPixelSize(R.styleable.PickupDividerView_pickup_line_width, DensityUtil.dpToPx(context, 5f).toInt())
            lineColor = a.getColor(R.styleable.PickupDividerView_pickup_line_color, ContextCompat.getColor(context, R.color.brand_primary))
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading an
            // attribute throws.
            a.recycle()
        }

        // Set up the dashed line paint
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = lineColor
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = lineWidth.toFloat()
        // The interval array alternates dashWidth pixels drawn with dashGap pixels skipped,
        // starting at phase 0.
        mPaint.pathEffect = DashPathEffect(floatArrayOf(dashWidth.toFloat(), dashGap.toFloat()), 0f)

        if (pickUpIconResource != -1) {
            pickUpIcon = getBitmap(context, pickUpIconResource)
        }
        if (dropIconResource != -1) {
            dropIcon = getBitmap(context, dropIconResource)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Icons are drawn with the line's paint, so its anti-aliasing applies to them too.
        pickUpIcon?.let { canvas.drawBitmap(it, null, pickUpIconPlace, mPaint) }
        dropIcon?.let { canvas.drawBitmap(it, null, dropIconPlace, mPaint) }
        val centerOfX = width * .5f
        canvas.drawLine(centerOfX, startLine(), centerOfX, endLine(), mPaint)
    }

    /**
     * Mirrors dropIconPlace's top edge: with a height of 200, a scaled icon height of 60 and
     * padding 4, the line ends at 136; with no drop icon it ends at the bottom edge.
     */
    private fun endLine(): Float =
            dropIcon?.let {
                val dropWidthScale = measuredWidth.toFloat() / it.width
                val scaledHeight = dropWidthScale * it.height
                height - scaledHeight - dashPadding
            } ?: height.toFloat()

    /**
     * With a scaled pick-up icon height of 60 and padding 4, the line starts at 64; with no
     * pick-up icon it starts at 0.
     */
    private fun startLine(): Float =
            pickUpIcon?.let {
                val dropWidthScale = measuredWidth.toFloat() / it.width
                val scaledHeight = dropWidthScale * it.height
                scaledHeight + dashPadding
            } ?: 0f

    /**
     * Fetches the image from the resource id as a [Bitmap] object
     */
    private fun getBitmap(context: Context, drawableId: Int): Bitmap {
        // Bitmap drawables are used as they are, vector drawables are rasterized, and any other
        // type is decoded from the resource.
        val drawable = ContextCompat.getDrawable(context, drawableId)
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        } else if (drawable is VectorDrawable) {
            return getBitmap(drawable)
        } else {
            return BitmapFactory.decodeResource(resources, drawableId)
        }
    }

    private fun getBitmap(vectorDrawable: VectorDrawable): Bitmap {
        // The vector is rasterized once at its intrinsic size; the drawing code then scales that
        // bitmap to the view width.
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }
}
