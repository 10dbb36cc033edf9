/*
 * Drives member registration across the required, optional and verify screens, including the
 * recommended-store picker opened for a result. It then checks the stored token, the profile as
 * the server holds it, and a fresh login with the chosen password. A second test opens the same
 * picker by its route and checks the map card's layout. Both tests answer the picker's location
 * permission request with denial, and call layOut before reading row counts or widths.
 */
package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.widget.SwitchButton;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.mmrmstore.RecommendStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterRequiredActivityTest extends ModuleTestSupport {
    /**
     * Registration through its three screens (required fields, optional fields with a store
     * picked as the recommended store, verify code) creates the member: the new member's token is
     * stored, its profile holds the given name and the store's code, and it logs in with the
     * chosen password.
     */
    @Test
    public void registerCreatesAMember() throws Exception {
        RegisterRequiredActivity required = open(app, "/member/RegisterRequiredActivity", RegisterRequiredActivity.class);
        View requiredForm = required.findViewById(R.id.register_required_form_view);
        // The form fills in asynchronously, so the test waits for the four inputs and at least one
        // term checkbox; the indices below take them as mobile, password, confirmation and name.
        assertTrue(idleUntil(() -> all(requiredForm, EditText.class).size() == 4 && !all(requiredForm, CheckBox.class).isEmpty()));
        List<EditText> fields = all(requiredForm, EditText.class);
        fields.get(0).setText("0955000111");
        fields.get(1).setText("Abc12345");
        fields.get(2).setText("Abc12345");
        fields.get(3).setText("New Member");
        // Every checkbox is checked, so the test does not depend on how many terms the form shows.
        for (CheckBox term : all(requiredForm, CheckBox.class)) {
            term.setChecked(true);
        }
        required.findViewById(R.id.register_required_check_button).performClick();

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        RegisterOptionalActivity optional = follow(app, RegisterOptionalActivity.class);
        View skip = optional.findViewById(R.id.register_optional_skip_layout);
        assertTrue(idleUntil(() -> skip.getVisibility() == View.VISIBLE));
        tap(optional.getWindow().getDecorView(), "Recommended store");
        // Tapping the row starts the picker for a result; the captured request is used later to
        // send the picker's result back to the optional screen.
        ShadowActivity.IntentForResult pick = shadowOf(optional).getNextStartedActivityForResult();
        assertEquals(RecommendStoreActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is built from the captured intent, because Robolectric records started
        // activities but does not launch them.
        RecommendStoreActivity picker = Robolectric.buildActivity(RecommendStoreActivity.class, pick.intent).setup().get();
        idleUntil(() -> shadowOf(picker).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest location = shadowOf(picker).getLastRequestedPermission();
        // Both requested permissions are refused, as a user declining location access would.
        picker.onRequestPermissionsResult(location.requestCode, location.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(app).clearNextStartedActivities(); // the picker and the system's permission dialog, answered here
        RecyclerView stores = picker.findViewById(R.id.recycler_view);
        // layOut runs inside the wait because the RecyclerView creates its rows only when it is
        // laid out; three rows are expected from the store data.
        assertTrue(idleUntil(() -> {
            layOut(stores);
            return stores.getChildCount() == 3;
        }));
        tap(stores, "咖啡館 中山店");
        picker.findViewById(R.id.select_button).performClick();
        // Delivers the picker's result intent to the optional screen under the original request,
        // as the system would after the picker finishes.
        shadowOf(optional).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(all(optional.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(text -> "咖啡館 中山店".contentEquals(text.getText())));
        // Skipping the remaining optional fields still keeps the picked store, as the
        // recommend_store check below shows.
        skip.performClick();

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        RegisterVerifyActivity verify = follow(app, RegisterVerifyActivity.class);
        all(verify.findViewById(R.id.register_verify_form), EditText.class).get(0).setText("123456");
        tap(verify.findViewById(R.id.register_verify_form), verify.getString(R.string.memberregisterverify_b_verify));

        assertTrue(idleUntil(() -> MemberHelper.isLogin(app)));
        assertEquals("New Member", MemberTestSupport.profile(app).getName());
        // The profile map's recommend_store holds the picked store's code, not the name shown in
        // the list.
        assertEquals("S002", MemberTestSupport.profile(app).getMemberProfileMap().get("recommend_store"));
        MemberHelper.logout(app);
        // Logging out and back in with the chosen password shows that the account was created, not
        // only a token; the helper throws if no token arrives.
        MemberTestSupport.login(app, "0955000111", "Abc12345");
    }

    /** The store picker's map view shows the selected store's card with its name across the card. */
    @Test
    public void pickerMapCardShowsTheStoreName() throws Exception {
        RecommendStoreActivity picker = open(app, "/store/RecommendStoreActivity", RecommendStoreActivity.class);
        idleUntil(() -> shadowOf(picker).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest location = shadowOf(picker).getLastRequestedPermission();
        picker.onRequestPermissionsResult(location.requestCode, location.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        View root = picker.getWindow().getDecorView();
        RecyclerView stores = picker.findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> {
            layOut(root);
            return stores.getChildCount() == 3;
        }));
        // The map button is the second child of the first SwitchButton in the window, so changing
        // that control's child order breaks this lookup.
        all(root, SwitchButton.class).get(0).getChildAt(1).performClick(); // the map button
        idleUntil(() -> true);
        layOut(root);
        View card = picker.findViewById(R.id.store_list_view);
        TextView name = all(card, TextView.class).stream()
                .filter(text -> "咖啡館 大安店".contentEquals(text.getText())).findFirst().get();
        assertTrue(name.isShown());
        // A width over half the card's means the name runs across the card instead of being
        // squeezed into a narrow column.
        assertTrue(name.getWidth() > card.getWidth() / 2);
    }
}
