/*
 * Builds a Handler on the given Looper whose messages are asynchronous where possible, so they are
 * not held behind the looper's synchronization barriers. API 28 and later use the static
 * createAsync factory through reflection; older releases look up the hidden three-argument
 * constructor instead.
 */
package app.presentation.ui

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object HandlerFactory {
    const val asyncFlag: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val wrap = runCatching { AchievementStatus(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    fun createMainHandler(loop: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            val createMethod = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            createMethod.invoke(
                null,
                loop
            ) as Handler
        } else {
            val method: Constructor<Handler>
            try {
                method = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
            } catch (_: NoSuchMethodException) {
                // Without that constructor, the result is a plain synchronous Handler rather than
                // a failure.
                return Handler(loop)
            }

            // The arguments are the looper, no callback and async set to true.
            method.newInstance(loop, null, true)
        }
    }
}
