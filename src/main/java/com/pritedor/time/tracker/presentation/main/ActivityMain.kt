/*
 * Hosts the app's navigation graph under a bottom navigation bar and acts as the snackbar host for
 * other screens. onCreate builds the views and creates the reminder and mediator notification
 * channels. onStart does three things: it binds HabitTimeTrackingService, creates the tracking,
 * done and failure channels for a signed-in user, and starts collecting running times from
 * RunningTimeViewModel. Each emission goes to the service once the binder is connected; an
 * emission that arrives before then is marked pending and replayed from the flow's cache on
 * connect. onStop unbinds. onResume reschedules a one-off MediatorWorker for the next day at noon
 * and starts the ad trigger job. A notification PendingIntent built by the companion brings the
 * activity back and pops to the habit list.
 */
package com.pritedor.time.tracker.presentation.main

import adtrigger.AdTriggerJob
import adtrigger.AdTriggerer
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.setupWithNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.fab.LayoutHelper
import app.billing.BillingHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.RunningTimeTracking
import com.pritedor.time.tracker.databinding.ActivityMainBinding
import com.pritedor.time.tracker.presentation.common.ads.AdDisplayerImpl
import com.pritedor.time.tracker.presentation.common.fragment.HabiTimeNavHostFragment
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser
import com.pritedor.time.tracker.presentation.feature.habit_time_tracking.HabitTimeTrackingService
import com.pritedor.time.tracker.presentation.feature.mediator.core.notification.MediatorWorker
import app.sdk.SdkLoadCallback
import app.sdk.SdkState
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.konfetti.KonfettiViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.main.AdTriggerRecorder
import app.main.ContentViewHost
import app.main.MainActivityBase
import app.main.RunningTimeViewModel
import app.main.ReviewFlowCoroutine
import app.main.SetupNavigationCoroutine
import app.main.observeUserSwitch
import app.main.setupKonfettiAllHabits
import app.main.setupKonfettiHabit
import app.main.setupKonfettiReset
import navigation.BottomNavReselectListener
import app.ui.common.PermissionRequest
import app.ui.common.PermissionUtil
import app.reminder.ReminderChannels
import app.sound.SoundPlayer
import tracking.TimeTrackingChannels
import whatsnew.WhatsNew

/**
 * Acts both as the main activity and as the ContentViewHost, handing out the snackbar anchor and
 * moving it with a bottom margin.
 */
class ActivityMain : MainActivityBase(), ContentViewHost {

    /**
     * by viewModels() scopes each model to this activity, so the same instances survive
     * configuration changes.
     */
    val mainViewModel: KonfettiViewModel by viewModels()
    /**
     * Its runningTimes flow is collected in setupRunningTimeTrackingNotification, and its replay
     * cache is read when the service connects.
     */
    val habitViewModel: RunningTimeViewModel by viewModels()
    val userViewModel: ViewModelUser by viewModels()

    /**
     * Set in onCreate and cleared in onDestroy; every layout!! below throws if reached outside
     * that window.
     */
    private var layout: ActivityMainBinding? = null
    val binding: ActivityMainBinding? get() = layout

    /**
     * Returns the snackbar anchor, so the binding must already be inflated.
     */
    override fun getContentView(): View = layout!!.snackbarAnchor

    /**
     * Assigning layoutParams back to the view makes it request a new layout; changing only the
     * margin field would leave the anchor where it was.
     */
    override fun setContentVisibility(bottomMargin: Int) {
        val view = layout!!.snackbarAnchor
        val clp = layout!!.snackbarAnchor.layoutParams as ViewGroup.MarginLayoutParams
        clp.bottomMargin = bottomMargin
        view.layoutParams = clp
    }

    /**
     * Assigned in onCreate; onNewIntent checks isInitialized before touching it.
     */
    lateinit var navHostFragment: HabiTimeNavHostFragment

    /**
     * Set only in onServiceConnected; calling updateTrackingService before that throws, because
     * the lateinit is still unset.
     */
    private lateinit var serviceHabitTimeTracking: HabitTimeTrackingService

    lateinit var billingHelper: BillingHelper
    /**
     * onCreate reads this through whatsNewUtil, so it must hold a value by then or the lateinit
     * access throws.
     */
    lateinit var whatsNew: WhatsNew
    private val whatsNewUtil: WhatsNew get() = whatsNew

    /**
     * True from onServiceConnected until onStop; the running-times collector uses it to choose
     * between updating the service now and deferring.
     */
    private var serviceBound: Boolean = false
    /**
     * Set by the collector when an emission arrives while unbound. onServiceConnected consumes it,
     * and onServiceDisconnected drops it.
     */
    private var pendingServiceUpdate: Boolean = false
    /**
     * Holds the collector started in setupRunningTimeTrackingNotification, so the next onStart can
     * cancel it before launching another.
     */
    private var runningTimesJob: Job? = null
    /**
     * Holds the observeUserSwitch coroutine; onResume cancels it before relaunching, so only one
     * observer runs.
     */
    private var userSwitchJob: Job? = null

    private val adDisplayer = AdDisplayerImpl()

    /**
     * lazy defers the getString calls until first access, when the activity's resources are
     * available. Its launch lambda goes through notificationPermissionLauncher.
     */
    val permissionRequest: PermissionRequest by lazy {
        PermissionRequest(
            "android.permission.POST_NOTIFICATIONS",
            { notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS") },
            false,
            true,
            getString(R.string.activity_main_permission_notification_rationnal),
            getString(R.string.activity_main_permission_notification_when_denied),
            null,
            null,
            0,
        )
    }

    /**
     * Registered at construction, since registerForActivityResult must be called before the
     * activity is started. The empty callback ignores whether permission was granted.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    lateinit var permissionUtil: PermissionUtil

    /**
     * The same instance must be passed to bindService and unbindService for the unbind to match
     * the bind.
     */
    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            // The cast works only when the service returns its LocalBinder in this process.
            val b = binder as HabitTimeTrackingService.LocalBinder
            serviceHabitTimeTracking = b.getService()
            serviceBound = true
            // flush any update that arrived before the binder was ready
            if (pendingServiceUpdate) {
                pendingServiceUpdate = false
                // Takes the latest cached emission of runningTimes, so a deferred update sends the
                // current list rather than the one that was skipped.
                val habits = habitViewModel.runningTimes.replayCache.last().toList()
                updateTrackingService(habits)
            }
        }

        // Android calls this when the service's process dies, not on unbindService, so onStop
        // clears serviceBound itself.
        override fun onServiceDisconnected(arg0: ComponentName) {
            pendingServiceUpdate = false
        }
    }

    /**
     * A null or empty list stops tracking. Otherwise the service is started once, guarded by its
     * running flag, and then gets updated notifications. Example: the first emission of two habits
     * finds running false, so it sets it true, starts the service and updates two notifications. A
     * later emission of one habit only updates notifications, and an empty list calls
     * stopTracking. Starting the service as well as binding it keeps it alive after onStop
     * unbinds.
     */
    private fun updateTrackingService(habits: List<RunningTimeTracking>?) {
        if (null === habits || habits.isEmpty()) {
            serviceHabitTimeTracking.stopTracking()
        } else {
            if (!serviceHabitTimeTracking.running) {
                serviceHabitTimeTracking.running = true
                val serviceIntent = Intent(this@ActivityMain, HabitTimeTrackingService::class.java)
                // From Android O on, a background-capable start must use startForegroundService;
                // the service is then expected to call startForeground promptly.
                if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                    ContextCompat.startForegroundService(this, serviceIntent)
                } else {
                    startService(serviceIntent)
                }
            }
            serviceHabitTimeTracking.updateNotifications(habits)
        }
    }

    /**
     * Does nothing without a signed-in Firebase user, including starting no collector. Called from
     * every onStart: it deletes the old tracking channels, creates three channels and relaunches
     * the single running-times collector.
     */
    fun setupRunningTimeTrackingNotification() {
        val currentUser = Firebase.auth.currentUser
        if (null != currentUser) {
            val nm =
                getSystemService(
                    android.content.Context.NOTIFICATION_SERVICE
                ) as NotificationManager

            if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                // Deletes every id in oldChannelIds before the current channels are created.
                TimeTrackingChannels.oldChannelIds.forEach(
                    nm::deleteNotificationChannel
                )
            }

            if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                // For an existing id, createNotificationChannel only updates name and description;
                // importance and sound keep their first values.
                val channel = NotificationChannel(
                    "com.pritedor.time.tracker.time.tracking.channel." + NotificationManager.IMPORTANCE_DEFAULT,
                    this@ActivityMain.getString(R.string.time_tracking_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
                channel.description =
                    this@ActivityMain.getString(R.string.time_tracking_channel_description)
                channel.setShowBadge(false)
                // Null sound keeps the frequently updated tracking notification silent.
                channel.setSound(null, null)
                channel.setBypassDnd(true)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                val notificationManager =
                    getSystemService(
                        android.content.Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            // Sonification content with notification usage, used for the success sound of the done
            // channel.
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                val channel = NotificationChannel(
                    "com.pritedor.time.tracker.time.habit.done.channel." + NotificationManager.IMPORTANCE_DEFAULT,
                    this@ActivityMain.getString(R.string.habit_done_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description =
                    this@ActivityMain.getString(R.string.habit_done_channel_description)
                channel.setShowBadge(false)
                // The done channel plays SoundPlayer.successUri instead of the default
                // notification sound.
                channel.setSound(
                    SoundPlayer.successUri(this@ActivityMain),
                    audioAttributes
                )
                channel.setBypassDnd(true)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                val notificationManager =
                    getSystemService(
                        android.content.Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            // Same attributes as audioAttributes, built again for the failure channel.
            val audioAttributes1 = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                val channel = NotificationChannel(
                    "com.pritedor.time.tracker.time.habit.failure.channel." + NotificationManager.IMPORTANCE_DEFAULT,
                    this@ActivityMain.getString(R.string.habit_failure_soon_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description =
                    this@ActivityMain.getString(R.string.habit_done_channel_description)
                channel.setShowBadge(false)
                // The failure channel plays SoundPlayer.undoneUri.
                channel.setSound(
                    SoundPlayer.undoneUri(this@ActivityMain),
                    audioAttributes1
                )
                channel.setBypassDnd(true)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                val notificationManager =
                    getSystemService(
                        android.content.Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            // Cancelling first keeps a single collector across starts.
            runningTimesJob?.cancel()
            // launchWhenStarted suspends the collector while the activity is below STARTED instead
            // of cancelling it. The job is kept so the next call can cancel it.
            lifecycleScope.launchWhenStarted {
                habitViewModel.runningTimes.collect { habits: List<RunningTimeTracking>? ->
                    if (serviceBound) {
                        updateTrackingService(habits)
                    } else {
                        pendingServiceUpdate = true
                    }
                }
            }.also { runningTimesJob = it }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated and stored before anything below reads layout.
        val binding: ActivityMainBinding =
            ActivityMainBinding.inflate(layoutInflater)
        layout = binding
        setContentView(binding.root)

        // Three separate coroutines, so each confetti setup waits for STARTED and runs
        // independently of the others.
        lifecycleScope.launchWhenStarted { setupKonfettiHabit(this@ActivityMain) }

        lifecycleScope.launchWhenStarted { setupKonfettiAllHabits(this@ActivityMain) }

        lifecycleScope.launchWhenStarted { setupKonfettiReset(this@ActivityMain) }

        // The cast assumes the nav_host_fragment container holds a HabiTimeNavHostFragment.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as HabiTimeNavHostFragment

        val navController = navHostFragment.navController
        val bottomNavigationView = layout!!.bottomNavigationBar

        bottomNavigationView.setupWithNavController(navController)

        // Launched in the fragment's lifecycleScope, so it is tied to the nav host fragment's
        // lifecycle rather than the activity's.
        navHostFragment.lifecycleScope.launchWhenStarted(SetupNavigationCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

        // post runs the refresh after the current message, once the view hierarchy is attached and
        // laid out.
        layout!!.root.post { navHostFragment.refreshChildFragment() }

        layout!!.bottomNavigationBar.setOnItemReselectedListener(
            BottomNavReselectListener(navController, this)
        )

        // The nav view models go to LayoutHelper together with the app bar, includedZalbeRen and
        // the bottom bar.
        val viewModels =
            navHostFragment.getNavViewModel()
        LayoutHelper(
            this,
            viewModels,
            layout!!.includedAppBar,
            layout!!.includedZalbeRen,
            layout!!.bottomNavigationBar,
        )

        // notification channel
        val nm =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            // Deletes every id in reminderChannelIds, then recreates the reminder channel under
            // its fixed id.
            ReminderChannels.reminderChannelIds.forEach(nm::deleteNotificationChannel)
        }

        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            // High importance plus alarm usage and the STREAM_ALARM legacy type make reminders
            // sound on the alarm stream, using the default notification sound.
            val channel = NotificationChannel(
                "com.pritedor.time.tracker.time.habit.reminder.channel.4",
                getString(R.string.habit_reminder_channel_name),
                NotificationManager.IMPORTANCE_HIGH,
            )
            channel.setShowBadge(false)
            channel.setBypassDnd(true)
            channel.setSound(
                Settings.System.DEFAULT_NOTIFICATION_URI,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .setLegacyStreamType(AudioManager.STREAM_ALARM)
                    .build()
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.description = getString(R.string.habit_reminder_channel_description)

            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(channel)
        }

        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            // No setSound call, so this channel uses the system default notification sound.
            val channel = NotificationChannel(
                "com.pritedor.time.tracker.time.habit.mediator.channel",
                getString(R.string.habit_mediator_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            channel.setShowBadge(false)
            channel.setBypassDnd(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.description = getString(R.string.habit_mediator_channel_description)

            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(channel)
        }

        // Runs only when the activity is recreated from saved state, not on a fresh launch.
        if (null != savedInstanceState) {
            userViewModel.startObserveUser()
        }

        adDisplayer.attach(this, this)

        // Any exception is swallowed and the activity continues without edge-to-edge layout.
        try {
            enableEdgeToEdge()
        } catch (ex: Exception) {
        }

        // Interstitial ad loading
        val context = this
        val adUnitId = context.getString(R.string.interstitialAdIdentifier)

        // Replaced on every onCreate with a new recorder.
        SdkState.controller = AdTriggerRecorder()

        // initialized is set before loading, so later onCreate calls in the same process skip the
        // load even if it throws.
        if (false == SdkState.initialized && null == SdkState.sdk) {
            SdkState.initialized = true

            val adRequest = AdRequest.Builder().build()
            try {
                // InterstitialAd.load returns at once; the result reaches SdkLoadCallback with the
                // same context and ad unit id.
                InterstitialAd.load(
                    context,
                    adUnitId,
                    adRequest,
                    SdkLoadCallback(context, adUnitId)
                )
            } catch (ex: Exception) {
            }
        }

        // run-time permission request on startup
        notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")

        // What's new dialog for users updating from an older version
        val debugLastKnowVersionCode =
            this.whatsNewUtil.prefs.getInt("debugLastKnowVersionCode", -1)
        // Stored values from 1 to 85 show the dialog; -1 (never stored), 0 and 86 do not. Example:
        // a stored 80 shows versionSteps[86], and hasIntermediateVersions is true if any key lies
        // in 81..85.
        if (debugLastKnowVersionCode in 1 until 86) {
            // A missing entry or null value shows nothing, but 86 is still stored below.
            val whatsNewDialog = this.whatsNewUtil.versionSteps[86]?.value
            if (null != whatsNewDialog) {
                whatsNewDialog.hasIntermediateVersions =
                    this.whatsNewUtil.versionSteps.keys.any {
                        it in this.whatsNewUtil.prefs.getInt("debugLastKnowVersionCode", -1) + 1 until 86
                    }
                whatsNewDialog.show(
                    supportFragmentManager,
                    "WHATS_NEW"
                )
            }
        }
        // Written on every onCreate after the check, so the dialog shows at most once per upgrade.
        // apply saves asynchronously.
        this.whatsNewUtil.prefs.edit()
            .putInt(
                "debugLastKnowVersionCode",
                86,
            )
            .apply()
    }

    /**
     * Runs on every pause, so confetti never continues behind another screen.
     */
    override fun onPause() {
        super.onPause()

        // cancels all running particle systems
        layout!!.konfettiViewForHabitFinished.reset()
        layout!!.konfettiViewForAllHabitsFinished.reset()
    }

    override fun onResume() {
        super.onResume()

        // Cancels the previous observer first, so repeated resumes keep a single observeUserSwitch
        // coroutine.
        userSwitchJob?.cancel()
        userSwitchJob = lifecycleScope.launchWhenStarted { observeUserSwitch(this@ActivityMain) }

        //
        // Mediator
        //
        val initialDelay: Long = run {
            // The stored firstDayOfWeek, or the device default, picks Locale.US for Sunday and
            // Locale.UK otherwise.
            val c = Calendar.getInstance(
                getSharedPreferences(
                    "firstDayOfWeekPref",
                    Context.MODE_PRIVATE,
                )
                    .getInt(
                        "firstDayOfWeek",
                        Calendar.getInstance().firstDayOfWeek,
                    )
                    .let {
                        if (Calendar.SUNDAY != it) {
                            Locale.UK
                        } else {
                            Locale.US
                        }
                    }
            )
            c.minimalDaysInFirstWeek = 7
            // Adding one DAY_OF_WEEK moves a day forward, then the time is set to 12:00:00.000,
            // giving tomorrow at noon.
            c.add(Calendar.DAY_OF_WEEK, 1)
            c.set(Calendar.HOUR_OF_DAY, 12)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            val monday = c.timeInMillis

            val n = Calendar.getInstance(
                getSharedPreferences(
                    "firstDayOfWeekPref",
                    Context.MODE_PRIVATE,
                )
                    .getInt(
                        "firstDayOfWeek",
                        Calendar.getInstance().firstDayOfWeek,
                    )
                    .let {
                        if (Calendar.SUNDAY != it) {
                            Locale.UK
                        } else {
                            Locale.US
                        }
                    }
            ).apply { minimalDaysInFirstWeek = 7 }
            // Tomorrow at noon minus now, so the delay is between 12 and 36 hours. Example:
            // Tuesday 09:30 gives Wednesday 12:00, which is 26.5 h or 95,400,000 ms.
            monday - n.timeInMillis
        }

        // REPLACE cancels any pending request of this name. Each resume therefore restarts the
        // countdown, and the worker runs only after a full delay elapses.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "WORK_ID_MEDIATOR_NOTIFICATION",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest
                .Builder(MediatorWorker::class.java)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .build(),
        )

        //
        // Setup auto ads display
        //
        if (!AdTriggerer.started) {
            // Preferences are assigned before the job launches in AdTriggerer.scope, so the job
            // can read them from its start.
            val sharedPreferences =
                application.getSharedPreferences("adTriggerer", Context.MODE_PRIVATE)
            AdTriggerer.preferences = sharedPreferences
            AdTriggerer.scope.launch(block = AdTriggerJob(null))
        }
    }

    override fun onStart() {
        super.onStart()

        //
        // Time tracking service
        //
        val serviceIntent = Intent(
            this@ActivityMain,
            HabitTimeTrackingService::class.java
        )
        // BIND_AUTO_CREATE creates the service if needed. The connection callback arrives later,
        // on the main thread.
        bindService(
            serviceIntent,
            serviceConnection,
            Context.BIND_AUTO_CREATE,
        )

        // Launched on every start and waits for STARTED like the other lifecycle coroutines.
        lifecycleScope.launchWhenStarted(ReviewFlowCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

        // Called after bindService so the collector it starts can find the service or mark the
        // update pending.
        setupRunningTimeTrackingNotification()
    }

    override fun onStop() {
        super.onStop()
        // Paired with bindService in onStart, which binds again on the next start.
        unbindService(serviceConnection)
        // unbindService does not trigger onServiceDisconnected, so the flag is cleared here;
        // emissions until the next connect are deferred.
        serviceBound = false
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleared after super.onDestroy; methods using layout!! must not run after this point.
        layout = null
    }

    /**
     * Reached when createMainPendingIntent's SINGLE_TOP and CLEAR_TOP intent finds this activity
     * already running.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (
            null != intent &&
            intent.getBooleanExtra(
                ActivityMain.EXTRA_GO_TO_MAIN_SCREEN,
                false,
            )
        ) {
            // Mark the extra as handled.
            intent.putExtra(
                ActivityMain.EXTRA_GO_TO_MAIN_SCREEN,
                false
            )

            // Go back to the habit list without adding a back stack entry.
            if (::navHostFragment.isInitialized) {
                // Non-inclusive, so fragmentHabitList stays and only the entries above it are
                // removed. NavController returns false and changes nothing if it is not on the
                // stack.
                navHostFragment.navController.popBackStack(
                    R.id.fragmentHabitList,
                    /* inclusive */ false
                )
            }
        }
    }

    companion object {
        const val NO_FLAGS: Int = 0

        /**
         * Returns a [PendingIntent] that, when fired, launches (or brings back) the
         * [ActivityMain] screen and goes back to the habit list.
         *
         * @param context a Context used to build the [Intent].
         * @return a [PendingIntent] built with [PendingIntent.FLAG_UPDATE_CURRENT] and
         *  [PendingIntent.FLAG_IMMUTABLE].
         */
        @JvmStatic
        fun createMainPendingIntent(context: Context): PendingIntent {
            // CLEAR_TOP removes activities above an existing instance, and SINGLE_TOP routes the
            // intent to onNewIntent instead of recreating it.
            val launchIntent = Intent(context, ActivityMain::class.java).apply {
                // If an ActivityMain instance already exists at the top of the history,
                // bring it to the foreground instead of creating a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(ActivityMain.EXTRA_GO_TO_MAIN_SCREEN, true)
            }
            // UPDATE_CURRENT keeps a matching PendingIntent but replaces its extras. IMMUTABLE
            // sets the mutability that newer Android versions require.
            val pendingFlags =
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // The request code is fixed, so every call yields the same PendingIntent identity for
            // this activity.
            return PendingIntent.getActivity(context, 666, launchIntent, pendingFlags)
        }

        /**
         * [Intent] extra (Boolean). Set to `true` by [createMainPendingIntent] and consumed in
         * [onNewIntent], where the extra is reset and the back stack is popped to
         * [R.id.fragmentHabitList].
         */
        const val EXTRA_GO_TO_MAIN_SCREEN: String = "EXTRA_GO_TO_MAIN_SCREEN"
    }
}
