/*
 * Drives the LiGScanner singleton through a start before and a start after initialize, then feeds
 * it a light ID through ShadowLiGScanner and checks the statuses and results its listeners
 * receive.
 */
package tw.com.renritia.sdk.scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.robolectric.ShadowLiGScanner;

@RunWith(RobolectricTestRunner.class)
public class LiGScannerTest {

    /** A light tag in front of the camera is read from the frame and reported with its ID. */
    @Test
    public void lightIdShownToTheCameraIsDetected() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        List<ScannerStatusListener.Status> statuses = new ArrayList<>();
        List<LightID> found = new ArrayList<>();
        LiGScanner scanner = LiGScanner.INSTANCE;
        scanner.setStatusListener(statuses::add);
        scanner.setResultListener(ids -> found.addAll(Arrays.asList(ids)));

        // Started before initialize, the scanner reports INIT_LACK, and the second start after
        // initialize reports CORRECT.
        scanner.start();
        scanner.initialize(app, "token");
        scanner.start();
        ShadowLiGScanner.showLightId(1052L);
        // The lists are checked only after idling the main looper, so any callbacks posted to it
        // have run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(ScannerStatusListener.Status.INIT_LACK, ScannerStatusListener.Status.CORRECT), statuses);
        assertEquals(1, found.size());
        assertEquals(1052L, found.get(0).getDeviceId());
    }
}
