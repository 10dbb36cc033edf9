/*
 * Member home header card built as a BaseField: the constructor looks up the photo, level,
 * progress bar and the two information rows in getView(), and wires the more button and the photo
 * to a listener that can be set later. Setters fill the photo from a URL or bitmap, the level text
 * and progress from MemberHomeLevelData, and each information row from an InformationModel, whose
 * click is also reported to the listener. Each click handler reads the listener when clicked, so
 * clicks before setListener are ignored.
 */
package header;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;

import app.ui.form.BaseField;
import config.AppConfigManager;

/**
 * The member card at the top of the member home: the member photo, the current level with the
 * progress toward the next one, a "more" button and two information rows (top and bottom).
 */
public class MemberCardHeader extends BaseField {

    public interface Listener {
        void onMoreClick();

        void onAvatarClick();

        void onInformationClick(InformationModel informationData);
    }

    private final Context mContext;
    private final ImageView mPhoto;
    private final TextView mLevel;
    private final ProgressBar mProgress;
    private final View mTopInfo;
    private final View mBottomInfo;
    private Listener mListener;

    public MemberCardHeader(Context context) {
        super(context);
        mContext = context;
        View view = getView();
        mPhoto = view.findViewById(R.id.member_card_header_photo);
        mLevel = view.findViewById(R.id.member_card_header_level);
        mProgress = view.findViewById(R.id.member_card_header_progress);
        mTopInfo = view.findViewById(R.id.member_card_header_top_info);
        mBottomInfo = view.findViewById(R.id.member_card_header_bottom_info);
        TextView more = view.findViewById(R.id.member_card_header_more);
        // The label comes from a string key through AppConfigManager instead of a fixed resource
        // id.
        more.setText(AppConfigManager.getInstance().getStringResId("memberhome_more"));
        more.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMoreClick();
            }
        });
        mPhoto.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAvatarClick();
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MemberCardHeader setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public void setPhotoUrl(String url) {
        ImageHelper.loadRoundImage(mContext, mPhoto, url, true);
    }

    public void setPhotoBitmap(Bitmap bitmap) {
        mPhoto.setImageBitmap(bitmap);
    }

    /**
     * Shows the current level name and how far the member is toward the next (or renewed) level.
     */
    public void setLevelData(MemberHomeLevelData levelData) {
        mLevel.setText(levelData.getCurrentLevelName());
        // A missing progress bean counts as no progress.
        float progress = levelData.getNewLevelProgressBean() == null ? 0f : levelData.getNewLevelProgressBean().getProgress();
        // Caps the fraction at 1, scales it by 100 and rounds: 0.456 gives 46 and 1.3 gives 100.
        mProgress.setProgress(Math.round(Math.min(1f, progress) * 100));
    }

    public void setTopInformation(InformationModel information) {
        bindInformation(mTopInfo, R.id.member_card_header_top_info_top, R.id.member_card_header_top_info_bottom, information);
    }

    public void setBottomInformation(InformationModel information) {
        bindInformation(mBottomInfo, R.id.member_card_header_bottom_info_top, R.id.member_card_header_bottom_info_bottom, information);
    }

    /**
     * Fills the row's two text views from the model's top and bottom elements and makes a row
     * click report this same model; calling it again for a row replaces both the text and the
     * reported model. information must not be null.
     */
    private void bindInformation(View row, int topId, int bottomId, InformationModel information) {
        ((TextView) row.findViewById(topId)).setText(elementText(information.getTop()));
        ((TextView) row.findViewById(bottomId)).setText(elementText(information.getBottom()));
        row.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onInformationClick(information);
            }
        });
    }

    /**
     * An element with an empty or null title gives "", so its prefix and suffix never show alone;
     * otherwise they wrap the title, e.g. prefix "A", title "B" and suffix "C" give "ABC".
     */
    private String elementText(InformationElement element) {
        String title = element.getTitle(mContext);
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return element.getPrefix(mContext) + title + element.getSuffix(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b2_member_card_header;
    }

    /**
     * The header reports null as its error message.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }
}
