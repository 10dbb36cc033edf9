package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterRequiredActivityTest extends ModuleTestSupport {
    /**
     * Registration through its three screens (required fields, optional fields, verify code)
     * creates the member: the new member's token is stored, its profile holds the given name, and
     * it logs in with the chosen password.
     */
    @Test
    public void registerCreatesAMember() throws Exception {
        RegisterRequiredActivity required = open(app, "/member/RegisterRequiredActivity", RegisterRequiredActivity.class);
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
        RegisterOptionalActivity optional = follow(app, RegisterOptionalActivity.class);
        View skip = optional.findViewById(R.id.register_optional_skip_layout);
        assertTrue(idleUntil(() -> skip.getVisibility() == View.VISIBLE));
        skip.performClick();

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        RegisterVerifyActivity verify = follow(app, RegisterVerifyActivity.class);
        all(verify.findViewById(R.id.register_verify_form), EditText.class).get(0).setText("123456");
        tap(verify.findViewById(R.id.register_verify_form), verify.getString(R.string.memberregisterverify_b_verify));

        assertTrue(idleUntil(() -> MemberHelper.isLogin(app)));
        assertEquals("New Member", MemberTestSupport.profile(app).getName());
        MemberHelper.logout(app);
        MemberTestSupport.login(app, "0955000111", "Abc12345");
    }
}
