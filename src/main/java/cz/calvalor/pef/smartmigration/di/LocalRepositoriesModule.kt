/*
 * Registers one Koin singleton for each local repository, built from DAO instances that Koin
 * resolves from its other definitions. The provider functions only wrap constructors. The single
 * blocks at the end call them, so each repository is created once, on its first request, and is
 * bound under its concrete implementation type.
 */
package cz.calvalor.pef.smartmigration.di

import cz.calvalor.pef.smartmigration.database.dao.ContactsDao
import cz.calvalor.pef.smartmigration.database.dao.MessagesDao
import cz.calvalor.pef.smartmigration.database.dao.TagsDao
import cz.calvalor.pef.smartmigration.database.dao.TaskContactsDao
import cz.calvalor.pef.smartmigration.database.dao.TasksDao
import cz.calvalor.pef.smartmigration.database.dao.TutorialsDao
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.MessagesLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TagsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import org.koin.dsl.module

val localRepositoriesModule = module {

    fun provideLocalTutorialsRepository(dao: TutorialsDao, tagsDao: TagsDao): TutorialsLocalRepositoryImpl =
        TutorialsLocalRepositoryImpl(dao, tagsDao)

    fun provideLocalContactsRepository(dao: ContactsDao): ContactsLocalRepositoryImpl =
        ContactsLocalRepositoryImpl(dao)

    fun provideLocalMessagesRepository(dao: MessagesDao): MessagesLocalRepositoryImpl =
        MessagesLocalRepositoryImpl(dao)

    fun provideLocalTagsRepository(dao: TagsDao): TagsLocalRepositoryImpl =
        TagsLocalRepositoryImpl(dao)

    fun provideLocalTasksRepository(dao: TasksDao, taskContactsDao: TaskContactsDao): TodoLocalRepositoryImpl =
        TodoLocalRepositoryImpl(dao, taskContactsDao)

    // Each get() resolves by the type of the parameter it fills, so the first gives a TutorialsDao
    // and the second a TagsDao. If no DAO of that type is declared, resolution fails at the first
    // request.
    single { provideLocalTutorialsRepository(get(), get()) }
    single { provideLocalContactsRepository(get()) }
    single { provideLocalMessagesRepository(get()) }
    single { provideLocalTagsRepository(get()) }
    // Order among these single blocks does not matter, because Koin resolves dependencies lazily
    // when a repository is requested.
    single { provideLocalTasksRepository(get(), get()) }

}
