package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.WalkthroughActivity;

/**
 * Opens the walkthrough and supplies its pages through a handler class named in a string
 * resource, the same way the other reflect helpers load theirs.
 */
public class WalkthroughHelper {

    /**
     * SplashActivity reads the walkthrough's result under this request code: RESULT_OK goes on to
     * home, RESULT_CANCELED finishes.
     */
    public static final int WALKTHROUGH_REQUEST_CODE = 15;

    private static volatile WalkthroughHelper sInstance;
    private BaseWalkthroughHandler mBaseWalkthroughHandler;

    /**
     * Any failure to load or cast leaves the handler null, and getPagerAdapter then returns null.
     */
    private WalkthroughHelper() {
        try {
            Context mContext = BaseMyApplication.getContext();
            String handlerCanonicalName = mContext.getString(StringIds.walkthrough_handler);
            mBaseWalkthroughHandler = (BaseWalkthroughHandler) Class.forName(handlerCanonicalName).newInstance();
        } catch (Exception ignored) {

        }
    }

    public static WalkthroughHelper getInstance() {
        if (sInstance == null) {
            synchronized (WalkthroughHelper.class) {
                if (sInstance == null) {
                    sInstance = new WalkthroughHelper();
                }
            }
        }
        return sInstance;
    }

    public void openWalkthroughPage(Activity activity) {
        activity.startActivityForResult(new Intent(activity, WalkthroughActivity.class), WALKTHROUGH_REQUEST_CODE);
    }

    public PagerAdapter getPagerAdapter(Context context) {
        if (mBaseWalkthroughHandler != null) {
            return mBaseWalkthroughHandler.getPagerAdapter(context);
        }
        return null;
    }
}
