package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MemberCardTest extends ModuleTestSupport {
    private SensorManager sensorManager;
    private Sensor accelerometer;

    @Before
    public void setUp() throws Exception {
        // Robolectric's device has no accelerometer until one is added, and the app looked for it
        // when it was created: with the sensor in place, the app sets up its shake detection again.
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        Method initSensor = BaseMyApplication.class.getDeclaredMethod("initSensor");
        initSensor.setAccessible(true);
        initSensor.invoke(app);
    }

    /** A logged-in member shakes the device: the member card opens with the member's name and code. */
    @Test
    public void shakeOpensTheMemberCard() throws Exception {
        MemberTestSupport.loginOnScreen(app, "0912345678", "Passw0rd");
        assertTrue(idleUntil(() -> MemberHelper.isLogin(app)));

        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{30f, 0f, 9.8f}).build());

        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.member_card_name) != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("王小明", ((TextView) card.findViewById(R.id.member_card_name)).getText().toString());
        // the configured default barcode type is the QR code: one page with the code image
        ViewPager pager = card.findViewById(R.id.member_card_view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(all(card.getWindow().getDecorView(), ImageView.class).stream().anyMatch(image -> image.getDrawable() != null
                && image.getId() == R.id.barcodeImage));
    }
}
