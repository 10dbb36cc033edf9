/*
 * Builds a ticket-style list row whose left image and four stacked text lines are each created
 * once, then filled through chained setters. getLeftImageView and getContentView create the views
 * on their first call and return the same instances after that. Every setter writes straight into
 * those fields, so both getters must have run first. Each setter returns this so calls can be
 * chained, and the image setters write to the TicketImageView's inner ImageView.
 */
package ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.TicketImageView;

import config.AppConfigManager;

/**
 * A ticket-style list item: a ticket image on the left and a title over a subtitle on the right.
 * The views are made lazily by getLeftImageView and getContentView, which ImageContentView calls
 * from its constructor.
 */
public class TicketItemBuilder extends ImageContentView {

    private TicketImageView mImageView;

    private LinearLayout mContentView;

    private TextView mTitleView;

    private TextView mSubtitleView;

    private TextView mDescriptionView;

    private TextView mProgressView;

    public TicketItemBuilder(Context context) {
        super(context);
        setIndicatorVisibility(false);
    }

    @Override
    public View getContentView() {
        // Created only on the first call; later calls return the same layout, so the text fields
        // always point at the views already placed in the row.
        if (mContentView == null) {
            mContentView = new LinearLayout(mContext);
            mContentView.setOrientation(LinearLayout.VERTICAL);
            mTitleView = new TextView(mContext);
            mSubtitleView = new TextView(mContext);
            mDescriptionView = new TextView(mContext);
            mProgressView = new TextView(mContext);
            // Added in this order, so the lines stack from top to bottom as title, subtitle,
            // description, progress.
            mContentView.addView(mTitleView);
            mContentView.addView(mSubtitleView);
            mContentView.addView(mDescriptionView);
            mContentView.addView(mProgressView);
        }
        return mContentView;
    }

    @Override
    public View getLeftImageView() {
        if (mImageView == null) {
            mImageView = new TicketImageView(mContext);
            // CENTER_CROP makes the picture fill the ticket image area, cropping it rather than
            // leaving empty bands.
            mImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return mImageView;
    }

    /**
     * Returns null until getLeftImageView has run.
     */
    public TicketImageView getTicketImageView() {
        return mImageView;
    }

    /**
     * Loads into the TicketImageView's inner ImageView, the same view that setImageBitmap and
     * setImageResource write to.
     */
    public TicketItemBuilder setImageUrl(String imageUrl) {
        ImageHelper.loadImage(mContext, mImageView.getImageView(), imageUrl);
        return this;
    }

    public TicketItemBuilder setTitle(String title) {
        mTitleView.setText(title);
        return this;
    }

    public TicketItemBuilder setSubtitle(String subtitle) {
        mSubtitleView.setText(subtitle);
        return this;
    }

    @Override
    public TicketItemBuilder setImageBitmap(Bitmap bitmap) {
        mImageView.getImageView().setImageBitmap(bitmap);
        return this;
    }

    @Override
    public TicketItemBuilder setImageResource(int resId) {
        mImageView.getImageView().setImageResource(resId);
        return this;
    }

    /**
     * Edits the image view's existing layout params in place and sets them back, so the new size
     * in pixels takes effect on the next layout.
     */
    public TicketItemBuilder setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        params.width = width;
        params.height = height;
        mImageView.setLayoutParams(params);
        return this;
    }

    public TicketItemBuilder setDescription(String description) {
        mDescriptionView.setText(description);
        return this;
    }

    /** Shows "progress/complete" in the mission progress format. */
    public TicketItemBuilder setProgress(int progress, int complete) {
        // The format string's id is looked up by name on each call, and progress then complete are
        // passed as its arguments; for example, setProgress(3, 5) formats 3 and then 5.
        mProgressView.setText(mContext.getString(AppConfigManager.getInstance().getStringId("g_mission_progressformat"),
                progress, complete));
        return this;
    }

    /** The tag icon sits at the top left of the ticket image. */
    public TicketItemBuilder setTagIcon(int resId) {
        mImageView.setTopLeftIconImage(resId);
        return this;
    }

    /** The tag text is shown on the ticket image's mask. */
    public TicketItemBuilder setTagText(String text) {
        mImageView.setMaskText(text);
        return this;
    }
}
