/*
 * Robolectric tests for the coupon detail screen and the ticket description widget it uses. The
 * detail is reached the way a member reaches it: the coupon list opens by route, its first row is
 * tapped, and the intent recorded for that tap builds the detail activity. The bottom layout
 * turning visible marks the detail as bound. The tests then drive the use flow, the transfer terms
 * and the button states. A last test checks the separator colour of a key-value description on its
 * own.
 */
package com.ixvovo.mmrmmycoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCouponDetailActivityTest extends ModuleTestSupport {
    @Before
    public void setUp() {
        MemberHelper.setMemberAccessToken(app, "member-token-0001");
    }

    /** Opens the coupon list and taps its first coupon; returns the detail screen once it is bound. */
    private MyCouponDetailActivity tapFirstCoupon() {
        MyCouponActivity list = open(app, app.getString(R.string.route_my_coupon), MyCouponActivity.class);
        idleUntil(() -> !list.loadedCoupons.isEmpty());
        // A RecyclerView has no child views until layout runs, so the list is laid out before its
        // first child is read.
        RecyclerView recycler = list.findViewById(resources.IdRes.recyclerView);
        layOut(recycler);
        clickFirstClickable(recycler.getChildAt(0));
        // Robolectric records the started intent instead of opening the screen. The id extra of 1
        // confirms that the first row's coupon was passed on.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("my_coupon_detail_coupon_id", 0));
        return openDetail(detail);
    }

    private MyCouponDetailActivity openDetail(Intent intent) {
        // setup() runs create, start and resume, so the detail begins loading its coupon here.
        MyCouponDetailActivity activity = Robolectric.buildActivity(MyCouponDetailActivity.class, intent).setup().get();
        View bottom = activity.findViewById(R.id.bottomLayout);
        // The bottom layout only becomes visible after the coupon has loaded. That makes it the
        // ready signal for the button checks that callers make.
        idleUntil(() -> bottom.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Tapping a coupon in my coupons opens its detail: title, and use plus transfer for a transferable coupon. */
    @Test
    public void tapOpensDetailWithUseAndTransfer() {
        MyCouponDetailActivity activity = tapFirstCoupon();

        assertEquals("中杯拿鐵兌換券", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.useButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.transferButton).getVisibility());
    }

    /** Transfer first shows the coupon transfer terms the stand-in holds. */
    @Test
    public void transferOpensTransferTerms() {
        MyCouponDetailActivity activity = tapFirstCoupon();

        activity.findViewById(R.id.transferButton).performClick();
        // The terms page opens only after queued work has run, so the test waits until an activity
        // start has been recorded before taking it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        // The received terms text is passed as the failure message, so a mismatch shows what
        // actually arrived.
        assertTrue(terms.getStringExtra("term_term"), terms.getStringExtra("term_term").contains("票券轉贈須知"));
    }

    /** Using an in-app coupon: confirm, the stand-in marks it used, and the screen leaves for the list. */
    @Test
    public void useRedeemsCouponInApp() {
        MyCouponDetailActivity activity = tapFirstCoupon();

        activity.findViewById(R.id.useButton).performClick();
        // Two dialogs come in turn. The confirm dialog's positive button redeems the coupon, and
        // the result dialog's button leaves for the list on its invalid tab.
        clickDialogButton(ViewIds.dialogPositiveButton);
        clickDialogButton(ViewIds.dialogButton);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("invalid", next.getStringExtra("coupon_list_tab"));
        // The detail finishes as it leaves for the list.
        assertTrue(activity.isFinishing());

        // opened again, the used coupon offers nothing
        MyCouponDetailActivity again = openDetail(new Intent(app, MyCouponDetailActivity.class)
                .putExtra("my_coupon_detail_coupon_id", 1));
        // A fresh activity for coupon 1 reads the coupon again, so the disabled use button and the
        // gone transfer button reflect the used state the backend now holds.
        assertFalse(again.findViewById(R.id.useButton).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.transferButton).getVisibility());
    }

    /** The key separator colour set on a coupon's ticket description colours the separator. */
    @Test
    public void ticketDescriptionSeparatorColourColoursTheSeparator() {
        // The widget is built inside a plain Activity, so this check needs no coupon data and no
        // network.
        TicketDescriptionView description = new TicketDescriptionView(Robolectric.buildActivity(Activity.class).setup().get());
        description.setKeyValueData(new KeyValueBean("期限", "2026/12/31"));
        description.setKeyValueKeySeparatorColor(Color.RED);
        // buildKeyValue applies the data and the colour set above, so it is called after both
        // setters.
        description.buildKeyValue();
        assertEquals(Color.RED, ((TextView) description.findViewById(ViewIds.key_value_separator)).getCurrentTextColor());
    }
}
