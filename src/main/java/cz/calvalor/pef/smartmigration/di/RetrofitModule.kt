package cz.calvalor.pef.smartmigration.di

import android.content.pm.ApplicationInfo
import com.google.gson.GsonBuilder
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.communication.chatbot.ChatbotApi
import cz.calvalor.pef.smartmigration.communication.contacts.ContactsApi
import cz.calvalor.pef.smartmigration.communication.reports.ReportsApi
import cz.calvalor.pef.smartmigration.communication.sync.SyncApi
import cz.calvalor.pef.smartmigration.communication.tags.TagsApi
import cz.calvalor.pef.smartmigration.communication.tutorials.TutorialsApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

val retrofitModule = module {

    // Each binding calls its builder separately, so the five basic APIs each hold their own
    // Retrofit and OkHttpClient.
    single<ChatbotApi> { provideChatbotAPI(provideChatbotRetrofit()) }
    single<ContactsApi> { provideContactsAPI(provideBasicRetrofit()) }
    single<ReportsApi> { provideReportsAPI(provideBasicRetrofit()) }
    single<SyncApi> { provideSyncAPI(provideBasicRetrofit()) }
    single<TagsApi> { provideTagsAPI(provideBasicRetrofit()) }
    single<TutorialsApi> { provideTutorialsAPI(provideBasicRetrofit()) }
}

private fun provideBasicRetrofit(): Retrofit{
    val logging = HttpLoggingInterceptor()
    // BODY writes full request and response bodies, headers included, to the log, so only a
    // debuggable build logs them.
    logging.level = if (SMApplication.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

    val client = OkHttpClient.Builder().addInterceptor(logging)

    // The system property smartmigration.api.url points the app at another server, such as the
    // one in stubs/; without it the URL below is used.
    // Scalars is added before Gson because Retrofit tries converters in order: String and
    // primitive bodies stay raw, and everything else goes to Gson. The base URL needs its trailing
    // slash, or Retrofit rejects it.
    return Retrofit.Builder()
        .client(client.build())
        .baseUrl(System.getProperty("smartmigration.api.url", "https://api.service.example/v1/")!!)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .create()))
        .build()
}

// The chatbot service uses its own host and no logging client
private fun provideChatbotRetrofit(): Retrofit{
    // With no client() call, Retrofit uses a default OkHttpClient.
    return Retrofit.Builder()
        .baseUrl(System.getProperty("smartmigration.bot.url", "https://bot.service.example/")!!)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .create()))
        .build()
}

private fun provideChatbotAPI(retrofit: Retrofit): ChatbotApi = retrofit.create(ChatbotApi::class.java)

private fun provideContactsAPI(retrofit: Retrofit): ContactsApi = retrofit.create(ContactsApi::class.java)

private fun provideReportsAPI(retrofit: Retrofit): ReportsApi = retrofit.create(ReportsApi::class.java)

private fun provideSyncAPI(retrofit: Retrofit): SyncApi = retrofit.create(SyncApi::class.java)

private fun provideTagsAPI(retrofit: Retrofit): TagsApi = retrofit.create(TagsApi::class.java)

private fun provideTutorialsAPI(retrofit: Retrofit): TutorialsApi = retrofit.create(TutorialsApi::class.java)
