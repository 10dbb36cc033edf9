/*
 * Builds Android Uris by appending encoded path segments and query parameters to an existing Uri,
 * and turns key-value argument lists into ordered maps.
 */
package app.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class UriUtils {

    public static Uri.Builder appendQueryParams(
            Uri.Builder uriBuilder,
            Map<String, String> queryParams) {
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            // Keys and values are encoded here, and parameters follow the map's iteration order
            // after any query the Uri already has.
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return uriBuilder;
    }

    public static Uri appendQuery(Uri uri, Map<String, String> queryParams) {
        return appendQueryParams(buildPathBuilder(uri), queryParams).build();
    }

    public static Uri parseWithParams(String url, Map<String, String> queryParams) {
        return appendQuery(Uri.parse(url), queryParams);
    }

    public static Map<String, String> toMap(String... arr) {
        if (arr.length % 2 != 0) {
            throw new IllegalArgumentException("Odd number of key and Value");
        }

        Map<String, String> map = new LinkedHashMap<>();
        // Example: toMap("a", "1", "b", "2") gives a=1 then b=2 in that order; a repeated key
        // keeps its last value.
        for (int i = 0; i < arr.length; i += 2) {
            map.put(arr[i], arr[i + 1]);
        }

        return map;
    }

    public static Uri appendPaths(Uri uri, String... paths) {
        return buildPathBuilder(uri, paths).build();
    }

    public static Uri.Builder buildPathBuilder(Uri uri, String... paths) {
        Uri.Builder builder = uri.buildUpon();
        for (String path : paths) {
            // Each segment is taken as already encoded and is not escaped again.
            builder.appendEncodedPath(path);
        }
        return builder;
    }
}
