/*
 * Builds one Retrofit PassengerService, keeps it in static fields, and rebuilds it only when the
 * configured server address changes. Each call reads the address setting again, so a changed
 * setting takes effect on the next getService. The interceptor reads the session for each request,
 * not once when the client is built.
 */
package com.syridor.syridor.ServiceModels.Models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.activeandroid.Cache;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.PassengerService;
import com.syridor.syridor.infrastructure.SettingsService;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the Retrofit client of the back end. The server address is the "server_url" setting,
 * or the server_url string when that is not set; the stored session goes with every request, and
 * callbacks run on the main thread.
 */
public class SyriDorServiceManager {
    private static PassengerService service;
    /**
     * The address the cached service was built for. Each call compares the current address with it
     * to decide whether to rebuild.
     */
    private static String serviceUrl;

    /**
     * Synchronized, so two threads cannot both find the cache stale and build separate clients.
     */
    public static synchronized PassengerService getService(final Context context) {
        String url = SettingsService.getString(context, "server_url");
        if (TextUtils.isEmpty(url))
            url = context.getString(R.string.server_url);
        // For example, if the service was cached for address A and the setting is now B, url B
        // differs from serviceUrl A and a new client is built.
        if (service == null || !url.equals(serviceUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            String session = SettingsService.getString(Cache.getContext(), "session_key");
                            Request.Builder request = chain.request().newBuilder();
                            // With no stored session, the request is sent without the header
                            // rather than with an empty one.
                            if (session != null)
                                request.header("sessionId", session);
                            return chain.proceed(request.build());
                        }
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Retrofit callbacks are posted to the main looper, so they can update
                            // views directly.
                            mainHandler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(PassengerService.class);
            // This line runs only after the build succeeds. Retrofit rejects a base URL whose path
            // does not end in '/', and in that case serviceUrl keeps its old value.
            serviceUrl = url;
        }
        return service;
    }
}
