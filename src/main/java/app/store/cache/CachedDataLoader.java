/*
 * Base for loaders that return one object per string key, keeping results in an in-memory map and
 * asking a subclass to fetch misses. A load checks the map first and, on a hit, hands the cached
 * object to the success callback at once. On a miss it wraps the key and both callbacks in a
 * LoadRequest and passes it to fetchFromNetwork. Subclasses store results back through putCache,
 * so later loads of the same key are served from memory until clearCache empties the map.
 */
package app.store.cache;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class CachedDataLoader {

    /**
     * Raw map keyed by the load key; in this class entries are removed only by clearCache.
     */
    private Map cache = new HashMap();
    private boolean fetchEnabled = true;
    private boolean cacheEnabled = true;

    public void clearCache() {
        cache.clear();
    }

    protected abstract void fetchFromNetwork(Context context, String key, LoadRequest request);

    public void load(Context context, String key, SingleInformationDataCallback callback) {
        loadWithFailure(context, key, callback, null);
    }

    /**
     * When fetching is off and the key is not cached, this returns without calling either
     * callback. A cached null value cannot be told from a miss, so that key is fetched again.
     */
    public void loadWithFailure(Context context, String key, SingleInformationDataCallback successCallback, InformationDataLoadFailureCallback failureCallback) {
        // Serve from the cache when possible; fall back to the network only if fetching is enabled
        if (cacheEnabled) {
            Object cached = cache.get(key);
            if (cached != null) {
                if (successCallback != null) {
                    successCallback.onDataLoad(cached);
                }

                return;
            } else if (!fetchEnabled) {
                return;
            }
        } else if (!fetchEnabled) {
            return;
        }

        LoadRequest request = new LoadRequest();
        request.setKey(key);
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        fetchFromNetwork(context, key, request);
    }

    public void putCache(String key, Object data) {
        cache.put(key, data);
    }

    public class LoadRequest {
        private String key;
        private SingleInformationDataCallback successCallback;
        private InformationDataLoadFailureCallback failureCallback;

        public LoadRequest() {
        }

        public SingleInformationDataCallback getSuccessCallback() {
            return successCallback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public void setSuccessCallback(SingleInformationDataCallback successCallback) {
            this.successCallback = successCallback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
