/*
 * Feeds a RecyclerView grid of home main buttons: addAll appends ButtonBeans and redraws,
 * onCreateViewHolder makes one FunctionButton per cell styled with the constructor's background
 * colour and corner radius, and onBindViewHolder sets each cell's title, title colour, image and
 * click from its bean. A click goes to the listener held at click time, together with the bean of
 * the bound cell.
 */
package homeadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of the home main buttons in multi-row mode: one FunctionButton cell per button, with
 * the item background colour and corner radius given at construction. A button's own title colour
 * wins over the adapter's title colour.
 */
public class MainButtonsAdapter extends RecyclerView.Adapter<MainButtonsAdapter.ViewHolder> {

    public interface OnButtonClickListener {
        void onButtonClick(ButtonBean buttonBean);
    }

    private final Context mContext;
    private final int mItemBackgroundColor;
    private final int mTitleColor;
    private final int mCornerRadius;
    private final List<ButtonBean> mDataList = new ArrayList<>();
    private OnButtonClickListener mListener;

    public MainButtonsAdapter(Context context, int itemBackgroundColor, int titleColor, int cornerRadius) {
        mContext = context;
        mItemBackgroundColor = itemBackgroundColor;
        mTitleColor = titleColor;
        mCornerRadius = cornerRadius;
    }

    /**
     * Appends rather than replaces, so calling it twice shows both lists; the whole grid is then
     * redrawn.
     */
    public void addAll(List<ButtonBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FunctionButton button = new FunctionButton(mContext)
                .setBackgroundColor(mItemBackgroundColor)
                .setBackgroundCornerRadius(mCornerRadius);
        // Gives the cell RecyclerView layout params: the full width of its column, with the height
        // taken from the button's content.
        button.getRootLayout().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(button);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ButtonBean bean = mDataList.get(position);
        // A colour set on the button by name or hex wins; e.g. an empty name with hex "#FF0000"
        // still uses the button's colour, and the adapter's title colour applies only when both
        // are empty.
        int titleColor = !TextUtils.isEmpty(bean.getTitle_color().getName()) || !TextUtils.isEmpty(bean.getTitle_color().getHex())
                ? bean.getTitle_color().getColor(mContext) : mTitleColor;
        holder.button.setTitleText(bean.getTitle(mContext))
                .setTitleTextNormalColor(titleColor)
                .setNormalImage(bean.getImage().getNormalResId(mContext))
                .setOnclickListener(view -> {
                    if (mListener != null) {
                        mListener.onButtonClick(bean);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final FunctionButton button;

        ViewHolder(FunctionButton button) {
            // The button's root layout is the item view the RecyclerView lays out, while the
            // holder keeps the FunctionButton so bind can restyle it.
            super(button.getRootLayout());
            this.button = button;
        }
    }
}
