/*
 * Supplies the API service from RetrofitInstance as a Kotlin Function0, calling getApiService on
 * each invoke.
 */
package app.retrofit;

import kotlin.jvm.functions.Function0;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.api.RetrofitInstance;

public final class RetrofitSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return RetrofitInstance.getApiService();
    }
}
