package app.flow;

import android.os.Parcel;
import android.os.Parcelable;

import lg.e_2;

/**
 * Day value that parcels as three ints; equality follows date.
 */
public final class CalendarDay implements Parcelable {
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
    public final e_2 date;

    @Override
    public int describeContents() {
        return 0;
    }

    public CalendarDay(Parcel in) {
        // Reads the ints in the order writeToParcel writes w, x, y; change both together.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    public boolean isBefore(CalendarDay other) {
        return this.date.T(other.date);
    }

    public boolean isAfter(CalendarDay other) {
        return this.date.U(other.date);
    }

    public CalendarDay(int year, int month, int day) {
        this.date = e_2.a0(year, month, day);
    }

    public CalendarDay(e_2 date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof CalendarDay) && this.date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        // Packs the fields as w*10000 + x*100 + y, e.g. w=1, x=2, y=3 gives 10203.
        return (this.date.w * 10000) + (this.date.x * 100) + this.date.y;
    }

    @Override
    public String toString() {
        StringBuilder r = new StringBuilder();
        r.append("CalendarDay{");
        r.append(this.date.w);
        r.append("-");
        r.append(this.date.x);
        r.append("-");
        r.append(this.date.y);
        r.append("}");
        return r.toString();
    }

    public static CalendarDay from(e_2 date) {
        // A null date yields null rather than a CalendarDay.
        if (date == null) {
            return null;
        }
        return new CalendarDay(date);
    }

    public static CalendarDay today() {
        return from(e_2.Z());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.date.w);
        dest.writeInt(this.date.x);
        dest.writeInt(this.date.y);
    }
}
