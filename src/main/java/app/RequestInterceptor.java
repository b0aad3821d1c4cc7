/*
 * Passes each request down the OkHttp chain unchanged and returns the chain's response, so adding
 * it to a client alters neither requests nor responses.
 */
package app;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor DownloadService's OkHttpClient is built with. It sends each request on as it
 * is.
 */
public final class RequestInterceptor implements Interceptor {

    public final int kind;

    public RequestInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
