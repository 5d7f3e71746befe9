/*
 * Wires the app-wide singletons for Hilt: a lenient Gson feeds the Retrofit builder's converter,
 * and that builder is built into the AppApiService. The service and the application context then
 * construct the apps repository, while the detail repository takes only the context. Each provider
 * is @Singleton, so every injection point shares one instance.
 */
package com.quabenia.store.data.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quabenia.store.data.remote.service.AppApiService
import com.quabenia.store.data.repository.AppDetailRepositoryImpl
import com.quabenia.store.data.repository.AppsRepositoryImpl
import com.quabenia.store.domain.repository.AppDetailRepository
import com.quabenia.store.domain.repository.AppsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class) // Provides binding for the entire application
object AppModule {
    /** The system property that points the app at another backend. */
    const val BACKEND_URL_SETTING = "store.backend.url"

    @Provides
    @Singleton
    fun provideGsonInstance(): Gson {
        // Lenient mode lets Gson accept JSON that is not strictly well formed instead of throwing
        // on it.
        return GsonBuilder().setLenient().create()
    }

    @Provides
    @Singleton
    fun provideRetrofitInstance(gson: Gson): Retrofit.Builder {
        // The system property is read once, when this singleton is first created; changing it
        // afterwards has no effect. When the property is unset, the fixed default base URL is
        // used.
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BACKEND_URL_SETTING, "https://www.appstore.example/api/v1/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    @Provides
    @Singleton
    fun provideServiceApi(retrofit: Retrofit.Builder): AppApiService {
        // The builder itself is the injected singleton, so build() runs here once, and the one
        // AppApiService is created from it.
        return retrofit.build().create(AppApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideAppsRepository(
        @ApplicationContext context: Context,
        service: AppApiService
    ): AppsRepository {
        return AppsRepositoryImpl(context, service)
    }

    @Provides
    @Singleton
    fun provideAppDetailsRepository(@ApplicationContext context: Context): AppDetailRepository {
        return AppDetailRepositoryImpl(context)
    }
}
