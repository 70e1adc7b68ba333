/*
 * Defines a Koin module that supplies one Room database for the app and exposes each of its DAOs
 * as a singleton. The database is built from the application context on first request. Each DAO
 * definition resolves that database through get() and asks it for the matching DAO, so every DAO
 * comes from the same instance.
 */
package cz.calvalor.pef.smartmigration.di

import android.app.Application
import androidx.room.Room
import cz.calvalor.pef.smartmigration.database.base.SmartMigrationDatabase
import cz.calvalor.pef.smartmigration.database.dao.ContactsDao
import cz.calvalor.pef.smartmigration.database.dao.MessagesDao
import cz.calvalor.pef.smartmigration.database.dao.TagsDao
import cz.calvalor.pef.smartmigration.database.dao.TaskContactsDao
import cz.calvalor.pef.smartmigration.database.dao.TasksDao
import cz.calvalor.pef.smartmigration.database.dao.TutorialsDao
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val databaseModule = module {
    // The cached instance lives in the module lambda's closure, so it outlives single calls of
    // provideDatabase; null means not yet built.
    var smartMigrationDatabase: SmartMigrationDatabase? = null

    // Lazily builds a single database instance, locking only on first creation
    fun provideDatabase(application: Application): SmartMigrationDatabase {
        if (smartMigrationDatabase == null) {
            synchronized(SmartMigrationDatabase::class.java) {
                // The check inside the lock stops two threads that both passed the outer check
                // from each building a database.
                if (smartMigrationDatabase == null) {
                    smartMigrationDatabase = Room
                        .databaseBuilder(
                            application.applicationContext,
                            SmartMigrationDatabase::class.java,
                            SmartMigrationDatabase.DATABASE_NAME
                        )
                        .build()
                }
            }
        }
        // This is non-null here because the block above assigns it whenever it was null.
        return smartMigrationDatabase!!
    }

    fun provideContactsDAO(db: SmartMigrationDatabase): ContactsDao {
        return db.contactsDao()
    }

    fun provideMessagesDAO(db: SmartMigrationDatabase): MessagesDao {
        return db.messagesDao()
    }

    fun provideTagsDAO(db: SmartMigrationDatabase): TagsDao {
        return db.tagsDao()
    }

    fun provideTasksDAO(db: SmartMigrationDatabase): TasksDao {
        return db.todoDao()
    }

    fun provideTaskContactsDAO(db: SmartMigrationDatabase): TaskContactsDao {
        return db.todoContactsDao()
    }

    fun provideTutorialsDAO(db: SmartMigrationDatabase): TutorialsDao {
        return db.tutorialsDao()
    }

    // androidApplication() needs the application to be registered with Koin at startup, or
    // resolving this definition fails.
    single<SmartMigrationDatabase> { provideDatabase(androidApplication()) }
    // get() resolves the database single above, so this DAO shares its instance.
    single<ContactsDao> { provideContactsDAO(get()) }
    single<MessagesDao> { provideMessagesDAO(get()) }
    single<TagsDao> { provideTagsDAO(get()) }
    single<TasksDao> { provideTasksDAO(get()) }
    single<TaskContactsDao> { provideTaskContactsDAO(get()) }
    single<TutorialsDao> { provideTutorialsDAO(get()) }
}
