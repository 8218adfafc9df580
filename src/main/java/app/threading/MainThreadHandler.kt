package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Creates [Handler]s for a [Looper], preferring asynchronous handlers when requested.
 */
object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val synchronousCoroutinesSafety: MainDispatcher? = try {
            val h = createHandler(Looper.getMainLooper(), true)
            HandlerContext(h, null, false)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * With async false this always returns a plain Handler; only the async path differs by API
     * level.
     */
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) {
            Handler(looper)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Static method, so the receiver passed to invoke is null; the result posts
            // asynchronous messages.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Hidden constructor taking the "async" flag; fall back to a plain handler if it is missing.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
            } catch (e: NoSuchMethodException) {
                // Returns from createHandler itself, so messages from this handler stay
                // synchronous.
                return Handler(looper)
            }

            // Null callback; true marks the handler as asynchronous.
            constructor.newInstance(looper, null, true)
        }
    }
}
