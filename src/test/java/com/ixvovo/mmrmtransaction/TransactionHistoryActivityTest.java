package com.ixvovo.mmrmtransaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryActivityTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        ModuleTestSupport.login(app, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The member page's history route opens the list: a month header, then the newest transaction
     * with its brand and amount; a tap on it opens its record, headed by the same brand.
     */
    @Test
    public void routeShowsMembersTransactions() throws Exception {
        ARouter.getInstance().build(app.getString(R.string.member_route_member_button_4)).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        TransactionHistoryActivity activity = Robolectric.buildActivity(TransactionHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.transaction_history_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ModuleTestSupport.await(() -> list.getAdapter().getItemCount() > 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        TextView title = list.getChildAt(1).findViewById(R.id.item_transaction_history_title_text_view);
        TextView amount = list.getChildAt(1).findViewById(R.id.item_transaction_history_amount_text_view);
        assertEquals("烘焙坊", title.getText().toString());
        assertEquals("+350", amount.getText().toString());

        clickable(list.getChildAt(1)).performClick();
        Intent recordIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionRecordActivity.class.getName(), recordIntent.getComponent().getClassName());
        TransactionRecordActivity record = Robolectric.buildActivity(TransactionRecordActivity.class, recordIntent).setup().get();
        TextView recordTitle = record.findViewById(R.id.recordTitle);
        ModuleTestSupport.await(() -> recordTitle.getText().length() > 0);
        assertEquals("烘焙坊", recordTitle.getText().toString());
    }

    /** The first view in the row that takes taps (the row's details). */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
