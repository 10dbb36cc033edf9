package com.ixvovo.mmrmmember;

import static com.ixvovo.mmrmmember.MemberTestSupport.all;
import static com.ixvovo.mmrmmember.MemberTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmstore.RecommendStoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterRequiredActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MemberTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Registration through its three screens (required fields, optional fields with a store
     * picked as the recommended store, verify code) creates the member: the new member's token is
     * stored, its profile holds the given name and the store's code, and it logs in with the
     * chosen password.
     */
    @Test
    public void registerCreatesAMember() throws Exception {
        RegisterRequiredActivity required = MemberTestSupport.open(app, "/member/RegisterRequiredActivity", RegisterRequiredActivity.class);
        View requiredForm = required.findViewById(R.id.register_required_form_view);
        assertTrue(idleUntil(() -> all(requiredForm, EditText.class).size() == 4 && !all(requiredForm, CheckBox.class).isEmpty()));
        List<EditText> fields = all(requiredForm, EditText.class);
        fields.get(0).setText("0955000111");
        fields.get(1).setText("Abc12345");
        fields.get(2).setText("Abc12345");
        fields.get(3).setText("New Member");
        for (CheckBox term : all(requiredForm, CheckBox.class)) {
            term.setChecked(true);
        }
        required.findViewById(R.id.register_required_check_button).performClick();

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        RegisterOptionalActivity optional = MemberTestSupport.follow(app, RegisterOptionalActivity.class);
        View skip = optional.findViewById(R.id.register_optional_skip_layout);
        assertTrue(idleUntil(() -> skip.getVisibility() == View.VISIBLE));
        MemberTestSupport.tap(optional.getWindow().getDecorView(), "Recommended store");
        ShadowActivity.IntentForResult pick = shadowOf(optional).getNextStartedActivityForResult();
        assertEquals(RecommendStoreActivity.class.getName(), pick.intent.getComponent().getClassName());
        RecommendStoreActivity picker = Robolectric.buildActivity(RecommendStoreActivity.class, pick.intent).setup().get();
        idleUntil(() -> shadowOf(picker).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest location = shadowOf(picker).getLastRequestedPermission();
        picker.onRequestPermissionsResult(location.requestCode, location.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        RecyclerView stores = picker.findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> {
            stores.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            stores.layout(0, 0, 1080, 4000);
            return stores.getChildCount() == 3;
        }));
        MemberTestSupport.tap(stores, "咖啡館 中山店");
        picker.findViewById(R.id.select_button).performClick();
        shadowOf(optional).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(all(optional.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(text -> "咖啡館 中山店".contentEquals(text.getText())));
        skip.performClick();

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        RegisterVerifyActivity verify = MemberTestSupport.follow(app, RegisterVerifyActivity.class);
        all(verify.findViewById(R.id.register_verify_form), EditText.class).get(0).setText("123456");
        MemberTestSupport.tap(verify.findViewById(R.id.register_verify_form), verify.getString(R.string.memberregisterverify_b_verify));

        assertTrue(idleUntil(() -> MemberHelper.isLogin(app)));
        assertEquals("New Member", MemberTestSupport.profile(app).getName());
        assertEquals("S002", MemberTestSupport.profile(app).getMemberProfileMap().get("recommend_store"));
        MemberHelper.logout(app);
        MemberTestSupport.login(app, "0955000111", "Abc12345");
    }
}
