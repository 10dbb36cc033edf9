/*
 * Shows a growing list of AchievementRecord items in rows built in code rather than inflated.
 * onCreateViewHolder makes a padded vertical LinearLayout, the ViewHolder stacks three TextViews
 * in it, and onBindViewHolder fills them from the item at that position. Items only accumulate
 * through addAll, which reports just the inserted range, so rows already shown are kept. A row tap
 * goes to the listener, which is read at tap time, so a listener set after binding still receives
 * it.
 */
package adapter;

import achievement.model.AchievementRecord;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of recorded HTTP transactions: response code, method and path on the first line, host on
 * the second, request time and duration on the third. A transaction with an error shows its code
 * line in red.
 */
public class HttpTransactionListAdapter extends RecyclerView.Adapter<HttpTransactionListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(AchievementRecord item);
    }

    private final Context context;
    /**
     * The adapter's own rows: addAll copies the given elements in, so later changes to the
     * caller's list do not reach it, and no method removes rows.
     */
    private final List<AchievementRecord> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public HttpTransactionListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends to the rows already shown.
     */
    public void addAll(List<AchievementRecord> newItems) {
        // The old size is the index of the first new row; e.g. with 5 rows and 3 new items,
        // positions 5 to 7 are announced as inserted, and an empty list announces a zero-length
        // range.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12dp converted to pixels for this screen, e.g. 36 px at a density of 3, used as padding
        // on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AchievementRecord item = items.get(position);
        // Label, name and summary on one line, separated by two spaces; String.format prints a
        // null value as "null".
        holder.titleView.setText(String.format("%s  %s  %s", item.getLabel(), item.getName(), item.getSummary()));
        // The color is set in both cases because holders are recycled and would otherwise keep the
        // previous row's color; it is red when isEnabled returns true.
        holder.titleView.setTextColor(item.isEnabled() ? Color.RED : Color.BLACK);
        holder.hostView.setText(item.getType());
        holder.timeView.setText(String.format("%s  %s", item.getDateText(), item.getLevel()));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView hostView;
        final TextView timeView;

        ViewHolder(LinearLayout layout) {
            super(layout);
            titleView = new TextView(layout.getContext());
            hostView = new TextView(layout.getContext());
            timeView = new TextView(layout.getContext());
            layout.addView(titleView);
            layout.addView(hostView);
            layout.addView(timeView);
        }
    }
}
