/*
 * Builds the registration row and finds its banner, title, note and input views in the row's view,
 * then sets the banner image from the app config. The setters each change one view or the stored
 * empty message and return the row itself, so calls can be chained while the form is assembled.
 * Validation reads the live text of the input through getInputString and compares it with the
 * stored message in getErrorMsg.
 */
package store;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.mmrmmember.R;

import app.ui.form.BaseField;
import config.AppConfigManager;

/**
 * Registration row for the code of the store that recommended the member: a banner image, a
 * title, an optional note and the code input. Its content is the typed code.
 */
public class RecommendStoreItem extends BaseField {

    private ImageView mImage;
    private TextView mTitle;
    private TextView mNote;
    private EditText mEditText;
    /**
     * Stays null until setEmptyErrorMessage is called; getErrorMsg returns it as it is, so an
     * empty row with no message set yields null rather than text.
     */
    private String mEmptyErrorMessage;

    public RecommendStoreItem(Context context) {
        super(context);
        mImage = getView().findViewById(R.id.recommend_store_image);
        mTitle = getView().findViewById(R.id.recommend_store_title);
        mNote = getView().findViewById(R.id.recommend_store_note);
        mEditText = getView().findViewById(R.id.recommend_store_edit_text);
        // The banner drawable is looked up by name in the app config, so a configured image
        // replaces the default one.
        mImage.setImageResource(AppConfigManager.getInstance().getImageResId("img_register_storerecommend_bg_n"));
    }

    public RecommendStoreItem setItemTitleText(String titleText) {
        mTitle.setText(titleText);
        return this;
    }

    public RecommendStoreItem setItemContentHintText(String hint) {
        mEditText.setHint(hint);
        return this;
    }

    public RecommendStoreItem setItemContentText(String text) {
        mEditText.setText(text);
        return this;
    }

    public RecommendStoreItem setItemNoteText(String noteText) {
        mNote.setText(noteText);
        return this;
    }

    public RecommendStoreItem setItemNoteVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden note or image takes no space in the row layout.
        mNote.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecommendStoreItem setItemImageVisibility(boolean isVisible) {
        mImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecommendStoreItem setInputType(int type) {
        mEditText.setInputType(type);
        return this;
    }

    public RecommendStoreItem setEmptyErrorMessage(String emptyErrorMessage) {
        mEmptyErrorMessage = emptyErrorMessage;
        return this;
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Reads the input's current text on every call, so the result always reflects what is typed
     * now; an untouched field gives an empty string.
     */
    public String getInputString() {
        return mEditText.getText().toString();
    }

    /**
     * The empty-field message while no code is typed (null when the row is optional), else "".
     */
    @Override
    public String getErrorMsg() {
        // TextUtils.isEmpty is true for null and for zero-length text only, so input of a single
        // space, e.g. " ", counts as typed and yields "".
        if (TextUtils.isEmpty(getInputString())) {
            return mEmptyErrorMessage;
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_item_recommend_store;
    }
}
