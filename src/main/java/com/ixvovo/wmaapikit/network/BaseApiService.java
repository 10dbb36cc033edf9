/*
 * Base for API services that build Retrofit clients on a shared OkHttp setup. Subclasses supply
 * the server URL, the read timeout and whether to use HTTPS. Every client gets an interceptor that
 * logs traffic once at least one RequestEventObserver is registered. It records the request URL,
 * path, method and body and the response code, message and body, then passes both logs to each
 * observer. Each call to either builder method creates a new OkHttpClient, and only
 * retrofitBuilder adds Gson and RxJava2 support.
 */
package com.ixvovo.wmaapikit.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import event.RequestEventObserver;

import log.RequestLog;
import log.ResponseLog;

public abstract class BaseApiService {

    /**
     * 宣告要使用RequestEventObserver的容器
     */
    private List<RequestEventObserver> eventObservers = new ArrayList<>();

    // 在interceptor內攔截request，作http Log 記錄用
    private Response interceptRequest(Interceptor.Chain chain) throws IOException {
        // With no observers, the request passes straight through and no bodies are read or
        // buffered.
        if (!eventObservers.isEmpty()) {
            Request request = chain.request();

            // 記錄request資訊
            RequestLog requestLog = new RequestLog();
            String original = request.url().url().toString();
            requestLog.setUrl(original);
            // The path is the URL with the first getServerUrl().length() characters cut off. For a
            // 20-character server URL, the first 20 characters are dropped. This requires the
            // request URL to be at least as long as the server URL, or substring throws.
            requestLog.setPath(original.substring(getServerUrl().length()));
            requestLog.setMethod(request.method());
            requestLog.setBody(bodyToString(request));

            Response originalResponse = chain.proceed(request);
            // The rebuilt Response keeps the same body, and it is what the chain receives.
            Response appResponse = originalResponse.newBuilder().build();

            // 記錄response資訊
            ResponseLog responseLog = new ResponseLog();
            responseLog.setCode(appResponse.code());
            responseLog.setMessage(appResponse.message());
            // responseBodyToString reads a clone of the buffered source, so the body can still be
            // consumed downstream after logging.
            responseLog.setBody(responseBodyToString(appResponse));

            for (RequestEventObserver observer : eventObservers) {
                observer.onRequestLogGenerated(requestLog, responseLog);
            }

            return appResponse;

        }
        return chain.proceed(chain.request());
    }

    private static String bodyToString(final Request request) {
        // If writing the body fails, the result is an empty string, so logging does not stop the
        // request.
        final Request copy = request.newBuilder().build();
        if (copy.body() != null) {
            try {
                final Buffer buffer = new Buffer();
                copy.body().writeTo(buffer);
                return buffer.readUtf8();
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    private static String responseBodyToString(Response response) {
        ResponseBody body = response.body();
        if (body != null) {
            BufferedSource source = body.source();
            try {
                // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone leaves the
                // source buffer intact. The text is always decoded as UTF-8, whatever the
                // response's content type says.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer().clone();
                Charset cs = Charset.forName("utf-8");
                return buffer.readString(cs);
            } catch (IOException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * 外部提供設定request event觀察者
     */
    public void addRequestEventObserver(RequestEventObserver observer) {
        // Observers are only added, never removed, and the list is checked on every intercepted
        // request.
        eventObservers.add(observer);
    }

    protected Retrofit.Builder baseRetrofitBuilder() {
        // Unlike retrofitBuilder, this adds no converter or call adapter factory.
        return new Retrofit.Builder().baseUrl(getServerUrl()).client(okhttpBuilder().build());
    }

    protected abstract String getServerUrl();

    protected abstract int getTimeOut();

    protected abstract boolean isHttps();

    protected OkHttpClient.Builder okhttpBuilder() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // Only the read timeout is set from getTimeOut(), in seconds. The connect and write
        // timeouts keep OkHttp's defaults.
        client.readTimeout(getTimeOut(), TimeUnit.SECONDS);
        client.addInterceptor(this::interceptRequest);

        if (isHttps()) {
            try {
                // 使用系統預設的憑證驗證
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                client.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
                e.printStackTrace();
            }
        }
        return client;
    }

    protected Retrofit.Builder retrofitBuilder() {
        // disableHtmlEscaping leaves characters such as <, >, &, = and ' unescaped in serialized
        // JSON.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getServerUrl())
                .client(okhttpBuilder().build());
    }
}
