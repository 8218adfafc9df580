package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.flow.CalendarDay
import app.serialization.TypeWrapper
import cg.LifecycleCoroutineScope
import dg.ScopeContext
import ads.internal.getFirstDayOfWeek
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import tf.ContextContinuation
import kotlinx.coroutines.threadcontext.restoreThreadContext
import kotlinx.coroutines.threadcontext.resumeCancellableWith
import kotlinx.coroutines.threadcontext.updateThreadContext
import zf.KTypeImpl
import zf.TypeDescriptor

var workerThread: Thread? = null

/**
 * Wrappers are unwrapped recursively. Any other descriptor has no class and gives null.
 */
val TypeDescriptor.javaKotlinType: KClass<*>?
    get() = when (this) {
        is KTypeImpl -> this.type
        is TypeWrapper -> this.type.javaKotlinType
        else -> null
    }

val LifecycleCoroutineScope.coroutineContext: ScopeContext
    get() = this.context

fun hideKeyboard(activity: Activity) {
    val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // When nothing has focus, a new view stands in, so both calls below still have a receiver.
    val currentFocusedView = activity.currentFocus ?: View(activity)
    imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
    currentFocusedView.clearFocus()
}

fun Fragment.hideKeyboard() {
    this.activity?.let {
        hideKeyboard(it)
    }
}

fun String?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

/**
 * A null receiver gives the template "null". Extra placeholders stay literal: "%s %s".format(1)
 * gives "1 %s".
 */
fun String?.format(vararg tokenPairs: Any?): String {
    val template: String = this.toString()

    // replace each argument by its string form in the caller's array; arguments whose toString() throws are described instead
    @Suppress("UNCHECKED_CAST")
    val args = tokenPairs as Array<Any?>
    for (index in args.indices) {
        val arg = args[index]
        args[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }

    // start substituting the arguments into the '%s' placeholders
    val builder = StringBuilder(template.length + 16 * tokenPairs.size)
    var templateStart = 0
    var i = 0
    while (i < tokenPairs.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(tokenPairs[i])
        templateStart = placeholderStart + 2
        i++
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < tokenPairs.size) {
        builder.append(" [").append(tokenPairs[i++])
        while (i < tokenPairs.size) {
            builder.append(", ").append(tokenPairs[i++])
        }
        builder.append(']')
    }
    return builder.toString()
}

// on failure the given completion receives the error before it is rethrown
fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        fatalCompletion.resumeWith(Result.failure(e))
        throw e
    }
}

// on failure the completion receives the error before it is rethrown
fun <R, T> (suspend R.() -> T).startCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }
}

fun Date.toCalendarDay(context: Context): CalendarDay {
    val prefForFirstDayOfWeek = context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE)
    val firstDayOfWeek = prefForFirstDayOfWeek.getFirstDayOfWeek("firstDayOfWeek")
    // A stored first day of week of 1 selects US weeks (starting Sunday); any other value selects
    // UK weeks (starting Monday).
    val calendar = Calendar.getInstance(if (firstDayOfWeek == 1) Locale.US else Locale.UK)
    calendar.minimalDaysInFirstWeek = 7
    calendar.time = this
    return CalendarDay(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )
}

fun CalendarDay.toDate(context: Context): Date {
    val prefForFirstDayOfWeek = context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE)
    val firstDayOfWeek = prefForFirstDayOfWeek.getFirstDayOfWeek("firstDayOfWeek")
    val calendar = Calendar.getInstance(if (firstDayOfWeek == 1) Locale.US else Locale.UK)
    calendar.minimalDaysInFirstWeek = 7
    calendar.set(Calendar.YEAR, date.year)
    // Converts the 1-based month back to Calendar's 0-based one: month 1 gives (1 + 11) % 12 = 0,
    // and month 12 gives 23 % 12 = 11.
    calendar.set(Calendar.MONTH, (date.month + 11) % 12)
    calendar.set(Calendar.DAY_OF_MONTH, date.day)
    // Only year, month and day are set, so the result keeps the time of day at which the calendar
    // was created.
    return calendar.time
}

// runs the block without dispatching, with the thread context of newContext installed for the call
suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any?,
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldValue = updateThreadContext(newContext, countOrElement)
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont, newContext))
    } finally {
        // Runs whether the block returns, throws or suspends, so the context installed above does
        // not outlive this call on the current thread.
        restoreThreadContext(newContext, oldValue)
    }
}

fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
    // Identical references, including two nulls, are equal without calling compareTo. Null sorts
    // before any non-null value.
    if (a === b) {
        return 0
    }
    if (a == null) {
        return -1
    }
    if (b == null) {
        return 1
    }
    return a.compareTo(b)
}

val <T : Any> KClass<T>.javaClass: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val c = (this as ClassBasedDeclarationContainer).jClass as Class<T>
        if (!c.isPrimitive) {
            return c
        }
        val name = c.name
        // Maps a primitive class to its boxed class, so Int::class gives java.lang.Integer.
        // Non-primitive classes are returned as they are.
        return when (name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> c
        } as Class<T>
    }

fun AnimatorSet.playTogetherCustom(animList: MutableList<Animator>) {
    var maxLength: Long = 0
    for (i in 0 until animList.size) {
        val anim = animList[i]
        val finalDuration = anim.startDelay + anim.duration
        maxLength = Math.max(maxLength, finalDuration)
    }
    // a dummy animator spanning the longest delay plus duration, put first in the caller's list
    val animDummy = ValueAnimator.ofInt(0, 0)
    // Example: one animation with a 100 ms delay and 300 ms duration and another with 0 ms and 500
    // ms give a 500 ms dummy. An empty list gives a 0 ms dummy.
    animDummy.duration = maxLength
    animList.add(0, animDummy)
    this.playTogether(animList)
}
