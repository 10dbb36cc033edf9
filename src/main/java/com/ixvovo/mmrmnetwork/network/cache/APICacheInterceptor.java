/*
 * Keeps API responses in memory, keyed by method, URL and body text. A hit in APICacheMap ends the
 * chain with a rebuilt response; a miss goes to the network, and a successful answer with a body
 * and a positive max-age is read into bytes and stored with its expiry.
 */
package com.ixvovo.mmrmnetwork.network.cache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Answers a request from APICacheMap while the server's max-age for the same request (method, URL
 * and body) has not run out. Responses without a positive max-age are not kept.
 */
public class APICacheInterceptor {

    private static final Interceptor interceptor = chain -> {
        Request request = chain.request();
        String key = cacheKey(request);

        APICacheMap.CacheEntry entry = APICacheMap.get(key);
        if (entry != null) {
            // The rebuilt response always reports HTTP/1.1 and has none of the original headers;
            // only the code, message, content type and body are kept.
            MediaType mediaType = entry.contentType == null ? null : MediaType.parse(entry.contentType);
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(entry.code)
                    .message(entry.message)
                    .body(ResponseBody.create(entry.body, mediaType))
                    .build();
        }

        Response response = chain.proceed(request);
        int maxAge = response.cacheControl().maxAgeSeconds();
        if (response.isSuccessful() && maxAge > 0 && response.body() != null) {
            ResponseBody body = response.body();
            MediaType mediaType = body.contentType();
            // Reading bytes() consumes the original body, so the response is passed on with a new
            // body over the same bytes.
            byte[] bytes = body.bytes();
            APICacheMap.put(key, new APICacheMap.CacheEntry(response.code(), response.message(),
                    mediaType == null ? null : mediaType.toString(), bytes,
                    System.currentTimeMillis() + maxAge * 1000L));
            return response.newBuilder().body(ResponseBody.create(bytes, mediaType)).build();
        }
        return response;
    };

    public static Interceptor getInterceptor() {
        return interceptor;
    }

    private static String cacheKey(Request request) throws IOException {
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        return request.method() + " " + request.url() + " " + body;
    }
}
