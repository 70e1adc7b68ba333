/*
 * Registers a Koin definition for each screen's ViewModel, and the lambda building it runs only
 * when that ViewModel is first requested. Its constructor arguments are resolved from the
 * container at that moment, not when the module is loaded, so the order of definitions inside the
 * block does not matter. The SavedStateHandle for every ViewModel comes from the factory at the
 * bottom of the block. Repositories are looked up by concrete class, so the container must hold
 * definitions under exactly those types, or creating the ViewModel fails.
 */
package cz.calvalor.pef.smartmigration.di

import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.communication.chatbot.ChatbotRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.contacts.ContactsRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.reports.SendReportRemoteRepository
import cz.calvalor.pef.smartmigration.communication.sync.SyncRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.tags.TagsRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.tutorials.TutorialsRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.MessagesLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TagsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.ui.aboutapp.AboutAppViewModel
import cz.calvalor.pef.smartmigration.ui.addcontact.AddContactViewModel
import cz.calvalor.pef.smartmigration.ui.addedittask.AddEditTaskViewModel
import cz.calvalor.pef.smartmigration.ui.appintro.AppIntroViewModel
import cz.calvalor.pef.smartmigration.ui.chat.ChatViewModel
import cz.calvalor.pef.smartmigration.ui.contactdetail.ContactDetailViewModel
import cz.calvalor.pef.smartmigration.ui.contactslist.ContactsListViewModel
import cz.calvalor.pef.smartmigration.ui.contactsmap.ContactsMapViewModel
import cz.calvalor.pef.smartmigration.ui.filteredcontacts.FilteredContactsViewModel
import cz.calvalor.pef.smartmigration.ui.info.InfoViewModel
import cz.calvalor.pef.smartmigration.ui.languagesettings.LanguageSettingsViewModel
import cz.calvalor.pef.smartmigration.ui.searchchat.ChatSearchViewModel
import cz.calvalor.pef.smartmigration.ui.searchcontacts.SearchContactsViewModel
import cz.calvalor.pef.smartmigration.ui.searchtutorials.SearchTutorialsViewModel
import cz.calvalor.pef.smartmigration.ui.sendreport.SendReportViewModel
import cz.calvalor.pef.smartmigration.ui.todo.TodoViewModel
import cz.calvalor.pef.smartmigration.ui.totorialdetail.TutorialDetailViewModel
import cz.calvalor.pef.smartmigration.ui.tutorials.TutorialsViewModel
import cz.calvalor.pef.smartmigration.ui.versionfragment.VersionViewModel
import cz.calvalor.pef.smartmigration.viewmodels.AppSyncViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module for Koin DI, which takes care of creating ViewModels for the app.
 * Every ViewModel gets a [SavedStateHandle] and the Koin instances of the local and remote
 * repositories it works with.
 */
val viewModelModule = module {

    // Arguments are positional and must follow the constructor's parameter order. The chat is the
    // only ViewModel here that pairs a local message repository with the chatbot repository from
    // the communication package.
    viewModel{
        ChatViewModel(get<SavedStateHandle>(),
            get<MessagesLocalRepositoryImpl>(),
            get<ChatbotRemoteRepositoryImpl>())
    }

    // SearchTutorialsViewModel below takes the same tutorials-then-tags pair in the same order.
    viewModel {
        TutorialsViewModel(get<SavedStateHandle>(),
            get<TutorialsLocalRepositoryImpl>(),
            get<TagsLocalRepositoryImpl>())
    }

    viewModel {
        TodoViewModel(get<SavedStateHandle>(),
            get<TodoLocalRepositoryImpl>(),
            get<TutorialsLocalRepositoryImpl>())
    }

    viewModel {
        ContactsMapViewModel(get<SavedStateHandle>(),
            get<ContactsLocalRepositoryImpl>())
    }

    viewModel {
        TutorialDetailViewModel(get<SavedStateHandle>(),
            get<TutorialsLocalRepositoryImpl>(),
            get<TagsLocalRepositoryImpl>(),
            get<ContactsLocalRepositoryImpl>(),
            get<TodoLocalRepositoryImpl>())
    }

    // Receives only a SavedStateHandle, as do InfoViewModel, VersionViewModel, AddContactViewModel
    // and AppIntroViewModel.
    viewModel {
        AboutAppViewModel(get<SavedStateHandle>())
    }

    viewModel {
        AddEditTaskViewModel(get<SavedStateHandle>(),
            get<TodoLocalRepositoryImpl>(),
            get<TutorialsLocalRepositoryImpl>())
    }

    // The contact screens below (detail, search, filtered list, map and list) each get only the
    // contacts local repository.
    viewModel {
        ContactDetailViewModel(get<SavedStateHandle>(),
            get<ContactsLocalRepositoryImpl>())
    }

    viewModel {
        ChatSearchViewModel(get<SavedStateHandle>(),
            get<MessagesLocalRepositoryImpl>())
    }

    viewModel {
        SearchContactsViewModel(get<SavedStateHandle>(),
            get<ContactsLocalRepositoryImpl>())
    }

    viewModel {
        SearchTutorialsViewModel(get<SavedStateHandle>(),
            get<TutorialsLocalRepositoryImpl>(),
            get<TagsLocalRepositoryImpl>())
    }

    viewModel {
        FilteredContactsViewModel(get<SavedStateHandle>(),
            get<ContactsLocalRepositoryImpl>())
    }

    // Resolved by the SendReportRemoteRepository type rather than an Impl class, so a definition
    // must exist under that exact type. This ViewModel gets no local repository.
    viewModel {
        SendReportViewModel(get<SavedStateHandle>(),
            get<SendReportRemoteRepository>())
    }

    // Arguments come in local-then-remote pairs for tutorials, tags and contacts, followed by the
    // sync repository. This is the only ViewModel that gets the tutorials, tags and contacts
    // remote repositories, and the constructor must keep this exact order.
    viewModel {
        AppSyncViewModel(get<SavedStateHandle>(),
            get<TutorialsLocalRepositoryImpl>(),
            get<TutorialsRemoteRepositoryImpl>(),
            get<TagsLocalRepositoryImpl>(),
            get<TagsRemoteRepositoryImpl>(),
            get<ContactsLocalRepositoryImpl>(),
            get<ContactsRemoteRepositoryImpl>(),
            get<SyncRemoteRepositoryImpl>())
    }

    viewModel {
        InfoViewModel(get<SavedStateHandle>())
    }

    viewModel {
        LanguageSettingsViewModel(get<SavedStateHandle>(),
            get<TodoLocalRepositoryImpl>(),
            get<TutorialsLocalRepositoryImpl>())
    }

    viewModel {
        VersionViewModel(get<SavedStateHandle>())
    }

    viewModel {
        ContactsListViewModel(get<SavedStateHandle>(),
            get<ContactsLocalRepositoryImpl>())
    }

    viewModel {
        AddContactViewModel(get<SavedStateHandle>())
    }

    viewModel {
        AppIntroViewModel(get<SavedStateHandle>())
    }


    // A factory returns a new SavedStateHandle on every get, so no two ViewModels share one. Each
    // handle is built with the no-argument constructor and starts with no keys.
    factory { SavedStateHandle() }
}
