/*
 * Declares the one HTTP call to the AI service, built by Retrofit in RetrofitInstance with Gson
 * turning Payload and AiResponse to and from JSON.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.AiResponse
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request.Payload

/**
 * The AI service: an OpenAI-style chat completions endpoint.
 */
interface ApiService {
    /**
     * Non-2xx replies come back as a Response instead of throwing.
     */
    @POST("chat/completions")
    suspend fun getAiResponse(
        @Header("Authorization") authorization: String,
        @Body payload: Payload,
    ): Response<AiResponse>
}
