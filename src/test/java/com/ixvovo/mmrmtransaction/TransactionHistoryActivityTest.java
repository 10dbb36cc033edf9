/*
 * Drives the transaction history screens as a logged-in member. It covers the history list opened
 * by route, with month section headers and a row that opens its record. It also covers the date
 * search, which opens a result screen, and the record screen's entry rows. Each test waits with
 * idleUntil for the backend's data, then lays the views out again before reading them, so that
 * rows for the loaded data exist as child views.
 */
package com.ixvovo.mmrmtransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryActivityTest extends ModuleTestSupport.LoggedIn {
    /**
     * The member page's history route opens the list: each transaction under its own month's header
     * (2025/03, then 2025/01), the newest with its brand and amount; a tap on it opens its record,
     * headed by the same brand.
     */
    @Test
    public void routeShowsMembersTransactions() throws Exception {
        // The route is read from the member page's button resource, the same way the member page
        // opens it.
        TransactionHistoryActivity activity = open(app, app.getString(R.string.member_route_member_button_4), TransactionHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.transaction_history_recycler_view);
        layOut(list);
        // More than two items means the adapter holds headers and transaction rows, not just a
        // placeholder.
        idleUntil(() -> list.getAdapter().getItemCount() > 2);
        layOut(list);

        // Child 0 is the newest month's section header, so child 1 is the newest transaction's
        // row.
        TextView title = list.getChildAt(1).findViewById(R.id.item_transaction_history_title_text_view);
        TextView amount = list.getChildAt(1).findViewById(R.id.item_transaction_history_amount_text_view);
        assertEquals("烘焙坊", title.getText().toString());
        assertEquals("+350", amount.getText().toString());
        List<String> months = new ArrayList<>();
        // Headers are collected in view order, so the expected list also checks that the newer
        // month comes first.
        for (TextView header : all(list, TextView.class)) {
            if (header.getId() == R.id.sectionHeader) {
                months.add(header.getText().toString());
            }
        }
        assertEquals(List.of("2025/03", "2025/01"), months);

        // The click goes to the row's first clickable view, which is the view that opens the
        // record.
        clickFirstClickable(list.getChildAt(1));
        TransactionRecordActivity record = follow(app, TransactionRecordActivity.class);
        TextView recordTitle = record.findViewById(R.id.recordTitle);
        // The record's title is filled after its own backend call, so the test waits until it is
        // non-empty.
        idleUntil(() -> recordTitle.getText().length() > 0);
        assertEquals("烘焙坊", recordTitle.getText().toString());
    }

    /** The nav bar's search takes a period; the result lists only that period's transactions. */
    @Test
    public void searchByDateListsOnlyThePeriod() throws Exception {
        TransactionHistoryActivity activity = open(app, app.getString(R.string.member_route_member_button_4), TransactionHistoryActivity.class);
        ((ViewGroup) activity.findViewById(R.id.navRightContainer)).getChildAt(0).performClick();
        settle(activity.getWindow().getDecorView());
        List<DatePicker> dates = all(activity.getWindow().getDecorView(), DatePicker.class);
        // The first picker is the start of the period and the second is its end. The range is
        // chosen so that only the newer transaction falls inside it.
        dates.get(0).updateDate(2025, Calendar.FEBRUARY, 1);
        dates.get(1).updateDate(2025, Calendar.MARCH, 31);
        tap(activity.getWindow().getDecorView(), "確定");

        TransactionSearchResultActivity result = follow(app, TransactionSearchResultActivity.class);
        RecyclerView list = result.findViewById(R.id.activity_transaction_history_result_list);
        // The test waits on the adapter's data rather than on views, then lays the screen out so
        // the rows can be read.
        idleUntil(() -> !((TransactionHistoryListAdapter) list.getAdapter()).getDataList().isEmpty());
        layOut(result.getWindow().getDecorView());
        List<String> shown = texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("搜尋結果", "烘焙坊", "+350")));
        // The older transaction's brand must be absent, which shows that the period actually
        // filtered the list.
        assertFalse(shown.toString(), shown.contains("咖啡館"));
    }

    /** A record's entry rows, whose key-value view gets no colour from the screen, show visible text. */
    @Test
    public void recordEntryRowsShowVisibleText() throws Exception {
        // The record screen is built directly with a transaction id extra, skipping the list.
        TransactionRecordActivity record = Robolectric.buildActivity(TransactionRecordActivity.class,
                new Intent(app, TransactionRecordActivity.class).putExtra("transaction_detail_transaction_id", 2)).setup().get();
        View entries = record.findViewById(R.id.activity_transaction_record_detail_list);
        // The entry rows arrive asynchronously, so the test waits until a known line item's text
        // is shown.
        idleUntil(() -> find(entries, "吐司") != null);
        List<TextView> keys = all(entries, TextView.class).stream().filter(text -> text.getId() == R.id.key_value_key).toList();
        assertFalse(keys.isEmpty());
        // An alpha of 0 would mean fully transparent text, so a non-zero alpha shows the key label
        // gets a usable default colour.
        assertNotEquals(0, Color.alpha(keys.get(0).getCurrentTextColor()));
    }
}
