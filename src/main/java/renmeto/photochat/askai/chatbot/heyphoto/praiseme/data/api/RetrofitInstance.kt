package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one client of the AI service. Its base address is the system property "ai.base.url" (the
 * README says how a run points it at the service).
 */
object RetrofitInstance {
    val baseUrl: String = System.getProperty("ai.base.url", "http://localhost:8765/")

    val api: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun getApiService(): ApiService = api
}
