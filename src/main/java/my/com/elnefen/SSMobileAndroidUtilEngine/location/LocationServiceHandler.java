package my.com.elnefen.SSMobileAndroidUtilEngine.location;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.PermissionUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.SharedHandler;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.internal.PermissionRequester;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.internal.AndroidLocationHandler;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.internal.GoogleLocationHandler;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.internal.SimulatedLocationHandler;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileUtilEngine.exception.SSErrorType;

/**
 *	It provides a list of common interface for all location service
 *  This is a class for Location Handlers.
 */
public abstract class LocationServiceHandler
{
	/**
	 * Sentinel for coordinates not yet known. As a number, 999 is outside both the latitude and
	 * longitude ranges, so hasValidCoordinates() reports false until a real fix arrives.
	 */
	private static final String                               unsetValue         = "999";

	private String                                            latitude           = unsetValue;
	private String                                            longitude          = unsetValue;
	private String                                            altitude           = unsetValue;

	/**
	 * One cached handler per provider, keyed by the LocationProviderType ordinal.
	 */
	private static final HashMap<Integer, LocationServiceHandler>    instances            = new HashMap<Integer, LocationServiceHandler>();
	private static int                                        simulatorSetting   = 0;

	private int                                               providerOrdinal;
	private volatile boolean                                  locationReceived;
	protected LocationServiceHandlerListener                         delegate           = null;
	private boolean                                           showPrompt;
	private static long                                       cacheTimeoutSeconds;
	private Date                                              lastLocationTime   = null;
	protected boolean                                         mockErrorPrompted;

	// Context shared by all location handlers.
	protected static Context                                  appContext;

	/**
	 *	Wait location update
	 */
	private void blockUntilLocation(Activity activity, long timeout)
	{
		// If an earlier fix already set the flag, clear it and request again so the wait below is
		// for a fresh fix.
		if (locationReceived)
		{
			locationReceived = false;
			startLocationRequest();
		}

		// Failsafe timer to exit location gathering if not completed within the
		// specified time interval
		Date recordTime = new Date();

		// Ends when a fix sets locationReceived or after timeout milliseconds. Either way, updates
		// are stopped afterwards.
		while (!locationReceived)
		{

			Date current = new Date();
			if ((current.getTime() - recordTime.getTime()) < timeout)
			{

			}
			else
			{

				break; // If timer reached configured time interval, break out of
				       // the blocking loop
			}
		}

		performStopLocationUpdate();
	}

	/**
	 * 	Check whether GPS has location coordinates available
	 * 	@return boolean value to indicate whether GPS location coordinates available or not
	 */
	private boolean hasValidCoordinates()
	{
		// Null or empty coordinates count as no coordinates, before any parsing.
		if (longitude == null || latitude == null || longitude.isEmpty() || latitude.isEmpty())
			return false;

		float lon = Float.parseFloat(longitude);
		float lat = Float.parseFloat(latitude);

		// Inclusive bounds. For example, latitude 90 and longitude -180 pass, while the unset 999
		// fails.
		return (lon >= -180.0f && lon <= 180.0f) && (lat >= -90.0f && lat <= 90.0f);
	}

	/**
	* 	Check whether mock location is enabled
	* 	@param	context		A {@link Context}
	* 	@return boolean value to indicate whether GPS mock location is enabled or not
	*/
	private boolean isMockLocationEnabled(Context context)
	{

		if (Build.VERSION.SDK_INT >= 23)
		{

			try
			{
				AppOpsManager opsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);

				// A mode of 0 is AppOpsManager.MODE_ALLOWED, meaning this app is the selected mock
				// location provider.
				if (opsManager.checkOp("android:mock_location", android.os.Process.myUid(), context.getPackageName()) == 0)
					return true;
				else
					return false;
			}
			catch (SecurityException e)
			{
				// If the op cannot be checked, mock location is treated as disabled.
				return false;
			}
		}
		else
		{

			// Before API 23 the secure setting is read instead. Only "0" means disabled; any other
			// value counts as enabled.
			String mockLocation = Settings.Secure.getString(context.getContentResolver(), "mock_location");

			if (mockLocation.equals("0"))
			{

				return false;
			}
			else
			{

				return true;
			}
		}
	}

	/**
	 * 	Route user to check GPS setting and prompt for permission
	 */
	private void startLocationRequest()
	{
		// Cleared first so a waiter in blockUntilLocation does not accept an earlier fix.
		this.locationReceived = false;

		// Check if last location is beyond cache time out.
		boolean clearCache = false;
		if (lastLocationTime == null)
		{
			clearCache = true;
		}
		else
		{
			Date currentDate = new Date();
			long diff = currentDate.getTime() - lastLocationTime.getTime();

			// Timeout is in seconds and diff is in milliseconds. With 30 seconds, a fix 30000 ms
			// old or older is discarded. A timeout of 0 clears the cache on every request.
			if (diff >= cacheTimeoutSeconds * 1000)
			{
				clearCache = true;
			}
		}

		if (clearCache)
		{
			// Prompt Loading GPS
			SharedHandler.runOnUiThread(new Runnable()
			{
				public void run()
				{
					if (delegate != null)
					{
						delegate.locationServiceHandlerDidResetLocation();
					}
				}

			});

			// Cached coordinates return to the unset sentinel, and the timestamp is cleared, so
			// stale values are never reported as current.
			this.latitude = unsetValue;
			this.longitude = unsetValue;
			this.altitude = unsetValue;
			this.lastLocationTime = null;
		}
        PermissionUtil.PermissionState permissionState = PermissionUtil.check(appContext, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Without the permission, a request is raised and this call ends. Updates are not started
        // here.
        if(PermissionUtil.checkPermissionRequired() && permissionState != PermissionUtil.PermissionState.GRANT) {
            //Request for location permission
            try {
                PermissionRequester.requestPermission(appContext, 10000, permissionState);
                return;
            }catch (Exception e){
                this.locationOnError("9950", null);
            }
            return;
        }

		LocationManager locMgr = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);

		String errorCode = null;

		// Determine whether location providers are active.
		PackageManager manager = appContext.getPackageManager();
		// Every location feature the device has must have its provider enabled. One disabled
		// provider is enough to raise the error.
		if ((manager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) && !locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER))
				|| (manager.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK) && !locMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)))
		{
			errorCode = "9951";
		}
		else
		{
			// Updates start only while mock location is off; otherwise an error is reported.
			if (!isMockLocationEnabled(LocationServiceHandler.appContext))
			{
				performStartLocationUpdates();
				return;
			}
			else
			{
				errorCode = "9953";
			}
		}

		this.locationOnError(errorCode, null);
	}

	private boolean hasMockLocationApp()
	{
		boolean isMockLocation = false;
		PackageManager packageManager = appContext.getPackageManager();

		List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

		// Packages that disappear during the scan are skipped. This app's own package never
		// counts.
		for (ApplicationInfo applicationInfo : packages)
		{
			try
			{
				PackageInfo packageInfo = packageManager.getPackageInfo(applicationInfo.packageName, PackageManager.GET_PERMISSIONS);

				// Get Permissions
				String[] requestedPermissions = packageInfo.requestedPermissions;

				if (requestedPermissions != null)
				{
					for (String requestedPermission : requestedPermissions)
					{
						if (requestedPermission.equals(android.Manifest.permission.ACCESS_MOCK_LOCATION) && !applicationInfo.packageName.equals(appContext.getPackageName()))
						{
							isMockLocation = true;
						}
					}
				}
			}
			catch (PackageManager.NameNotFoundException e)
			{
			}
		}

		return isMockLocation;
	}

	public static final float getDistanceBetweenLocations(Location location1, Location location2)
	{
		return location1.distanceTo(location2);
	}

	/**
	 *	Get an instance of LocationServiceHandler
	 * 	@param providerType LocationProviderType
	 * 	@return LocationServiceHandler
	 */
	public static final LocationServiceHandler getInstance(LocationProviderType providerType)
	{

		return getInstance(providerType, appContext);
	}

	/**
	 * 	Get an instance of LocationServiceHandler
	 *	@param providerType LocationProviderType
	 *	@param context Context
	 *	@return LocationServiceHandler
	 */
	public static final LocationServiceHandler getInstance(LocationProviderType providerType, Context context)
	{
		// Every call replaces the context shared by all handlers. The one-argument overload reuses
		// the current one, which is null if none was set.
		appContext = context;

		LocationServiceHandler instance = instances.get(providerType.ordinal());

		if (instance == null)
		{
			synchronized (LocationServiceHandler.class)
			{
				// Checked again under the lock so that two threads cannot create two handlers for
				// the same provider.
				instance = instances.get(providerType.ordinal());

				if (instance == null)
				{
					switch (providerType)
					{
						case LocationProviderTypeAndroid:
							instance = new AndroidLocationHandler();
							break;
						case LocationProviderTypeGoogle:
							instance = new GoogleLocationHandler();
							break;
						case LocationProviderTypeSimulate:
							// simulatorSetting is read only when the simulated handler is first
							// created. Later initModule calls do not change a cached instance.
							instance = new SimulatedLocationHandler(simulatorSetting);
							break;
						default:
							throw new IllegalArgumentException();
					}

					// The ordinal is stored on the instance so resetInstance() can remove the
					// right cache entry.
					instances.put(instance.providerOrdinal = providerType.ordinal(), instance);
				}
			}
		}

		return instance;
	}

	/**
	 * 	This function need to be called first before any location handler initialization
	 *	@param context Context
	 *	@param cacheTimeoutSeconds long
	 *	@param simulatorSetting int
	 */
	public static void initModule(Context context, long cacheTimeoutSeconds, int simulatorSetting)
	{
		LocationServiceHandler.appContext = context;
		// Static, so the cache timeout applies to every provider's handler.
		LocationServiceHandler.cacheTimeoutSeconds = cacheTimeoutSeconds;
		LocationServiceHandler.simulatorSetting = simulatorSetting;
	}

	/**
	 * 	Open map activity with specific address
	 * 	@param Activity activity
	 * 	@param String address
	 * 	@return boolean value to indicate whether opens map activity is successful or not
	 */
	public static final boolean openMapWithAddress(Activity activity, String address)
	{

		// The address is percent-encoded. For example, "1 Main St" becomes "geo:0,0?q=1%20Main%20St".
		String format = String.format("geo:0,0?q=%s", Uri.encode(address));

		Uri uri = Uri.parse(format);

		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);

		try
		{
			activity.startActivity(intent);
			return true;
		}
		catch (android.content.ActivityNotFoundException ex)
		{
			ex.printStackTrace();
		}

		// False means no installed activity handled the geo intent.
		return false;
	}

	/**
	 *	Open map activity with specific coordinates
	 *	@param Activity activity
	 *	@param double latitude
	 *	@param double longitude

	 */
	public static final boolean openMapWithCoordinates(Activity activity, double latitude, double longitude)
	{
		// A geo URI lets a map application handle the intent.
		String format = String.format(java.util.Locale.US, "geo:0,0?q=%f,%f", latitude, longitude);

		// %f gives six decimals, so 3.1 becomes "3.100000".
		Uri uri = Uri.parse(format);

		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);

		try
		{
			activity.startActivity(intent);
			return true;
		}
		catch (android.content.ActivityNotFoundException ex)
		{
			ex.printStackTrace();
		}

		return false;
	}

	/**
	 * 	Route to developer option
	 * 	@param Context context
	 */
	public static final void routeToDeveloperOption(Context context)
	{

		Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
		context.startActivity(intent);
	}

	/**
	 * 	Route to GPS setting
	 * 	@param Context context
	 */
	public static final void routeToGpsSetting(Context context)
	{
		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(intent);
	}

	/**
	 * 	Get altitude
	 * 	@return String value to indicate altitude
	 */
	public final String getAltitude()
	{
		return altitude;
	}

	/**
	 * 	Get latitude
	 * 	@return String value to indicate latitude
	 */
	public final String getLatitude()
	{
		return latitude;
	}

	/**
	 * 	Get longitude
	 * 	@return String value to indicate longitude
	 */
	public final String getLongitude()
	{
		return longitude;
	}

	/**
	 * 	Check coordinates is exist or not
	 * 	@return boolean value to indicate coordinates is exist or not
	 */
	public final boolean isCoordinateExist()
	{
		return hasValidCoordinates();
	}

	/**
	 * 	Location service error handler.
	 * 	@param errorCode Error code.
	 * 	@param reason Reason associated to error.
	 */
	protected void locationOnError(final String errorCode, final String reason)
	{
		SharedHandler.runOnUiThread(new Runnable()
		{

			public void run()
			{

				// The delegate is read when the runnable executes on the UI thread, so clearing it
				// before then drops the error.
				if (delegate != null)
				{
					SSError error = new SSError("SSMobileAndroidUtilEngine", SSErrorType.SSErrorTypeApplication, errorCode, reason, null, null, null);
					delegate.locationServiceHandlerDidReceiveError(error, showPrompt);
				}
			}

		});

	}

	/**
	 * 	Location service updates location coordinate(latitude, longitude, altitude) handler.
	 * 	@param location Location.
	 * 	@param checkMockLocation boolean value to indicate mock location exist.
	 */
	protected void locationServiceDidLocationChanged(Location location, boolean checkMockLocation)
	{
		// A mock fix is rejected with an error only until mockErrorPrompted is set. After that,
		// mock fixes are accepted.
		if (checkMockLocation)
		{
			if (!mockErrorPrompted)
			{

				this.locationOnError("9953", null);

				return;
			}
		}

		double lat = location.getLatitude();
		double lon = location.getLongitude();
		double alt = location.getAltitude();

		// A fix at exactly 0,0 is treated as no fix. Stored coordinates are left unchanged and the
		// cache time is cleared.
		if (lat == 0 && lon == 0)
		{
			// reset cached date and wait for next location update.
			lastLocationTime = null;
		}
		else
		{
			this.latitude = Double.toString(lat);
			this.longitude = Double.toString(lon);
			this.altitude = Double.toString(alt);

			SharedHandler.runOnUiThread(new Runnable()
			{
				public void run()
				{

					if (delegate != null)
					{
						delegate.locationServiceHandlerDidReceiveLocation(latitude, longitude, altitude);
					}
				}
			});

			// This ends the wait loop in blockUntilLocation.
			this.locationReceived = true;

			// Starts the cache window checked by startLocationRequest.
			this.lastLocationTime = new Date();

		}

	}

	protected abstract void performStartLocationUpdates();

	protected abstract void performStopLocationUpdate();

	public final void resetInstance()
	{
		synchronized (LocationServiceHandler.class)
		{
			instances.remove(providerOrdinal);
		}
	}

	public final void setDelegate(LocationServiceHandlerListener delegate)
	{
		this.delegate = delegate;
	}

	public void setMockErrorPrompted(boolean mockErrorPrompted)
	{
		this.mockErrorPrompted = mockErrorPrompted;
	}

	/**
	 * 	Request location service.
	 *	@param showPrompt used this parameter for determine whether prompt is show or not.
	 */
	public final void startLocationUpdates(boolean showPrompt)
	{
		this.showPrompt = showPrompt;
		// Reset so a mock location error can be reported again for this request.
		this.mockErrorPrompted = false;

		SharedHandler.runBgThread(new Runnable()
		{
			public void run()
			{
				startLocationRequest();
			}
		});
	}

	public final void stopLocationUpdates()
	{
		SharedHandler.runBgThread(new Runnable()
		{
			public void run()
			{
				performStopLocationUpdate();
			}
		});
	}

	/**
	 * 	Wait for location update
	 */
	protected void waitForLocationUpdate()
	{
		SharedHandler.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (delegate != null)
				{
					delegate.locationServiceHandlerWaitLocationUpdate();
				}
			}

		});
	}

	/**
	 * 	Wait for location data
	 * 	@param activity Activity
	 * 	@param timeout Timeout for wait for location data. 10000 refer to 10 second
	 */
	public final void waitLocationData(final Activity activity, final long timeout)
	{
		// Errors raised while waiting are reported with showPrompt false.
		this.showPrompt = false;

		SharedHandler.runBgThread(new Runnable()
		{
			public void run()
			{
				blockUntilLocation(activity, timeout);
			}
		});
	}
}
