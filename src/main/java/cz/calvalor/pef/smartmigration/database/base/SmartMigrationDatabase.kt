/*
 * Declares the app's Room database, with eleven entity tables and one DAO accessor for each area:
 * messages, contacts, tasks, task contacts, tags and tutorials. Room generates the subclass that
 * implements the abstract DAO methods, so callers build the database through Room using
 * DATABASE_NAME and then ask it for a DAO. The registered type converters map column types that
 * SQLite cannot store directly, such as long lists, buttons, contacts and localized attributes, to
 * and from stored values. Changing any entity's columns means raising the version number here.
 */
package cz.calvalor.pef.smartmigration.database.base

import androidx.room.Database
import androidx.room.RoomDatabase
import cz.calvalor.pef.smartmigration.database.dao.ContactsDao
import cz.calvalor.pef.smartmigration.database.dao.MessagesDao
import cz.calvalor.pef.smartmigration.database.dao.TagsDao
import cz.calvalor.pef.smartmigration.database.dao.TaskContactsDao
import cz.calvalor.pef.smartmigration.database.dao.TasksDao
import cz.calvalor.pef.smartmigration.database.dao.TutorialsDao
import cz.calvalor.pef.smartmigration.database.typeconverters.ButtonsTypeConverter
import cz.calvalor.pef.smartmigration.database.typeconverters.ContactsTypeConverter
import cz.calvalor.pef.smartmigration.database.typeconverters.ListLongTypeConverter
import cz.calvalor.pef.smartmigration.database.typeconverters.LocalizedAttributesTypeConverter
import cz.calvalor.pef.smartmigration.model.CategoryForLastSearch
import cz.calvalor.pef.smartmigration.model.ChatLastSearch
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.ContactsLastSearch
import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.model.Tag
import cz.calvalor.pef.smartmigration.model.Task
import cz.calvalor.pef.smartmigration.model.TaskContact
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.model.TutorialLastSearch
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialChoice

/**
 * Room compares this version with the one stored on the device, and opening an older database
 * fails unless a migration or a destructive fallback is supplied when the database is built.
 */
@Database(entities = [
    Message::class,
    ChatLastSearch::class,
    Contact::class,
    ContactsLastSearch::class,
    Task::class,
    TaskContact::class,
    CategoryForLastSearch::class,
    Tag::class,
    Tutorial::class,
    TutorialChoice::class,
    TutorialLastSearch::class], version = 2)
/**
 * Converters declared at database level apply to every entity and DAO listed here.
 */
@androidx.room.TypeConverters(ButtonsTypeConverter::class, ContactsTypeConverter::class,
    ListLongTypeConverter::class, LocalizedAttributesTypeConverter::class)
abstract class SmartMigrationDatabase : RoomDatabase() {
    abstract fun messagesDao(): MessagesDao
    abstract fun contactsDao(): ContactsDao
    /**
     * This accessor returns TasksDao, and the one below returns TaskContactsDao.
     */
    abstract fun todoDao(): TasksDao
    abstract fun todoContactsDao(): TaskContactsDao
    abstract fun tagsDao(): TagsDao
    abstract fun tutorialsDao(): TutorialsDao

    companion object {
        /**
         * This is the SQLite file name on the device, and changing it starts a new, empty
         * database.
         */
        const val DATABASE_NAME = "smart_migration.db"
    }
}
