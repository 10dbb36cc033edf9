/*
 * Logs each HTTP exchange made through this OkHttp interceptor as one database row. intercept
 * builds a single ContentValues row per call. It fills the request columns first, then proceeds
 * down the chain, then adds either the response columns or the error columns. The finally block
 * inserts that row whether the call returned or threw. headersJson turns request and response
 * headers into the same JSON shape.
 */
package interceptor;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvovo.wmadebugtoolkit.db.HttpTransactionDebugToolDB;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Debug builds only: records each request and its response in the debug toolkit's
 * http_transaction_debug_tool table, which its transaction screens list. Request bodies are signed,
 * so each is stored as the decoder reads it.
 */
public class SignatureInterceptor implements Interceptor {

    /**
     * Turns a request body into readable text.
     */
    public interface SignatureDecoder {
        String decode(String body);
    }

    private final Context context;
    private final SignatureDecoder decoder;

    public SignatureInterceptor(Context context, SignatureDecoder decoder) {
        // Keeps the application context, not the one passed in, so the interceptor does not hold
        // on to a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.decoder = decoder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ContentValues row = new ContentValues();
        row.put("url", request.url().toString());
        row.put("host", request.url().host());
        row.put("path", request.url().encodedPath());
        row.put("method", request.method());
        row.put("requestHeaders", headersJson(request.headers()));
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // Writes the body into a separate Buffer, so the request itself still has its body
            // when it is proceeded below.
            request.body().writeTo(buffer);
            // String.valueOf stores the text "null" when the body has no content type.
            row.put("contentType", String.valueOf(request.body().contentType()));
            row.put("requestBody", decoder.decode(buffer.readUtf8()));
        }
        // The start time is taken after the body has been encoded and decoded, so that work is not
        // part of the stored duration.
        long start = System.currentTimeMillis();
        row.put("requestTimeAt", start);
        try {
            Response response = chain.proceed(request);
            // Duration is measured before peekBody, so it covers proceed only and not the reading
            // of the response body.
            row.put("duration", System.currentTimeMillis() - start);
            row.put("responseCode", String.valueOf(response.code()));
            row.put("responseHeaders", headersJson(response.headers()));
            // peekBody copies the body without consuming the response, so the caller can still
            // read it after this interceptor returns.
            row.put("responseBody", response.peekBody(Long.MAX_VALUE).string());
            return response;
        } catch (IOException e) {
            row.put("duration", System.currentTimeMillis() - start);
            row.put("error", e.toString());
            throw e;
        } finally {
            // Runs on success and on IOException alike, so every intercepted call adds one row,
            // inserted on the calling thread.
            HttpTransactionDebugToolDB.getInstance(context).getOpenHelper().getWritableDatabase()
                    .insert("http_transaction_debug_tool", SQLiteDatabase.CONFLICT_NONE, row);
        }
    }

    /**
     * Keeps header order and repeated names as separate entries; no headers gives "[]".
     */
    private static String headersJson(Headers headers) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < headers.size(); i++) {
            JsonObject pair = new JsonObject();
            pair.addProperty("name", headers.name(i));
            pair.addProperty("value", headers.value(i));
            array.add(pair);
        }
        return array.toString();
    }
}
