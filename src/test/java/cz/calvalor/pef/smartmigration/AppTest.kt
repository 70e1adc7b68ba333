package cz.calvalor.pef.smartmigration

import android.os.Looper
import cz.calvalor.pef.smartmigration.database.base.SmartMigrationDatabase
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * Base of the Robolectric tests: points the app's servers at this machine (by default at a port
 * where nothing listens), starts each test with an empty database (the app keeps one Room instance
 * for the whole run) and stops Koin after each test, since each test makes a new Application.
 */
abstract class AppTest {

    @Before
    fun emptyDatabase() {
        thread { koin<SmartMigrationDatabase>().clearAllTables() }.join()
    }

    fun offline() {
        val port = ServerSocket(0).use { it.localPort }
        pointAt("http://127.0.0.1:$port/")
    }

    fun pointAt(base: String) {
        System.setProperty("smartmigration.api.url", base + "v1/")
        System.setProperty("smartmigration.bot.url", base)
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    /** Runs the main looper until the condition holds, while the app's IO threads work. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun stopApp() {
        stopKoin()
    }
}
