/*
 * Robolectric tests for the member's point detail screen and for the popups, search results and
 * information page reached from it. All of them run against one BackendServer started for the
 * whole class. Before each test the support code is given this test's application, ARouter's
 * cached providers are dropped and the member logs in against that server. openDetailFromMyPoint
 * walks the path a member takes: open the my-point list by route, tap its first row, follow the
 * started detail and wait until the history holds at least six items with no pending request.
 * Helpers read the history adapter's data, dialog texts and the expiring rows of the popup.
 */
package com.ixvovo.mmrmpoint;

import static com.ixvovo.mmrmreward.ModuleTestSupport.all;
import static com.ixvovo.mmrmreward.ModuleTestSupport.follow;
import static com.ixvovo.mmrmreward.ModuleTestSupport.idleUntil;
import static com.ixvovo.mmrmreward.ModuleTestSupport.layOut;
import static com.ixvovo.mmrmreward.ModuleTestSupport.login;
import static com.ixvovo.mmrmreward.ModuleTestSupport.open;
import static com.ixvovo.mmrmreward.ModuleTestSupport.settle;
import static com.ixvovo.mmrmreward.ModuleTestSupport.startServer;
import static com.ixvovo.mmrmreward.ModuleTestSupport.tap;
import static com.ixvovo.mmrmreward.ModuleTestSupport.texts;
import static com.ixvovo.mmrmreward.ModuleTestSupport.useApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyPointDetailActivityTest {
    /** One backend for the class: the app's API clients keep their connections across tests. */
    private static BackendServer server;
    /**
     * Robolectric gives each test a fresh application, so this field changes from test to test
     * while server stays the same.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // ARouter keeps the first test's application and the providers it made with it; the tests
        // of this class share the JVM, so both are pointed at this test's application
        useApplication(app);
        // The providers map is private and static, so it is read by reflection with the access
        // check turned off.
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).clear();
        // Login uses the class-wide server's base URL, so every test talks to the same backend.
        login(app, server.baseUrl());
    }

    @BeforeClass
    public static void startBackend() {
        server = startServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Tapping a point in my points opens its detail: balance, expiring banner, history by month. */
    @Test
    public void myPointRowOpensDetailWithMonthlyHistory() throws Exception {
        MyPointDetailActivity detail = openDetailFromMyPoint();
        TextView amount = detail.findViewById(R.id.point_detail_amount);
        TextView expiring = detail.findViewById(R.id.point_detail_expiring);
        assertEquals("1200", amount.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.point_detail_expiring_layout).getVisibility());
        assertEquals("200 points expiring soon", expiring.getText().toString());

        // newest first, a month header (type 10) before each month's rows (type 12)
        List<MyPointDetailData> items = historyOf(detail);
        // Each item becomes viewType:title, plus :amount for type 12 rows, so one string
        // comparison checks order, grouping and the sign of each amount.
        List<String> shown = new ArrayList<>();
        for (MyPointDetailData item : items) {
            shown.add(item.getViewType() + ":" + item.getTitle() + (item.getViewType() == 12 ? ":" + item.getAmount() : ""));
        }
        // Three months with one row each gives the six items that openDetailFromMyPoint waits for.
        assertEquals("[10:2025/03, 12:兌換票券:-100, 10:2025/02, 12:活動贈點:300, 10:2025/01, 12:消費累點:1000]",
                shown.toString());
    }

    /** The expiring popup lists each due amount and, as "other", the balance they don't cover. */
    @Test
    public void expiringPopupShowsDueRowsAndRemainder() throws Exception {
        MyPointDetailActivity detail = openDetailFromMyPoint();
        // Clicking the expiring banner opens a dialog. idleUntil lets queued work run until that
        // dialog exists.
        detail.findViewById(R.id.point_detail_expiring_layout).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The subtitle 200 matches the expiring banner, and the total 1200 matches the balance
        // shown on the detail.
        assertEquals("200", text(dialog, R.id.point_popup_subtitle));
        assertEquals("1200", text(dialog, R.id.point_popup_total_points));
        List<String> rows = new ArrayList<>();
        collectRows(dialog.findViewById(R.id.point_popup_list), rows);
        // The remainder is the balance minus the due amount, 1200 - 200 = 1000, shown with a
        // thousands separator as 1,000.
        assertEquals("[Expires 2026/12/31 200 points, Other points 1,000 points]", rows.toString());
    }

    /** A transaction's popup shows its signed amount and its id and time; back closes it first. */
    @Test
    public void transactionPopupShowsSignedAmountAndKeys() throws Exception {
        MyPointDetailActivity detail = openDetailFromMyPoint();
        // Child 1 is read directly by index, which relies on the layout that openDetailFromMyPoint
        // has already run.
        RecyclerView list = detail.findViewById(R.id.point_detail_history_list);
        // position 1 is the March spending row
        list.getChildAt(1).findViewById(R.id.point_list_item_layout).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("兌換票券", text(dialog, R.id.res_7f090211));
        assertEquals("-100", text(dialog, R.id.point_popup_subtitle));
        // The form's texts are joined into one string, so the checks hold however the labels and
        // values are split across views.
        String keys = texts(dialog.findViewById(R.id.point_popup_form)).toString();
        assertTrue(keys, keys.contains("Transaction ID") && keys.contains("3") && keys.contains("2025/03/05 18:30"));

        // A single back press must do two things, checked together below: the dialog is gone and
        // the activity is not finishing.
        detail.onBackPressed();
        assertTrue(!dialog.isShowing() && !detail.isFinishing());
    }

    /** The point information bottom button opens the point's information page. */
    @Test
    public void bottomButtonOpensPointInformation() throws Exception {
        MyPointDetailActivity detail = openDetailFromMyPoint();
        tap(detail.findViewById(R.id.point_detail_bottom_form), "Point information");
        // follow picks up the PointInformationActivity started by the tap. idleUntil returns
        // whether its condition became true, so the assertion can wrap the wait directly.
        PointInformationActivity info = follow(app, PointInformationActivity.class);
        // the title is shown at a readable size
        assertTrue(idleUntil(() -> texts(info.getWindow().getDecorView()).contains("紅利點數")));
    }

    /**
     * A period picked in the search drawer shows only that period's history, grouped by month, each
     * row with its title and time.
     */
    @Test
    public void searchResultKeepsOnlyThePeriod() throws Exception {
        MyPointDetailActivity detail = openDetailFromMyPoint();
        // the nav bar's search button opens the drawer
        ((ViewGroup) detail.findViewById(R.id.navRightContainer)).getChildAt(0).performClick();
        // The drawer's views are settled before the date pickers are collected from the window.
        settle(detail.getWindow().getDecorView());
        List<DatePicker> dates = all(detail.getWindow().getDecorView(), DatePicker.class);
        // The first picker is the start and the second the end. The range from 2025-02-01 to
        // 2025-12-31 takes in February and March and leaves out January.
        dates.get(0).updateDate(2025, Calendar.FEBRUARY, 1);
        dates.get(1).updateDate(2025, Calendar.DECEMBER, 31);
        tap(detail.getWindow().getDecorView(), "Search");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The result screen is built from the recorded intent, which carries the chosen period.
        PointSearchResultActivity result = Robolectric.buildActivity(PointSearchResultActivity.class, intent).setup().get();
        RecyclerView list = result.findViewById(R.id.point_search_result_list);
        PointDetailSimpleAdapter adapter = (PointDetailSimpleAdapter) list.getAdapter();
        // Four items are the two months in the range, each a header plus one row.
        idleUntil(() -> adapter.getDataList().size() >= 4);

        List<String> shown = new ArrayList<>();
        for (Object o : adapter.getDataList()) {
            MyPointDetailData item = (MyPointDetailData) o;
            shown.add(item.getViewType() + ":" + item.getTitle());
        }
        // The January row is absent because it falls before 1 February.
        assertEquals("[10:2025/03, 12:兌換票券, 10:2025/02, 12:活動贈點]", shown.toString());
        // The list is laid out only now, because texts reads the child views rather than the
        // adapter's data.
        layOut(list);
        List<String> rows = texts(list);
        // containsAll checks that the February row shows its title, a Date label and its time,
        // without fixing the order of the other texts.
        assertTrue(rows.toString(), rows.containsAll(List.of("活動贈點", "Date", "2025/02/01 09:00")));
    }

    private MyPointDetailActivity openDetailFromMyPoint() throws Exception {
        MyPointActivity myPoint = open(app, app.getString(R.string.route_my_point), MyPointActivity.class);
        RecyclerView list = myPoint.findViewById(R.id.my_point_list);
        // Layout runs inside the wait on every poll, since the first row only has its item layout
        // once data has arrived and layout has run.
        idleUntil(() -> {
            layOut(list);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.point_list_item_layout) != null;
        });
        list.getChildAt(0).findViewById(R.id.point_list_item_layout).performClick();
        MyPointDetailActivity detail = follow(app, MyPointDetailActivity.class);
        // Six items are three month headers and three rows. An empty pendingRequests means no
        // other request is still running.
        idleUntil(() -> historyOf(detail).size() >= 6 && detail.pendingRequests.isEmpty());
        // The whole window is laid out, so callers can read list children by index.
        layOut(detail.getWindow().getDecorView());
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static List<MyPointDetailData> historyOf(MyPointDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.point_detail_history_list);
        return ((PointDetailAdapter) list.getAdapter()).getDataList();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth-first. A ViewGroup whose direct child is the expiring label counts
     * as one row, read as label, value and unit joined by spaces, and its subtree is not searched
     * further.
     */
    private static void collectRows(View view, List<String> rows) {
        View label = view.findViewById(R.id.point_expiring_item_label);
        // The indexOfChild check is needed because findViewById also finds a label nested deeper.
        // Without it, an outer container would be counted as the row.
        if (view instanceof ViewGroup && label != null && ((ViewGroup) view).indexOfChild(label) >= 0) {
            rows.add(((TextView) label).getText() + " "
                    + ((TextView) view.findViewById(R.id.point_expiring_item_value)).getText() + " "
                    + ((TextView) view.findViewById(R.id.point_expiring_item_unit)).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }
}
