/*
 * Wraps a threeten LocalDate as an immutable, parcelable calendar day. It can be built from
 * year/month/day numbers, a LocalDate, or a Parcel. writeToParcel and the Parcel constructor must
 * keep the same order: year, month, then day. Equality and ordering both come from the wrapped
 * date.
 */
package app.flow;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.LocalDate;

public final class CalendarDay implements Parcelable {
    /**
     * Rebuilds instances from the three ints that writeToParcel wrote.
     */
    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel source) {
            return new CalendarDay(source);
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };
    public final LocalDate date;

    @Override
    public int describeContents() {
        return 0;
    }

    public CalendarDay(Parcel in) {
        // The arguments are evaluated left to right, so the three reads match the write order:
        // year, month, day.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    public boolean isBefore(CalendarDay other) {
        return this.date.isBefore(other.date);
    }

    public boolean isAfter(CalendarDay other) {
        return this.date.isAfter(other.date);
    }

    public CalendarDay(int year, int month, int day) {
        // LocalDate.of rejects out-of-range values with a DateTimeException, so an invalid
        // combination never produces an instance.
        this.date = LocalDate.of(year, month, day);
    }

    public int getYear() {
        return this.date.getYear();
    }

    public int getMonth() {
        return this.date.getMonthValue();
    }

    public int getDay() {
        return this.date.getDayOfMonth();
    }

    public CalendarDay(LocalDate date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof CalendarDay) && this.date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        // Packs the fields as decimal digits (year*10000 + month*100 + day), so equal dates always
        // hash alike, which keeps it consistent with equals.
        return (this.date.getYear() * 10000) + (this.date.getMonthValue() * 100) + this.date.getDayOfMonth();
    }

    @Override
    public String toString() {
        StringBuilder r = new StringBuilder();
        r.append("CalendarDay{");
        r.append(this.date.getYear());
        r.append("-");
        r.append(this.date.getMonthValue());
        r.append("-");
        r.append(this.date.getDayOfMonth());
        r.append("}");
        return r.toString();
    }

    public static CalendarDay from(LocalDate date) {
        // A null input gives null rather than throwing, so callers can pass through optional
        // dates.
        if (date == null) {
            return null;
        }
        return new CalendarDay(date);
    }

    public static CalendarDay today() {
        return from(LocalDate.now());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.date.getYear());
        dest.writeInt(this.date.getMonthValue());
        dest.writeInt(this.date.getDayOfMonth());
    }
}
