package form;

import app.ui.form.BaseField;

import formitem.FormItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a form, in order. A FormView shows them once the adapter is set on it, and shows
 * them again whenever the rows change.
 */
public class FormAdapter {

    private final List<BaseField> items = new ArrayList<>();
    private OnDataChangedListener onDataChangedListener;

    /**
     * Lets the FormView showing this adapter redraw its rows.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public void addItem(BaseField item) {
        items.add(item);
        notifyDataChanged();
    }

    public void add(BaseField item) {
        addItem(item);
    }

    public void addField(BaseField item) {
        addItem(item);
    }

    public void addView(BaseField item) {
        addItem(item);
    }

    public void addItemView(BaseField item) {
        addItem(item);
    }

    /**
     * Ends the current row. Every row added here already stands on its own line in the FormView,
     * so there is nothing left to close.
     */
    public void finishRow() {
    }

    public void insertItem(int index, BaseField item) {
        items.add(index, item);
        notifyDataChanged();
    }

    public void clear() {
        items.clear();
        notifyDataChanged();
    }

    public void clearItems() {
        clear();
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * The adapter's own list, so later additions show through it.
     */
    public List<BaseField> getItems() {
        return items;
    }

    /**
     * True when every row that is a FormItem is valid. Other rows, such as dividers and labels,
     * do not count.
     */
    public boolean isValid() {
        for (BaseField item : items) {
            if (item instanceof FormItem && !((FormItem) item).isValid()) {
                return false;
            }
        }
        return true;
    }

    public boolean isFormValid() {
        return isValid();
    }

    public boolean isRequiredFilled() {
        return isValid();
    }

    public boolean isAllRequiredFilled() {
        return isValid();
    }

    public boolean isComplete() {
        return isValid();
    }

    public boolean isAllFilled() {
        return isValid();
    }

    /**
     * Refreshes every row, then shows the rows again.
     */
    public void refresh() {
        for (BaseField item : items) {
            item.refresh();
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    public void notifyDataSetChanged() {
        notifyDataChanged();
    }
}
