/*
 * Lays out 12 columns of up to 31 square cells and paints them once into an offscreen bitmap that
 * every later onDraw reuses. initYear sets the length of each month, and onSizeChanged drops both
 * caches so the next draw rebuilds them. Changing days, currentYear or the paints does not clear
 * drawCache, so the old picture stays until drawCache is set to null.
 */
package app.melvibex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.pritedor.time.tracker.data.DayProgress
import java.util.Calendar

/**
 * The year at a glance: one column per month (under the month labels), one cell per day. A day
 * with progress is filled with the habit colour, more opaque for more progress (paintsByAlpha);
 * other days are drawn with basePaint.
 */
class YearlyInsightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * Only days of this year are coloured. initYear does not set it.
     */
    var currentYear = 0
    var habitColor = Color.GRAY
    var days = ArrayList<DayProgress>()
    /**
     * Looked up by the exact progress value. A value with no paint here leaves its cell in
     * basePaint.
     */
    val paintsByAlpha = HashMap<Float, Paint>()
    val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    /**
     * Cell of each day of currentYear, keyed by (month * 31 + day of month); rebuilt when null.
     */
    var yearLayoutCache: HashMap<Int, RectF>? = null
    var drawCache: Bitmap? = null
    /**
     * Every month counts 31 days until initYear runs, and then February of a leap year gets 29.
     */
    private var daysInMonth = IntArray(12) { 31 }

    fun initYear(year: Int) {
        val calendar = Calendar.getInstance()
        daysInMonth = IntArray(12) { month ->
            calendar.set(year, month, 1)
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
    }

    private fun buildLayout(): HashMap<Int, RectF> {
        val layout = HashMap<Int, RectF>()
        val columnWidth = width / 12f
        val rowHeight = height / 31f
        // Each cell is a square, 80% of the smaller of column width and row height, centred in its
        // slot. Width 600 and height 620 give a column of 50, a row of 20, a cell of 16 and a left
        // inset of 17.
        val cell = minOf(columnWidth, rowHeight) * 0.8f
        for (month in 0 until 12) {
            for (day in 1..daysInMonth[month]) {
                val left = month * columnWidth + (columnWidth - cell) / 2
                val top = (day - 1) * rowHeight + (rowHeight - cell) / 2
                // The keys stay unique because a day is at most 31: January 31 gives 31 and
                // February 1 gives 32.
                layout[month * 31 + day] = RectF(left, top, left + cell, top + cell)
            }
        }
        return layout
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        yearLayoutCache = null
        drawCache = null
    }

    override fun onDraw(canvas: Canvas) {
        // Bitmap.createBitmap throws on a zero size, so nothing is drawn before layout.
        if (width == 0 || height == 0) return
        val layout = yearLayoutCache ?: buildLayout().also { yearLayoutCache = it }
        val cache = drawCache ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val cacheCanvas = Canvas(bitmap)
            layout.values.forEach { cacheCanvas.drawRect(it, basePaint) }
            val calendar = Calendar.getInstance()
            days.forEach { day ->
                calendar.time = day.date
                val paint = paintsByAlpha[day.progress]
                // Calendar.MONTH is 0-based like buildLayout's months. A key with no cell is
                // skipped.
                if (day.progress > 0f && paint != null && calendar.get(Calendar.YEAR) == currentYear) {
                    layout[calendar.get(Calendar.MONTH) * 31 + calendar.get(Calendar.DAY_OF_MONTH)]?.let {
                        cacheCanvas.drawRect(it, paint)
                    }
                }
            }
            drawCache = bitmap
        }
        canvas.drawBitmap(cache, 0f, 0f, null)
    }
}
