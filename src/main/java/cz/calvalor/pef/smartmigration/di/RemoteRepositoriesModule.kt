/*
 * Registers one lazily created Koin singleton for each remote repository, each built from its API
 * client resolved from the container. The chatbot repository also takes the local contacts
 * repository. Each provide function only calls a constructor, and the single lambda around it
 * supplies the arguments through get().
 */
package cz.calvalor.pef.smartmigration.di

import cz.calvalor.pef.smartmigration.communication.chatbot.ChatbotApi
import cz.calvalor.pef.smartmigration.communication.chatbot.ChatbotRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.contacts.ContactsApi
import cz.calvalor.pef.smartmigration.communication.contacts.ContactsRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.reports.ReportsApi
import cz.calvalor.pef.smartmigration.communication.reports.SendReportRemoteRepository
import cz.calvalor.pef.smartmigration.communication.sync.SyncApi
import cz.calvalor.pef.smartmigration.communication.sync.SyncRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.tags.TagsApi
import cz.calvalor.pef.smartmigration.communication.tags.TagsRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.tutorials.TutorialsApi
import cz.calvalor.pef.smartmigration.communication.tutorials.TutorialsRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import org.koin.dsl.module

val remoteRepositoriesModule = module {

    fun provideChatbotRepository(api: ChatbotApi, contactsLocalRepositoryImpl: ContactsLocalRepositoryImpl) = ChatbotRemoteRepositoryImpl(api, contactsLocalRepositoryImpl)
    // Both get() calls resolve by parameter type, so a ChatbotApi and the concrete
    // ContactsLocalRepositoryImpl must be defined when this singleton is first requested; a
    // missing one fails then, not at module load.
    single { provideChatbotRepository(get(), get()) }

    fun provideContactsRepository(api: ContactsApi) = ContactsRemoteRepositoryImpl(api)
    // The definition type is inferred as ContactsRemoteRepositoryImpl, so lookups must ask for
    // that class; this holds for every single here.
    single { provideContactsRepository(get()) }

    fun provideSendReportRepository(api: ReportsApi) = SendReportRemoteRepository(api)
    single { provideSendReportRepository(get()) }

    fun provideSyncRepository(api: SyncApi) = SyncRemoteRepositoryImpl(api)
    single { provideSyncRepository(get()) }

    fun provideTagsRepository(api: TagsApi) = TagsRemoteRepositoryImpl(api)
    single { provideTagsRepository(get()) }

    fun provideTutorialsRepository(api: TutorialsApi) = TutorialsRemoteRepositoryImpl(api)
    single { provideTutorialsRepository(get()) }

}
