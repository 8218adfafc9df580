/*
 * Checks whether the signed-in user failed any habits today and, if so, posts one notification
 * about them. doWork blocks on a coroutine that reads the current Firebase user and loads that
 * user through UserRepository. It then asks MediatorUtil for today's failed habits and calls
 * showNotification only when that list is non-empty. If there is no signed-in user, no uid or no
 * stored user, the check ends silently. The work reports success in every case.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.core.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.mediator.MediatorUtil
import app.repository.UserRepository
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.presentation.main.ActivityMain
import java.util.Date
import kotlinx.coroutines.runBlocking

class MediatorWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * The check runs to completion before doWork returns; the result returned below never
     * depends on whether a notification was shown.
     */
    override fun doWork(): Result {
        runBlocking<Unit> {
            // Each return@runBlocking leaves only the coroutine, not doWork, so control still
            // reaches Result.success() below.
            val session = Firebase.auth.currentUser ?: return@runBlocking
            val userId = session.uid ?: return@runBlocking
            val user = UserRepository.loadUser(userId) ?: return@runBlocking
            val failedHabitData = MediatorUtil.getTodayFailedHabits(applicationContext, user, false)
            if (failedHabitData.isNotEmpty()) {
                showNotification(context, failedHabitData)
            }
        }
        return Result.success()
    }

    private fun showNotification(context: Context, habits: List<Habit>) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A single habit gets a message that names it, and two or more get a generic message
        // without names. An empty list never reaches this point because doWork checks for it
        // first.
        val body = if (habits.size == 1) {
            context.getString(
                R.string.habit_mediator_notification_mediator_missed_one_habit,
                habits.first().name
            )
        } else {
            context.getString(R.string.habit_mediator_notification_mediator_missed_more_habits)
        }
        val notification = NotificationCompat.Builder(context, "com.pritedor.time.tracker.time.habit.mediator.channel")
            .setPriority(NotificationManager.IMPORTANCE_HIGH)
            .setWhen(Date().time)
            .setContentTitle(context.getString(R.string.habit_mediator_notification_title))
            .setContentText(body)
            .setContentIntent(ActivityMain.createMainPendingIntent(context))
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_icon_notification)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()
        // Because the id is fixed, each new post replaces the previous mediator notification
        // instead of adding another. setAutoCancel removes it once it is tapped.
        nm.notify(44444, notification)
    }
}
