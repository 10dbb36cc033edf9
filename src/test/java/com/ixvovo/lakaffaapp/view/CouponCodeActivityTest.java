package com.ixvovo.lakaffaapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.coupon.CouponInformationCache;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmmycoupon.MyCouponDetailActivity;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponCodeActivityTest extends ModuleTestSupport.LoggedIn {
    /** Opens my coupon 2 (redeemed at the till) through the given detail route (the screen it opens checked) and taps use. */
    private Intent useCoupon(String detailRoute, Class<? extends MyCouponDetailActivity> detailClass) throws Exception {
        ARouter.getInstance().build(detailRoute).withInt("my_coupon_detail_coupon_id", 2).navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(detailClass.getName(), opened.getComponent().getClassName());
        MyCouponDetailActivity detail = Robolectric.buildActivity(detailClass, opened).setup().get();
        View bottom = detail.findViewById(R.id.bottomLayout);
        idleUntil(() -> bottom.getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.useButton).performClick();
        return next(app);
    }

    /** Use on a till coupon opens the code screen: its title, the coupon number and the member card as barcodes. */
    @Test
    public void useShowsCouponCode() throws Exception {
        Intent intent = useCoupon("/mycoupon/MyCouponDetailActivity", MyCouponDetailActivity.class);
        assertEquals(CustomCouponCodeActivity.class.getName(), intent.getComponent().getClassName());

        CustomCouponCodeActivity code = Robolectric.buildActivity(CustomCouponCodeActivity.class, intent).setup().get();
        idleUntil(() -> find(code.getWindow().getDecorView(), "CP0000000002") != null);
        assertNotNull(find(code.getWindow().getDecorView(), "CP0000000002"));
        assertNotNull(find(code.getWindow().getDecorView(), "麵包9折券"));
        assertNotNull(find(code.getWindow().getDecorView(), "M00000001"));
    }

    /** The app's coupon detail (the route my coupons opens): a coupon with brand and store codes redeems itself from the code screen; the stand-in marks it used. */
    @Test
    public void selfRedeemMarksCouponUsed() throws Exception {
        Intent intent = useCoupon(app.getString(R.string.route_my_coupon_detail), CustomMyCouponDetailActivity.class);
        assertEquals(SelfRedeemCouponCodeActivity.class.getName(), intent.getComponent().getClassName());

        SelfRedeemCouponCodeActivity code = Robolectric.buildActivity(SelfRedeemCouponCodeActivity.class, intent).setup().get();
        idleUntil(() -> find(code.getWindow().getDecorView(), "CP0000000002") != null);
        Button redeem = code.findViewById(R.id.redeemButton);
        redeem.performClick();
        clickDialogButton(ViewIds.dialogPositiveButton);
        idleUntil(() -> !redeem.isEnabled());
        assertEquals(app.getString(resources.R.string.self_redeemed_already), redeem.getText().toString());

        // redeeming again is refused: the coupon is used
        MyCouponDetailActivity again = Robolectric.buildActivity(MyCouponDetailActivity.class,
                new Intent(app, MyCouponDetailActivity.class).putExtra("my_coupon_detail_coupon_id", 2)).setup().get();
        View bottom = again.findViewById(R.id.bottomLayout);
        idleUntil(() -> bottom.getVisibility() == View.VISIBLE);
        assertFalse(again.findViewById(R.id.useButton).isEnabled());
    }

    /** A coupon whose number is hidden hands the code screen its number less the first six characters, on every use. */
    @Test
    public void hiddenCouponNumberIsCutOnceOnEveryUse() throws Exception {
        // the coupon information cache lives as long as the process: this coupon's is fetched afresh, and dropped after
        CouponInformationCache.getInstance().clearCache();
        server.stop();
        JsonObject hide = new JsonObject();
        hide.addProperty("key", "coupon_id_hide");
        hide.addProperty("value", "true");
        server = startServer(data -> data.getAsJsonArray("coupons").get(1).getAsJsonObject().getAsJsonArray("external_meta").add(hide));
        System.clearProperty("stubs.backend.data");
        try {
            login(app, server.baseUrl());
            ARouter.getInstance().build(app.getString(R.string.route_my_coupon_detail)).withInt("my_coupon_detail_coupon_id", 2).navigation(app);
            MyCouponDetailActivity detail = Robolectric.buildActivity(CustomMyCouponDetailActivity.class, next(app)).setup().get();
            View bottom = detail.findViewById(R.id.bottomLayout);
            idleUntil(() -> bottom.getVisibility() == View.VISIBLE);
            for (int use = 0; use < 2; use++) {
                detail.findViewById(R.id.useButton).performClick();
                String coupon = next(app).getStringExtra("coupon_code_coupon_info");
                assertEquals("000002", new Gson().fromJson(coupon, MyCouponData.class).getCouponCode());
            }
        } finally {
            CouponInformationCache.getInstance().clearCache();
        }
    }
}
