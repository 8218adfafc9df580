/*
 * Holds the three parallel series for a habit details chart (axis labels, ratios and raw values)
 * and gives it value-based equality, hashing and a readable text form.
 */
package app.chart;

import java.util.ArrayList;

import java.util.Objects;

public final class HabitDetailsChartData {
    public final ArrayList<String> xAxisLabels;
    public final ArrayList<Float> ratio;
    public final ArrayList<Long> value;

    /**
     * The fields keep the very list objects passed in, so later changes the caller makes to those
     * lists show up here.
     */
    public HabitDetailsChartData(ArrayList<String> arrayList, ArrayList<Float> arrayList2, ArrayList<Long> arrayList3) {
        this.xAxisLabels = arrayList;
        this.ratio = arrayList2;
        this.value = arrayList3;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HabitDetailsChartData)) {
            return false;
        }
        HabitDetailsChartData habitDetailsChartData = (HabitDetailsChartData) other;
        // Fields are compared in declaration order, and the method returns false at the first list
        // that differs.
        if (!Objects.equals(this.xAxisLabels, habitDetailsChartData.xAxisLabels)) {
            return false;
        }
        if (!Objects.equals(this.ratio, habitDetailsChartData.ratio)) {
            return false;
        }
        return Objects.equals(this.value, habitDetailsChartData.value);
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier combination; for list hashes 1, 2 and 3 it gives
        // (1*31+2)*31+3 = 1026.
        return (((this.xAxisLabels.hashCode() * 31) + this.ratio.hashCode()) * 31) + this.value.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder a = new StringBuilder("HabitDetailsChartData(xAxisLabels=");
        a.append(this.xAxisLabels);
        a.append(", ratio=");
        a.append(this.ratio);
        a.append(", value=");
        a.append(this.value);
        a.append(')');
        return a.toString();
    }
}
