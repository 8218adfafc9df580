package app.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adtrigger.AdTriggerer
import app.analytics.Analytics
import app.billing.FirestorePaths
import app.repository.HabitRepository
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.AppHost
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.domain.tag.Tag
import com.pritedor.time.tracker.domain.tag.TagList
import com.pritedor.time.tracker.domain.logic.user.link.ActivityLinkWithGoogle
import com.pritedor.time.tracker.presentation.main.ActivityMain
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Base64
import java.util.Date
import android.webkit.WebView
import com.pritedor.time.tracker.domain.logic.user.login.ActivityConnectWithGoogle
import com.pritedor.time.tracker.presentation.sign_out.SignOutActivity

/** The account hub reached from the start as a person does: the app-bar avatar, then taps on the hub and its screens. */
@RunWith(RobolectricTestRunner::class)
class AccountHubFromStartTest {
    private lateinit var start: ActivityController<ActivityMain>
    private val activity get() = start.get()
    private val prefs = { name: String -> RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE) }

    @After
    fun dayAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun settle() = repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView
    /** The windows shown, topmost first: the dialogs still showing (the hub is one), then the activity's. */
    private fun windows() = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + activity.window.decorView
    private fun shown(id: Int, root: View? = null) = (root?.let(::listOf) ?: windows()).flatMap(::all).first { it.id == id && it.isShown }
    private fun tap(id: Int, root: View? = null) { shown(id, root).performClick(); settle() }
    private fun tapText(text: String) {
        var view: View = windows().flatMap(::all).first { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        view.performClick(); settle()
    }
    private fun names() = all(activity.window.decorView).filter { it.id == R.id.text_view_name && it.isShown }
        .sortedBy { IntArray(2).also(it::getLocationOnScreen)[1] }.map { (it as TextView).text.toString() }
    private fun habits(vararg names: String) = runBlocking { names.forEach { HabitRepository.createHabit(Habit(id = it, name = it, creationDate = Date())) } }
    private fun uid() = FirebaseAuth.getInstance().currentUser!!.uid
    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); settle() }

    private fun startApp() {
        FirebaseAuth.getInstance().signOut()
        AppHost.boot(RuntimeEnvironment.getApplication())
        start = Robolectric.buildActivity(ActivityMain::class.java).setup()
        settle()
    }

    private fun openHub() {
        val avatar = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, activity.getString(R.string.app_bar_button_account_content_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        avatar.first { it.isShown }.performClick()
        settle()
    }

    /**
     * From the hub: the connect dialog's [button] starts [screen], whose Google sign-in is answered with the
     * account of [email]; the screen must finish, and its result goes back to the hub.
     */
    private fun <T : Activity> signInWithGoogle(button: Int, screen: Class<T>, id: String, email: String, name: String) {
        tap(R.id.button_connect)
        tap(button, dialog())
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component?.className == screen.name }
        val signInScreen = Robolectric.buildActivity(screen, started.intent).setup().get()
        val signIn = generateSequence { shadowOf(signInScreen).nextStartedActivityForResult }.first { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"email":"$email","name":"$name"}""".toByteArray())
        val account = GoogleSignInAccount.zaa(id, "e30.$payload.sig", email, name, null, null, null, 0L, id, emptySet<com.google.android.gms.common.api.Scope>())
        shadowOf(signInScreen).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        settle()
        assertTrue(signInScreen.isFinishing)
        shadowOf(activity).receiveResult(started.intent, shadowOf(signInScreen).resultCode, shadowOf(signInScreen).resultIntent)
        settle()
    }

    /** Opens the sort screen over three habits and drags the first row below the second by its handle; the order before. */
    private fun dragFirstSortRowDown(moves: List<Float> = List(6) { 0.25f }): List<String> {
        startApp(); habits("a", "b", "c"); openHub()
        tap(R.id.button_sort_habit)
        val before = names()
        val list = shown(R.id.recycler) as RecyclerView
        val row: View = list.getChildAt(0)
        val handle = row.findViewById<View>(R.id.image_view_drag_handle)!!
        val x = row.left + handle.left + handle.width / 2f
        var y = row.top + handle.top + handle.height / 2f
        fun touch(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0).also { list.dispatchTouchEvent(it) }
        touch(MotionEvent.ACTION_DOWN)
        moves.forEach { y += row.height * it; touch(MotionEvent.ACTION_MOVE); settle() }
        touch(MotionEvent.ACTION_UP); settle()
        return before
    }

    /** Settings: per-row count, first day of week, the search and tag switches and the theme persist; the list takes them. */
    @Test
    fun settingsPersistAndShapeTheList() {
        val books = Tag(name = "books")
        startApp()
        runBlocking { FirestorePaths.tagsDocument().set(TagList(listOf(books))).await(); HabitRepository.createHabit(Habit(id = "read", name = "read", creationDate = Date(), tagsId = listOf(books.uuid))) }
        openHub()
        tap(R.id.button_settings)
        tap(R.id.button_habit_per_row_in_portrait)
        tap(R.id.button_3, dialog())
        assertEquals("3", (shown(R.id.button_habit_per_row_in_portrait) as TextView).text.toString())
        tap(R.id.button_first_day_of_week)
        tap(R.id.radio_monday, dialog())
        ShadowDialog.getLatestDialog().dismiss(); settle()
        assertEquals("Monday", (shown(R.id.button_first_day_of_week) as TextView).text.toString())
        tap(R.id.switch_search_block); tap(R.id.switch_tag_block); tap(R.id.switch_mediator)
        tap(R.id.button_theme)
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1); settle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs("themeUtil").getInt("nightMode", -100))

        activity.onBackPressedDispatcher.onBackPressed(); settle()
        assertEquals(2, prefs("firstDayOfWeekPref").getInt("firstDayOfWeek", 0))
        assertFalse(prefs("preferenceMediator").getBoolean("TAG_BLOCK_ENABLED", true) || prefs("dataStoreMediator").getBoolean("MEDIATOR_ENABLED", true))
        assertTrue(shown(R.id.search_input).isShown)
        fun tagRowShown() = all(activity.window.decorView).any { it.id == R.id.container_tag && it.isShown }
        assertFalse(tagRowShown())
        val pager = shown(R.id.view_pager) as ViewPager2
        for (drag in listOf(300f, -300f)) { pager.beginFakeDrag(); pager.fakeDragBy(drag); pager.endFakeDrag(); settle(); assertFalse(tagRowShown()) }
        assertEquals(3, ((all(activity.window.decorView).first { it is RecyclerView && it.isShown && (it as RecyclerView).layoutManager is GridLayoutManager } as RecyclerView).layoutManager as GridLayoutManager).spanCount)
    }

    /** Archive: the archive list shows the archived habits only (unarchive from it: HabitFormClicksTest). */
    @Test
    fun onlyArchivedHabitsAreListed() {
        startApp(); habits("read", "walk"); runBlocking { HabitRepository.archiveHabit("walk") }
        openHub()
        tap(R.id.button_archive)
        assertEquals(listOf("walk"), names())
    }

    /** The archive list and the sort screen show their own title and no other screen's end button. */
    @Test
    fun archiveAndSortShowTheirOwnAppBar() {
        startApp()
        for ((button, title) in listOf(R.id.button_archive to R.string.fragment_archive_list_title, R.id.button_sort_habit to R.string.fragment_sort_habit_title)) {
            openHub(); tap(button)
            assertEquals(activity.getString(title), (shown(R.id.toolbar_title) as TextView).text.toString())
            assertNull((shown(R.id.toolbar_button_end) as ImageButton).drawable)
            back()
        }
    }

    /** Sort: the first row dragged below the second by its handle; save writes the order and the list shows it. */
    @Test
    fun aDraggedOrderIsSavedAndShown() {
        val before = dragFirstSortRowDown()
        val after = listOf(before[1], before[0]) + before.drop(2)
        assertEquals(after, names())
        tap(R.id.button_save)
        assertEquals(after, runBlocking { HabitRepository.getHabits() }.sortedBy { it.index }.map { it.name })
        assertEquals(after, names())
    }

    /** Sort: a fast drag that passes two rows in one move saves the order that the list shows. */
    @Test
    fun aFastDragPastTwoRowsSavesTheShownOrder() {
        val before = dragFirstSortRowDown(listOf(0.1f, 2.2f))
        val after = before.drop(1) + before[0]
        assertEquals(after, names())
        tap(R.id.button_save)
        assertEquals(after, runBlocking { HabitRepository.getHabits() }.sortedBy { it.index }.map { it.name })
    }

    /** Link: the connect dialog's link button, the Google sign-in answered with an account; the user is linked and shown. */
    @Test
    fun linkingAGoogleAccountChangesTheUser() {
        startApp(); openHub()
        signInWithGoogle(R.id.button_link, ActivityLinkWithGoogle::class.java, "1", "ann@mail.example", "Ann")
        assertFalse(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        assertEquals(false, runBlocking { FirestorePaths.userDocument(uid()).get().await() }.getBoolean("anonymous"))
        openHub()
        assertEquals("ann@mail.example", (shown(R.id.text_email) as TextView).text.toString())
    }

    /** The hub and my other apps show as full-width dialogs over the day's list; tapping an app opens its store page. */
    @Test
    fun anOtherAppOpensItsStorePage() {
        startApp(); openHub()
        assertTrue(windows().first().width >= activity.window.decorView.width * 9 / 10)
        tap(R.id.button_my_other_apps)
        assertTrue(listOf(R.id.button_my_other_apps, R.id.container_apps).none { id -> all(activity.window.decorView).any { it.id == id } })
        assertEquals(2, ShadowDialog.getShownDialogs().count { it.isShowing })
        tapText("Focus Timer")
        assertEquals("market://details?id=com.pritedor.focus.timer", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Rate, share and feedback each start their intent. */
    @Test
    fun rateShareAndFeedbackStartTheirIntents() {
        startApp(); openHub()
        tap(R.id.button_rate)
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        tap(R.id.button_share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        tap(R.id.button_feedback)
        assertEquals("mailto:", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Remove ads: the purchase flow through the billing stand-in ends unpaid and the ads stay. */
    @Test
    fun theRemoveAdsPurchaseStaysUnpaid() {
        startApp(); openHub()
        tap(R.id.button_remove_ads)
        assertTrue(activity.billingHelper.billingReady)
        assertFalse(activity.billingHelper.adsRemoved)
        assertTrue(windows().flatMap(::all).none { it.id == R.id.button_remove_ads && it.isShown })
    }

    /** Interstitial: shown on a screen's start once the weighted count passes conf/adConf's threshold, then not again within the delay. */
    @Test
    fun theInterstitialShowsOnlyWhenTheRulesAllow() {
        runBlocking { FirestorePaths.getFirestore().collection("conf").document("adConf").set(mapOf("numberOfOperationToTriggerAd" to 2, "readWeight" to 1f, "writeWeight" to 1f, "minimalDelayBetweenAdsInMinutes" to 60)).await() }
        AdTriggerer.started = false
        startApp()
        Analytics.operationCount = 0f
        prefs("adTriggerer").edit().clear().commit()
        openHub(); tap(R.id.button_settings)
        assertEquals(0L, prefs("adTriggerer").getLong("lastAdTrigger", 0L))
        habits("a", "b", "c")
        activity.onBackPressedDispatcher.onBackPressed(); settle(); openHub(); tap(R.id.button_settings)
        val shownAt = prefs("adTriggerer").getLong("lastAdTrigger", 0L)
        assertNotEquals(0L, shownAt)
        habits("d", "e", "f")
        activity.onBackPressedDispatcher.onBackPressed(); settle(); openHub(); tap(R.id.button_settings)
        assertEquals(shownAt, prefs("adTriggerer").getLong("lastAdTrigger", 0L))
    }

    /** Review: asked once the user is a day old (lastAppReviewFlowShown stamped), not again at the next start. */
    @Test
    fun theReviewIsAskedPerTheUsersRule() {
        startApp()
        fun shownAt() = runBlocking { FirestorePaths.userDocument(uid()).get().await() }.getDate("lastAppReviewFlowShown")
        start.pause().stop(); start.start().resume(); settle()
        assertNull(shownAt())
        runBlocking { FirestorePaths.userDocument(uid()).update(mapOf("createdAt" to Date(System.currentTimeMillis() - 2 * 86_400_000L))).await() }
        settle()
        start.pause().stop(); start.start().resume(); settle()
        val asked = shownAt()
        assertNotNull(asked)
        start.pause().stop(); start.start().resume(); settle()
        assertEquals(asked, shownAt())
    }

    /**
     * Connect: the anonymous user linked to Google, signed out in settings (the app starts afresh, anonymous), then
     * the connect dialog's connect button signs in with that account: the linked user and its habits come back at once.
     */
    @Test
    fun signingInWithALinkedAccountBringsItsUserBack() {
        startApp(); habits("read"); openHub()
        signInWithGoogle(R.id.button_link, ActivityLinkWithGoogle::class.java, "2", "bob@mail.example", "Bob")
        val bob = uid()
        tap(R.id.button_settings)
        tap(R.id.button_sign_out)
        val signOut = shadowOf(activity).nextStartedActivity
        assertEquals(SignOutActivity::class.java.name, signOut.component?.className)
        val out = Robolectric.buildActivity(SignOutActivity::class.java, signOut).setup().get()
        assertNull(FirebaseAuth.getInstance().currentUser)
        start = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(out).nextStartedActivity).setup(); settle()
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        assertEquals(emptyList<String>(), names())

        openHub()
        signInWithGoogle(R.id.button_connect, ActivityConnectWithGoogle::class.java, "2", "bob@mail.example", "Bob")
        assertEquals(bob, uid())
        assertEquals("bob@mail.example", (shown(R.id.text_email) as TextView).text.toString())
        back()
        assertEquals(listOf("read"), names())
    }

    /** Connect with a Google account no user has: "No account was found", and the app goes on with the user from before. */
    @Test
    fun anUnknownGoogleAccountFindsNoAccount() {
        startApp(); habits("read"); val before = uid(); openHub()
        signInWithGoogle(R.id.button_connect, ActivityConnectWithGoogle::class.java, "3", "cid@mail.example", "Cid")
        assertEquals(activity.getString(R.string.fragment_user_account_cant_find_account), ShadowToast.getTextOfLatestToast())
        assertEquals(before, uid())
        back()
        assertEquals(listOf("read"), names())
    }

    /** Terms and privacy: each link in settings opens the dialog with its raw text. */
    @Test
    fun termsAndPrivacyShowTheirText() {
        startApp(); openHub()
        tap(R.id.button_settings)
        for ((link, words) in listOf(R.id.text_view_terms to "terms of use", R.id.text_view_privacy_policy to "privacy policy")) {
            tap(link)
            val web = shown(R.id.web_view_content, dialog()) as WebView
            assertTrue(shadowOf(web).lastLoadData.data.contains(words))
            ShadowDialog.getLatestDialog().dismiss(); settle()
        }
    }

    /** Sort: back after a drag asks; discard leaves and the saved order stays as it was. */
    @Test
    fun discardingADraggedOrderKeepsTheOldOne() {
        val before = dragFirstSortRowDown()
        assertNotEquals(before, names())
        back()
        tap(R.id.button_discard, dialog())
        assertTrue(all(activity.window.decorView).none { it.id == R.id.image_view_drag_handle && it.isShown })
        assertEquals(before, runBlocking { HabitRepository.getHabits() }.sortedBy { it.index }.map { it.name })
    }
}
