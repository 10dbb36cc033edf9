// Stand-in for the push service's token issue (Google Play services' Firebase Cloud Messaging, a
// server that is not here): a Robolectric shadow of play-services-cloud-messaging's Rpc, through
// which firebase-messaging asks Play services for a registration token. It issues a new token for
// each app instance (sender and installation id), answers the same one until it is deleted, and
// drops it on a delete request.
package stubs.robolectric;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

@Implements(value = Rpc.class)
public class ShadowPushRpc {
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    @Implementation
    protected Task<Bundle> send(Bundle request) {
        String instance = request.getString("sender") + "/" + request.getString("appid");
        Bundle response = new Bundle();
        if ("1".equals(request.getString("delete"))) {
            tokens.remove(instance);
            response.putString("unregistered", instance);
        } else {
            response.putString("registration_id", tokens.computeIfAbsent(instance,
                    key -> request.getString("appid") + ":" + UUID.randomUUID().toString().replace("-", "")));
        }
        return Tasks.forResult(response);
    }
}
