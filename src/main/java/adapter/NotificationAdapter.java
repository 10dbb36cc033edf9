/*
 * Lists ResultEntry items in rows built in code. onCreateViewHolder makes a padded vertical
 * LinearLayout from the parent's context, the ViewHolder stacks five TextViews in it, and
 * onBindViewHolder fills them for the item at a position. Items only grow through addAll, which
 * notifies just the inserted range. A row tap reaches whichever listener is set when the tap
 * happens.
 */
package adapter;

import achievement.model.ResultEntry;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of recorded notifications: title, body, the time it was shown, and the landing and image
 * URLs when present.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ResultEntry item);
    }

    /**
     * No method removes items, so the list only grows.
     */
    private final List<ResultEntry> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends to the rows already shown.
     */
    public void addAll(List<ResultEntry> newItems) {
        // New rows start at the old size: with 2 rows and 4 new items, positions 2 to 5 are
        // announced as inserted.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12dp in pixels for the current display, the same padding on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getContext().getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResultEntry item = items.get(position);
        holder.titleView.setText(item.getCode());
        holder.bodyView.setText(item.getName());
        holder.timeView.setText(item.getCreatedAt());
        // The fourth line shows getImageUrl and is GONE, taking no space, unless hasImage returns
        // true.
        holder.landingUrlView.setText(item.getImageUrl());
        holder.landingUrlView.setVisibility(item.hasImage() ? android.view.View.VISIBLE : android.view.View.GONE);
        // The fifth line shows getCategory and is visible only when hasCategory returns true;
        // visibility is set on every bind because a recycled holder keeps the previous row's
        // state.
        holder.imageUrlView.setText(item.getCategory());
        holder.imageUrlView.setVisibility(item.hasCategory() ? android.view.View.VISIBLE : android.view.View.GONE);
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
        final TextView bodyView;
        final TextView timeView;
        final TextView landingUrlView;
        final TextView imageUrlView;

        ViewHolder(LinearLayout layout) {
            super(layout);
            titleView = new TextView(layout.getContext());
            // Only the first line gets an explicit color; the other four keep the TextView
            // default.
            titleView.setTextColor(Color.BLACK);
            bodyView = new TextView(layout.getContext());
            timeView = new TextView(layout.getContext());
            landingUrlView = new TextView(layout.getContext());
            imageUrlView = new TextView(layout.getContext());
            layout.addView(titleView);
            layout.addView(bodyView);
            layout.addView(timeView);
            layout.addView(landingUrlView);
            layout.addView(imageUrlView);
        }
    }
}
