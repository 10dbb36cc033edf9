// Stand-in for a phone's accelerometer: Robolectric's device has no sensor until one is added, so
// this shadow of SensorManager (over Robolectric's own) gives the device an accelerometer from the
// start, as a phone has. Readings reach the listeners through Robolectric's
// sendSensorEventToListeners (the start driver's shake).
package stubs.robolectric;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@Implements(SensorManager.class)
public class ShadowAccelerometer extends ShadowSensorManager {
    @Implementation
    @Override
    protected Sensor getDefaultSensor(int type) {
        if (type == Sensor.TYPE_ACCELEROMETER && super.getDefaultSensor(type) == null) {
            addSensor(ShadowSensor.newInstance(type));
        }
        return super.getDefaultSensor(type);
    }
}
