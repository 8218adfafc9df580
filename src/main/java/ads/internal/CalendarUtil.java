/*
 * Collects static helpers: day arithmetic on calendars whose locale follows a stored
 * first-day-of-week preference, theme and color resolution, a luminance test, and HPKE primitive
 * construction through Tink. It also finds a package that can serve custom tabs, looks up system
 * properties by reflection, and offers small string, Bundle and integer-mixing helpers. The day
 * helpers all funnel into getCalendarForStartOfTheDay2, which truncates to midnight; end-of-day
 * values are the following midnight. The only shared mutable state is the static customTabsPackage
 * cache.
 */
package ads.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;
import com.google.common.base.Strings;
import com.google.crypto.tink.hybrid.internal.HpkeAead;
import com.google.crypto.tink.hybrid.internal.HpkeKdf;
import com.google.crypto.tink.hybrid.internal.HpkeKem;
import com.google.crypto.tink.hybrid.internal.HpkePrimitiveFactory;
import com.google.crypto.tink.proto.HpkeParams;

import calendar.CalendarFactory;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CalendarUtil {

    /**
     * Holds the cached result of getCustomTabsPackage; null means nothing was found, so a miss is
     * recomputed on every later call.
     */
    public static String customTabsPackage;

    /**
     * Resolves attr against the view's theme and returns its data; MaterialAttributes throws when
     * the attribute is missing, and the view's class name goes into that error.
     */
    public static int resolveThemeColor(View view, int attr) {
        Context ctx = view.getContext();
        String tag = view.getClass().getCanonicalName();
        return MaterialAttributes.resolveOrThrow(ctx, attr, tag);
    }

    /**
     * Copies the instant into a fresh calendar in the default time zone and zeroes the time-of-day
     * fields, leaving the input untouched; for example, 14:35:10.250 becomes 00:00:00.000 of the
     * same day. A stored preference of 1 selects Locale.US (weeks start Sunday) and any other
     * value selects Locale.UK (weeks start Monday); this only changes week-based fields, not the
     * truncation.
     */
    public static final Calendar getCalendarForStartOfTheDay2(Calendar startDay2Of, Context context) {
        Calendar fetchCalendar = Calendar.getInstance(PreferenceReader.readInt(context.getSharedPreferences("firstDayOfWeekPref", 0),
                "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
        // Seven means week one of a year must lie wholly inside that year.
        fetchCalendar.setMinimalDaysInFirstWeek(7);
        // Only the instant is copied, so the input calendar's own zone and locale play no part.
        fetchCalendar.setTimeInMillis(startDay2Of.getTimeInMillis());
        fetchCalendar.set(Calendar.MILLISECOND,0);
        fetchCalendar.set(Calendar.SECOND,0);
        fetchCalendar.set(Calendar.MINUTE,0);
        fetchCalendar.set(Calendar.HOUR_OF_DAY,0);
        return fetchCalendar ;
    }
    /**
     * Adds one day before truncating, so the result is the midnight that starts the next day, an
     * exclusive upper bound. For example, 14:35 on one day yields 00:00 of the following day;
     * adding to DAY_OF_MONTH rolls month and year as needed.
     */
    public static final Calendar getCalendarForEndOfTheDay2(Calendar endOfDay2Of, Context context) {
        Calendar fetchCalendar = Calendar.getInstance(PreferenceReader.readInt(context.getSharedPreferences("firstDayOfWeekPref", 0),
                "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
        fetchCalendar.setMinimalDaysInFirstWeek(7);
        fetchCalendar.setTimeInMillis(endOfDay2Of.getTimeInMillis());
        fetchCalendar.add(Calendar.DAY_OF_MONTH,1);

        return getCalendarForStartOfTheDay2(fetchCalendar, context);
    }

    /**
     * Returns the same Date for any time within one calendar day.
     */
    public static final Date getStartOfDayTime(Calendar getStartOfDayTime, Context context) {
        return getCalendarForStartOfTheDay2(getStartOfDayTime, context).getTime();
    }

    /**
     * Returns the following midnight, not the last moment of the given day.
     */
    public static final Date getEndOfDayTime(Calendar getEndOfDayTime, Context context) {
        return getCalendarForEndOfTheDay2(getEndOfDayTime, context).getTime();
    }

    /**
     * Returns the fixed reference instant, in milliseconds since the Unix epoch, shared by
     * getDaysSinceReference and getDateAfterDays. A new Date is built on each call, so callers may
     * change it freely.
     */
    public static final Date getEpochReference() {
        return new Date(1609459200000L);
    }

    /**
     * Counts calendar days from the reference instant to date. The date's time of day is replaced
     * by the reference's time plus twelve hours, so the gap is whole days plus half a day before
     * TimeUnit truncates it, and an hour gained or lost within the span still leaves the same
     * count. Example: a date three calendar days after the reference gives 72 + 12 = 84 hours,
     * which converts to 3.
     */
    public static final long getDaysSinceReference(Date date, Context context) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");

        Calendar calendar = CalendarFactory.getInstance(context);
        calendar.setTime(getEpochReference());
        Calendar fetchCalendar = CalendarFactory.getInstance(context);
        fetchCalendar.setTime(date);
        fetchCalendar.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
        fetchCalendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
        fetchCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        // An hour past 23 is rolled into the next day by the lenient calendar, which keeps the
        // twelve-hour offset intact.
        fetchCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 12);
        return TimeUnit.DAYS.convert(fetchCalendar.getTimeInMillis() - calendar.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Moves the reference instant by numberOfDays calendar days. Field 6 is Calendar.DAY_OF_YEAR,
     * and add on it crosses year boundaries, while negative counts move backwards. The reference's
     * time of day is kept.
     */
    public static final Date getDateAfterDays(Context context, int numberOfDays) {
        Calendar now = Calendar.getInstance(PreferenceReader.readInt(context.getSharedPreferences("firstDayOfWeekPref", 0),
                "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
        now.setMinimalDaysInFirstWeek(7);
        now.setTime(getEpochReference());
        now.add(6, numberOfDays);
        Date time = now.getTime();

        Intrinsics.checkNotNullExpressionValue(time, "CalendarUtil.getInstance\u2026ysSinceJan121)\n    }.time");
        return time;
    }

    /**
     * Wraps date in a calendar using the preference locale and returns the next midnight; a null
     * context fails when the preferences are read.
     */
    public static final Date getEndOfDayFromDate(Date date, Context context) {
        Intrinsics.checkNotNullParameter(date, "<this>");

        Calendar calendar = Calendar.getInstance(PreferenceReader.readInt(context.getSharedPreferences("firstDayOfWeekPref", 0),
                "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);

        return getEndOfDayTime(calendar, context);
    }

    /**
     * Does the same work as getStartOfDayOf without the Kotlin parameter checks, so a null date
     * fails later inside Calendar.setTime.
     */
    public static final Date getStartOfDayFromDate(Date date, Context context) {
        Calendar calendar = Calendar.getInstance(PreferenceReader.readInt(context.getSharedPreferences("firstDayOfWeekPref", 0),
                "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);

        return getStartOfDayTime(calendar, context);
    }

    /**
     * The parameter checks throw before any preference read when context or date is null.
     */
    public static final Date getStartOfDayOf(Context context, Date date) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(date, "date");

        Calendar calendar = Calendar.getInstance(PreferenceReader.readInt(context.getSharedPreferences("firstDayOfWeekPref", 0),
                "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);

        return getStartOfDayTime(calendar, context);
    }

    /**
     * Only date is checked up front; a null context fails on the preferences read.
     */
    public static final Date getEndOfDay(Context context, Date date) {
        Intrinsics.checkNotNullParameter(date, "date");

        Calendar calendar = Calendar.getInstance(PreferenceReader.readInt(context.getSharedPreferences("firstDayOfWeekPref", 0),
                "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);

        return getEndOfDayTime(calendar, context);
    }

    /**
     * Calendar.getInstance starts at the current time, so any moment today yields 00:00 tomorrow.
     */
    public static final Date getEndOfToday(Context context) {
        Calendar calendar = Calendar.getInstance(PreferenceReader.readInt(context.getSharedPreferences("firstDayOfWeekPref", 0),
                "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
        calendar.setMinimalDaysInFirstWeek(7);

        return getEndOfDayTime(calendar, context);
    }

    /**
     * Returns the attribute's raw data when the theme resolves id, otherwise the fallback id2
     * unchanged.
     */
    public static int resolveColorAttr(Context context, int id, int id2) {
        TypedValue resolveAttrData = MaterialAttributes.resolve(context, id);
        return resolveAttrData != null ? resolveAttrData.data : id2;
    }

    /**
     * Scales the overlay's own alpha by alphaFraction, rounds it, and composites the overlay over
     * backgroundColor. Example: an opaque overlay with fraction 0.5 gets alpha round(127.5) = 128.
     * A fraction that pushes alpha outside 0 to 255 makes setAlphaComponent throw.
     */
    public static int withAlphaFactor(int backgroundColor, int overlayColor, float alphaFraction) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), backgroundColor);
    }

    /**
     * Converts sRGB to linear light, computes CIE XYZ and reports whether relative luminance Y
     * exceeds one half; alpha plays no part. White gives Y = 100, so 1.0 > 0.5 is true, and opaque
     * black gives 0, which is false. The value 0, transparent black, returns false at once.
     */
    public static boolean isLightColor(int color) {
        if (color == 0) {
            return false;
        }
        ThreadLocal threadLocal = new ThreadLocal();
        double[] xyz = (double[]) threadLocal.get();
        if (xyz == null) {
            xyz = new double[3];
            threadLocal.set(xyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // Applies sRGB linearisation, repeated per channel: values below the threshold scale
        // linearly and the rest follow the 2.4 power curve.
        double linearRed = red / 255.0d;
        if (linearRed < 0.04045d) {
            linearRed /= 12.92d;
        } else {
            linearRed = Math.pow((linearRed + 0.055d) / 1.055d, 2.4d);
        }
        double linearGreen = green / 255.0d;
        if (linearGreen < 0.04045d) {
            linearGreen /= 12.92d;
        } else {
            linearGreen = Math.pow((linearGreen + 0.055d) / 1.055d, 2.4d);
        }
        double linearBlue = blue / 255.0d;
        if (linearBlue < 0.04045d) {
            linearBlue /= 12.92d;
        } else {
            linearBlue = Math.pow((linearBlue + 0.055d) / 1.055d, 2.4d);
        }
        // Uses the rows of the sRGB-to-XYZ matrix, scaled to 0 to 100; only Y, the middle row,
        // decides the result.
        xyz[0] = ((linearBlue * 0.1805d) + ((linearGreen * 0.3576d) + (linearRed * 0.4124d))) * 100.0d;
        xyz[1] = ((linearBlue * 0.0722d) + ((linearGreen * 0.7152d) + (linearRed * 0.2126d))) * 100.0d;
        xyz[2] = ((linearBlue * 0.9505d) + ((linearGreen * 0.1192d) + (linearRed * 0.0193d))) * 100.0d;
        return xyz[1] / 100.0d > 0.5d;
    }

    /**
     * Delegates to Tink's factory, which picks the primitive matching the suite's identifiers;
     * unsupported values surface as GeneralSecurityException where it is declared.
     */
    public static HpkeAead createAead(HpkeParams suite) throws GeneralSecurityException {
        return HpkePrimitiveFactory.createAead(suite);
    }

    public static HpkeKdf createKdf(HpkeParams suite) {
        return HpkePrimitiveFactory.createKdf(suite);
    }

    public static HpkeKem createHpkeKem(HpkeParams suite) throws GeneralSecurityException {
        return HpkePrimitiveFactory.createKem(suite);
    }

    /**
     * Finds a package able to serve custom tabs, preferring in order: the only such package; the
     * default web view handler, when no resolved filter names both data authorities and paths;
     * then a fixed list of browser package names. A null result means none qualified.
     */
    public static String getCustomTabsPackage(Context context) {
        if (customTabsPackage != null) return customTabsPackage;

        final Intent uri = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
        final PackageManager pm = context.getPackageManager();
        // The default activity for a plain web view intent; the result may be null, which skips
        // the default-handler step.
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(uri, 0);
        String defaultViewHandlerPackageName = null;
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }

        List<ResolveInfo> allHandlerList = pm.queryIntentActivities(uri, 0);
        ArrayList<String> packagesSupportingCustomTabs = new ArrayList<String>();
        // A package qualifies only if it also declares a service for the custom tabs action.
        for (ResolveInfo info : allHandlerList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        // An empty list leaves the cache null.
        if (packagesSupportingCustomTabs.isEmpty()) {
            customTabsPackage = null;
        } else if (packagesSupportingCustomTabs.size() == 1) {
            customTabsPackage = packagesSupportingCustomTabs.get(0);
        } else {
            if (!TextUtils.isEmpty(defaultViewHandlerPackageName)) {
                boolean isAnotherHandler = false;
                try {
                    // GET_RESOLVED_FILTER fills resolveInfo.filter so its authority and path
                    // counts can be read.
                    List<ResolveInfo> specializedHandlerList = context.getPackageManager().queryIntentActivities(uri, PackageManager.GET_RESOLVED_FILTER);
                    if (specializedHandlerList != null && specializedHandlerList.size() != 0) {
                        for (ResolveInfo resolveInfo : specializedHandlerList) {
                            IntentFilter filter = resolveInfo.filter;
                            // A filter naming both hosts and paths counts as a handler for
                            // specific sites; finding one rules out choosing the default handler.
                            if (filter != null
                                    && filter.countDataAuthorities() != 0
                                    && filter.countDataPaths() != 0
                                    && resolveInfo.activityInfo != null) {
                                isAnotherHandler = true;
                                break;
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                }
                // The default handler is chosen only if it also supports custom tabs.
                if (!isAnotherHandler && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
                    customTabsPackage = defaultViewHandlerPackageName;
                    return customTabsPackage;
                }
            }
            // These names are tried in this order; if none is present the cache stays null.
            String packageToUse = "com.android.chrome";
            if (packagesSupportingCustomTabs.contains(packageToUse)) {
                customTabsPackage = packageToUse;
            } else {
                packageToUse = "com.chrome.beta";
                if (packagesSupportingCustomTabs.contains(packageToUse)) {
                    customTabsPackage = packageToUse;
                } else {
                    packageToUse = "com.chrome.dev";
                    if (packagesSupportingCustomTabs.contains(packageToUse)) {
                        customTabsPackage = packageToUse;
                    } else {
                        packageToUse = "com.google.android.apps.chrome";
                        if (packagesSupportingCustomTabs.contains(packageToUse)) {
                            customTabsPackage = packageToUse;
                        }
                    }
                }
            }
        }
        return customTabsPackage;
    }

    /**
     * Reads a platform system property by reflection on the hidden SystemProperties class. Any
     * exception, such as a missing class or method, yields null, as does a result that is not a
     * String.
     */
    public static String getSystemProperty(String propName) {
        String property = null;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            // The target is a static method, so the receiver is null.
            Object returnObj = getMethod.invoke((Object) null, propName);
            if (returnObj != null && String.class.isAssignableFrom(returnObj.getClass())) {
                property = (String) returnObj;
            }
        } catch (Exception e) {
        }

        return property;
    }

    /**
     * Sizes the buffer for key, colon and value. A null value prints as null through
     * String.valueOf and append, while a null key throws. Example: key a with value b gives a:b.
     */
    public static String formatPair(String key, String value) {
        return new StringBuilder(key.length() + 1 + String.valueOf(value).length())
                .append(key)
                .append(":")
                .append(value)
                .toString();
    }

    /**
     * Joins with two colons, for example a, b, c gives a:b:c; a null k1 throws.
     */
    public static String formatTriple(String k1, String k2, String k3) {
        return new StringBuilder(k1.length() + 2 + String.valueOf(k2).length() + String.valueOf(k3).length())
                .append(k1)
                .append(":")
                .append(k2)
                .append(":")
                .append(k3)
                .toString();
    }

    /**
     * Stores under the fixed key value: Double and Long keep their types, anything else becomes
     * its toString, so an Integer is stored as a string. A null value throws.
     */
    public static void putObjectValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else {
            bundle.putString("value", value.toString());
        }
    }

    /**
     * Returns defaultValue when the key is absent or maps to null, and returns a value of the
     * requested type or a subclass as is. Any other type throws IllegalStateException naming the
     * key and both classes; a stored Integer requested as Long throws rather than converting.
     */
    public static Object getBundleValue(Bundle bundle, String key, Class<?> type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }
        String expectedName = type.getCanonicalName();
        String actualName = value.getClass().getCanonicalName();
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, expectedName, actualName));
    }

    /**
     * Builds the message only on failure; lenientFormat fills %s placeholders and appends leftover
     * arguments instead of throwing.
     */
    public static void checkArgument(boolean condition, String template, Object arg) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, arg));
        }
    }

    /**
     * Multiplies, rotates left by 15 bits and multiplies again in 32-bit int arithmetic, so
     * overflow wraps silently; zero maps to zero.
     */
    public static int mixHash(int rot) {
        rot *= 0xcc9e2d51;
        rot = Integer.rotateLeft(rot, 15);
        rot *= 0x1b873593;
        return rot;
    }

}
