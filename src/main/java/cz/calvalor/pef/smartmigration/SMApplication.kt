/*
 * Keeps a static handle to the running Application so code without a Context can reach the app
 * context, and starts Koin at process start with the database, view model, Retrofit and repository
 * modules.
 */
package cz.calvalor.pef.smartmigration

import android.app.Application
import android.content.Context
import cz.calvalor.pef.smartmigration.di.databaseModule
import cz.calvalor.pef.smartmigration.di.localRepositoriesModule
import cz.calvalor.pef.smartmigration.di.remoteRepositoriesModule
import cz.calvalor.pef.smartmigration.di.retrofitModule
import cz.calvalor.pef.smartmigration.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class SMApplication: Application() {

    init {
        // Set during construction, before onCreate runs, so appContext works from then on; reading
        // appContext before the Application exists throws because of the !! assertion.
        instance = this
    }

    companion object {
        private var instance: SMApplication? = null

        val appContext: Context
            get() = instance!!.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@SMApplication)

            modules(
                databaseModule,
                viewModelModule,
                retrofitModule,
                remoteRepositoriesModule,
                localRepositoriesModule
            )
        }
    }
}
