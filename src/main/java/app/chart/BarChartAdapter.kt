/*
 * Shows a habit's chart as a list of bars, one item per entry in the chart data. Each item reads
 * its label, ratio and raw value from the parallel lists in HabitDetailsChartData at the same
 * position. The bar's height is set by moving a guideline by the entry's share of maxValue. The
 * bar is tinted with the habit's colour, and the value text is formatted according to the habit's
 * goal type.
 */
package app.chart

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.getColor
import com.pritedor.time.tracker.databinding.ViewBarChartListItemBinding
import format.formatDuration

class BarChartAdapter(
    private val habit: Habit,
    private val maxValue: Float,
    private val chartData: HabitDetailsChartData
) :
    RecyclerView.Adapter<BarChartAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ViewBarChartListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Looks up the four child views in a fixed order and binds only when all are present;
     * otherwise it throws, naming the first one that was absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_bar_chart_list_item, parent, false)
        // id of the child view looked up last, named in the error when it is missing
        var missingId = R.id.guideline
        val guideline = ViewBindings.findChildViewById(view, R.id.guideline) as Guideline?
        if (guideline != null) {
            missingId = R.id.text_view_label
            val textViewLabel = ViewBindings.findChildViewById(view, R.id.text_view_label) as TextView?
            if (textViewLabel != null) {
                missingId = R.id.text_view_value
                val textViewValue = ViewBindings.findChildViewById(view, R.id.text_view_value) as TextView?
                if (textViewValue != null) {
                    missingId = R.id.view_value
                    val viewValue: View? = ViewBindings.findChildViewById(view, R.id.view_value)
                    if (viewValue != null) {
                        // Reached only after every required child was found.
                        val binding = ViewBarChartListItemBinding.bind(view)
                        return ViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Item count comes from ratio, so xAxisLabels and value must hold at least as many entries
        // as ratio.
        val time = chartData.xAxisLabels[position]
        val ratio = chartData.ratio[position].toFloat()
        val value = chartData.value[position]

        val background: Drawable? = holder.binding.viewValue.background
        val color = habit.getColor(holder.itemView.context)
        // mutate() gives this view its own drawable state, so tinting one bar does not recolour
        // other views that share the same background.
        background?.mutate()?.let {
            it.setTintMode(PorterDuff.Mode.MULTIPLY)
            it.setTint(color)
        }

        holder.binding.textViewLabel.text = time
        val layoutParams = holder.binding.guideline.layoutParams as ConstraintLayout.LayoutParams
        // For example, ratio 3 with maxValue 4 gives guidePercent 1 - 0.75 = 0.25, a quarter of
        // the way down the item.
        layoutParams.guidePercent = 1 - ratio / maxValue
        // Assigning the params back is what applies the new percent to the guideline.
        holder.binding.guideline.layoutParams = layoutParams
        // The text is empty when the value is 0, or when a Once goal has value 1. Duration goals
        // pass value times 1000 to formatDuration with 2 as the last argument, and other goal
        // types show the plain number, so a value of 5 shows "5".
        holder.binding.textViewValue.text =
            if (value != 0L && (habit.goalType != Habit.GoalType.Once || value != 1L)) if (habit.goalType == Habit.GoalType.Duration) formatDuration(
                holder.itemView.context,
                value * 1000L,
                2
            ) else value.toString() else ""
    }

    override fun getItemCount(): Int {
        return chartData.ratio.size
    }
}
