/*
 * Holds the three notification channel id strings for habit reminders as one static list, built
 * once when the class loads; the instance field is left null.
 */
package app.reminder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReminderChannels {

    public static final ReminderChannels instance;
    public static final List<String> reminderChannelIds;

    static {
        instance = null;
        reminderChannelIds = CollectionsKt.listOf(new String[]{"com.pritedor.time.tracker.time.habit.reminder.channel", "com.pritedor.time.tracker.time.habit.reminder.channel.2", "com.pritedor.time.tracker.time.habit.reminder.channel.3"});
    }
}
