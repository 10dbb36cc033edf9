/*
 * Pages through CMS page images in a ViewPager, one zoomable image per PageBean. instantiateItem
 * inflates a page, shows a placeholder, loads the feature image and adds the view to the
 * container. That view is itself the key that isViewFromObject matches and destroyItem removes.
 * The detail button is hidden unless the page has detail, and zoom gestures are reported as a flag
 * telling whether the image is back at its minimum.
 */
package app.cms.ui;

import app.cms.IdIds;
import app.cms.LayoutIds;
import config.AppConfigManager;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.ortiz.touchview.TouchImageView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmcms.model.backend.PageBean;

import java.util.List;

public class PageImageAdapter extends PagerAdapter {

    /**
     * A raw list read by position and cast to PageBean. It is held as given, so changes to it show
     * up in getCount.
     */
    private List pages;
    private PageDetailListener detailListener;
    private PageZoomListener zoomListener;

    public PageImageAdapter(List pages) {
        this.pages = pages;
    }

    private void notifyDetailClicked(PageBean pageBean, View v) {
        if (detailListener != null){
            detailListener.onDetailClick(pageBean);
        }
    }

    /**
     * Sends true only when the zoom is exactly 1.0, the minimum set in instantiateItem; a zoom of
     * 1.5 sends false.
     */
    private void onZoomChanged(TouchImageView mainImageView) {
        if (zoomListener != null){
            if (mainImageView.getCurrentZoom() != 1.0f){
                zoomListener.onZoomChanged(false);
            }else {
                zoomListener.onZoomChanged(true);
            }
        }
    }

    /**
     * Runs from the image loader's callback. Once the real bitmap is set, the placeholder
     * background is swapped for black.
     */
    private static void applyBitmap(TouchImageView mainImageView, ViewGroup container, Bitmap bitmap) {
        mainImageView.setImageBitmap(bitmap);
        mainImageView.setBackgroundColor(ContextCompat.getColor(container.getContext(), AppConfigManager.getInstance().getColorRes("fixed_black")));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageBean pageBean = (PageBean) pages.get(position);
        View view = LayoutInflater.from (container.getContext()).inflate(LayoutIds.pageImageItem, container, false);
        view.setBackgroundColor(AppConfigManager.getInstance().getColor("fixed_black"));
        ImageView detail = view.findViewById(IdIds.detailButton);
        detail.setImageResource(AppConfigManager.getInstance().getDrawableRes("btn_cms_picstyle_more_n"));
        if (pageBean.isPage_has_detail()){
            detail.setOnClickListener((v) -> {
                notifyDetailClicked(pageBean, v);
            });
        }else {
            detail.setVisibility(View.GONE);
        }
        TouchImageView mainImageView = view.findViewById(IdIds.pageImage);
        mainImageView.setBackgroundColor(AppConfigManager.getInstance().getColor("image_placeholder"));
        mainImageView.setImageResource(AppConfigManager.getInstance().getDrawableRes("img_common_placeholder_pic_n"));
        // Zoom is bounded from 1x to 3x, and onZoomChanged relies on this to treat 1.0 as the rest
        // state.
        mainImageView.setMinZoom(1.0f);
        mainImageView.setMaxZoom(3.0f);
        mainImageView.setOnTouchImageViewListener(() -> {
            onZoomChanged(mainImageView);
        });

        // The placeholder stays in place until the loader hands a bitmap back to applyBitmap.
        ImageHelper.loadImageBitmap(container.getContext(), pageBean.getFeature_image().getUrl(), (bitmap) -> {
            applyBitmap(mainImageView, container, bitmap);
        });
        // PagerAdapter expects the page to be added to the container here. The returned view is
        // the key later passed to isViewFromObject and destroyItem.
        container.addView(view);
        return view;
    }


    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setDetailListener(PageDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    public void setZoomListener(PageZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public interface PageDetailListener{
        void onDetailClick(PageBean pageBean);
    }

    public interface PageZoomListener{
        void onZoomChanged(boolean atMinZoom);
    }
}
