/*
 * A form field that shows a titled card of key-value rows. The title and content containers are
 * looked up once in the constructor from the card_item layout. The setters return the same object
 * so calls can chain. The rows are made only when build runs, from whatever list setKeyValueList
 * stored last, so a later list change needs another build.
 */
package card;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.form.BaseField;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.List;

/**
 * A card field: a title over a list of key-value rows. build() makes the rows from the list set
 * by setKeyValueList.
 */
public class CardItem extends BaseField {

    private final Context mContext;

    private final TextView mTitleView;

    private final FrameLayout mContentView;

    private List<KeyValueBean> keyValueList;

    public CardItem(Context context) {
        super(context);
        mContext = context;
        mTitleView = getView().findViewById(R.id.card_item_title);
        mContentView = getView().findViewById(R.id.card_item_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_item;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public CardItem setPadding(int left, int top, int right, int bottom) {
        getView().setPadding(left, top, right, bottom);
        return this;
    }

    public CardItem setTitle(String title) {
        mTitleView.setText(title);
        return this;
    }

    /**
     * Only stores the list; nothing on screen changes until build is called.
     */
    public CardItem setKeyValueList(List<KeyValueBean> keyValueList) {
        this.keyValueList = keyValueList;
        return this;
    }

    public CardItem build() {
        KeyValueView keyValueView = new KeyValueView(mContext)
                .addKeyValueDataList(keyValueList)
                .build();
        // Clearing first means a second build replaces the earlier rows instead of stacking
        // another set below them.
        mContentView.removeAllViews();
        mContentView.addView(keyValueView.getView());
        return this;
    }
}
