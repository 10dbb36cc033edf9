/*
 * Loads remote images through Glide into ImageViews or bitmap callbacks, with placeholder, error
 * and colour resources looked up through AppConfigManager. The three view loaders (plain, rounded
 * corners, circular) share one pattern: stop when the context is invalid or the view is null; on
 * an empty url clear any pending Glide request and show the default placeholder; otherwise paint a
 * placeholder colour behind the view, start the request, remove that colour on success or restore
 * it on failure, then notify an optional ImageLoadListener. Shorter overloads pass 0 for drawable
 * ids and null for the listener. Bitmap loaders report through BitmapLoadListener, and two helpers
 * redraw bitmaps as squares or bordered circles.
 */
package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.ui.util.WebContentLoader;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageHelper {
    /**
     * Density of xxhdpi screens; pin sizes given to loadStoreMapPinBitmap are treated as xxhdpi
     * pixels and scaled against this value.
     */
    private static final float XXHDPI_SCALE_FACTOR = 3f;

    /**
     * Full loader for a plain image; ids of 0 are replaced by the default placeholder for Glide's
     * own placeholder and error display, but the failure callback below sets errorResId as passed.
     */
    public static void loadImage(final Context context, final ImageView imageView, String imageUrl, final int placeholderResId, final int errorResId, ImageLoadListener listener) {
        // Invalid contexts and null views end the call silently; the listener is not told.
        if (WebContentLoader.isContextInvalid(context) || imageView == null) {
            return;
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // The placeholder colour shows behind a transparent or still-loading drawable until
            // onResourceReady clears it.
            imageView.setBackgroundColor(ContextCompat.getColor(context, Integer.valueOf(AppConfigManager.getInstance().getColorResId("image_placeholder"))));
            RequestBuilder builder = getDefaultGlideRequestBuilder(context, imageUrl, placeholderResId, errorResId);

            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (imageView != null) {
                        imageView.setImageResource(errorResId);
                        imageView.setBackgroundColor(ContextCompat.getColor(context, Integer.valueOf(AppConfigManager.getInstance().getColorResId("image_placeholder"))));
                    }
                    if (listener != null) {
                        listener.onFailed();
                    }
                    // Returning false lets Glide go on to apply its error drawable to the view
                    // after this callback.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (imageView != null) {
                        // Clearing the background keeps the placeholder colour from showing around
                        // images with transparent areas.
                        imageView.setBackground(null);
                    }
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    return false;
                }
            }).into(imageView);
        } else {
            // Clearing first cancels any earlier request for this view, so a slower previous load
            // cannot later overwrite the placeholder set next.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
        }
    }

    /**
     * Like loadImage but center-crops and rounds corners; a radius of 0 or less takes the
     * imageCornerRadius dimension, and cornerType picks which corners are rounded.
     */
    public static void loadImageWithCorner(final Context context, final ImageView imageView, String imageUrl, int radius, RoundedCornersTransformation.CornerType cornerType, final int placeholderResId, final int errorResId, ImageLoadListener listener) {
        if (WebContentLoader.isContextInvalid(context) || imageView == null) {
            return;
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setBackgroundColor(ContextCompat.getColor(context, Integer.valueOf(AppConfigManager.getInstance().getColorResId("image_placeholder"))));
            int checkRadius;
            if (radius <= 0) {
                checkRadius = context.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.imageCornerRadius);
            } else {
                checkRadius = radius;
            }
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(checkRadius, 0, cornerType);
            // CenterCrop runs before the corner transform so the corners are cut on the cropped
            // frame; a margin of 0 keeps the image flush with the view edges.
            RequestOptions requestOptions = (RequestOptions) new RequestOptions().transform(new CenterCrop(), roundedCornersTransformation);
            RequestBuilder builder = getDefaultGlideRequestBuilder(context, imageUrl, placeholderResId, errorResId);

            builder.apply(requestOptions).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    imageView.setImageResource(errorResId);
                    imageView.setBackgroundColor(ContextCompat.getColor(context, Integer.valueOf(AppConfigManager.getInstance().getColorResId("image_placeholder"))));
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    imageView.setBackground(null);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    return false;
                }
            }).into(imageView);
        } else {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
        }
    }

    /**
     * Loads as a Bitmap so the result can be redrawn as a circle; isBlackBorderVisible picks the
     * bordered path, whose ring colour comes from the fixed_white resource, and otherwise the
     * bitmap is square-cropped and made circular.
     */
    public static void loadRoundImage(final Context context, final ImageView imageView, String imageUrl, boolean isBlackBorderVisible, final int placeHolderId, final int errorId, ImageLoadListener listener) {
        if (WebContentLoader.isContextInvalid(context) || imageView == null) {
            return;
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setBackgroundColor(ContextCompat.getColor(context, Integer.valueOf(AppConfigManager.getInstance().getColorResId("image_placeholder"))));
            BaseRequestOptions glideRequestOptions = Glide.with(context).asBitmap();

            // Before layout the width and height are 0, so the size is then left to Glide's own
            // target sizing.
            if (imageView.getWidth() != 0 && imageView.getHeight() != 0) {
                //once the view has been laid out, load the image at the view's size
                glideRequestOptions = glideRequestOptions.override(imageView.getWidth(), imageView.getHeight());
            }
            ((RequestBuilder) glideRequestOptions.centerCrop().placeholder(placeHolderId).error(errorId)).load(imageUrl).into(
                    new CustomViewTarget<ImageView, Bitmap>(imageView) {
                        @Override
                        protected void onResourceCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // The context is checked again because this callback can arrive after
                            // the screen has gone away.
                            if (!WebContentLoader.isContextInvalid(context) && imageView != null) {
                                imageView.setImageDrawable(errorDrawable);
                                imageView.setBackgroundColor(ContextCompat.getColor(context, Integer.valueOf(AppConfigManager.getInstance().getColorResId("image_placeholder"))));
                            }
                            if (listener != null) {
                                listener.onFailed();
                            }
                        }

                        @Override
                        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                            if (!WebContentLoader.isContextInvalid(context) && imageView != null) {
                                imageView.setBackground(null);
                                if (isBlackBorderVisible) {
                                    imageView.setImageDrawable(createRoundImageWithBorder(context, resource));
                                } else {
                                    // The bitmap is first center-cropped to a square of its
                                    // shorter side, so the circle is cut from the middle of the
                                    // image.
                                    Bitmap bitmap = transferToSquareBitmap(resource);

                                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                                    roundedBitmapDrawable.setCircular(true);
                                    imageView.setImageDrawable(roundedBitmapDrawable);
                                }
                            }
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    });
        } else {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
        }
    }

    /**
     * Overloads pass 0 for missing drawable ids and null for the listener;
     * getDefaultGlideRequestBuilder maps 0 to the default placeholder, while loadRoundImage hands
     * its ids to Glide unchanged.
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl, int placeholderResId, int errorResId) {
        loadImage(context, imageView, imageUrl, placeholderResId, errorResId, null);
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl, int placeholderResId) {
        loadImage(context, imageView, imageUrl, placeholderResId, 0, null);
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        loadImage(context, imageView, imageUrl, 0, 0, null);
    }

    public static void loadImageWithCorner(Context context, ImageView imageView, String imageUrl, int radius, RoundedCornersTransformation.CornerType cornerType, int placeholderResId, int errorResId) {
        loadImageWithCorner(context, imageView, imageUrl, radius, cornerType, placeholderResId, errorResId, null);
    }

    public static void loadImageWithCorner(Context context, ImageView imageView, String imageUrl, RoundedCornersTransformation.CornerType cornerType) {
        loadImageWithCorner(context, imageView, imageUrl, 0, cornerType, 0, 0, null);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String imageUrl, boolean isBlackBorderVisible, int placeHolderId, int errorId) {
        loadRoundImage(context, imageView, imageUrl, isBlackBorderVisible, placeHolderId, errorId, null);
    }

    /**
     * Rounds all four corners with the default dimension radius.
     */
    public static void loadImageWithCorner(Context context, ImageView imageView, String imageUrl) {
        loadImageWithCorner(context, imageView, imageUrl, 0, RoundedCornersTransformation.CornerType.ALL, 0, 0, null);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String imageUrl, boolean isBlackBorderVisible, int placeHolderId) {
        loadRoundImage(context, imageView, imageUrl, isBlackBorderVisible, placeHolderId, 0, null);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String imageUrl, boolean isBlackBorderVisible) {
        loadRoundImage(context, imageView, imageUrl, isBlackBorderVisible, 0, 0, null);
    }

    /**
     * The border is 5% of the shorter side, truncated to whole pixels, and the canvas grows by
     * that amount. For a 200x100 bitmap: border 5, canvas 105x105, bitmap drawn at (-47.5, 2.5) so
     * its middle shows; the 10-pixel stroke on a circle of radius 52.5 straddles the edge, and
     * setCircular clips the outer half, leaving a 5-pixel ring.
     */
    private static Drawable createRoundImageWithBorder(Context context, Bitmap bitmap) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float borderWidth = (int) (Math.min(width, height) * 0.05f);
        float imageSize = (int) Math.min(width, height) + borderWidth;
        Bitmap output = Bitmap.createBitmap((int) imageSize, (int) imageSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        float left = (imageSize - width) / 2;
        float top = (imageSize - height) / 2;
        //center the source bitmap inside the enlarged canvas that leaves room for the border
        canvas.drawBitmap(bitmap, left, top, null);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth * 2);
        paint.setColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("fixed_white")));
        // The canvas is square, so its half-width serves as both centre coordinates.
        float radius = canvas.getWidth() / 2f;
        float radiusCenter = canvas.getWidth() / 2f;
        canvas.drawCircle(radius, radiusCenter, imageSize / 2f, paint);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), output);
        roundedBitmapDrawable.setGravity(Gravity.CENTER);
        roundedBitmapDrawable.setCircular(true);
        return roundedBitmapDrawable;
    }

    /**
     * An id of 0 is replaced by the default placeholder drawable for both states.
     * DiskCacheStrategy.RESOURCE keeps only the decoded, transformed result on disk, not the
     * original download, so the same url with different transforms is fetched again.
     */
    private static RequestBuilder getDefaultGlideRequestBuilder(Context context, String imageUrl, int placeholderResId, int errorResId) {
        if (placeholderResId == 0) {
            placeholderResId = AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n");
        }
        if (errorResId == 0) {
            errorResId = AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n");
        }

        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        requestBuilder = (RequestBuilder) requestBuilder.placeholder(placeholderResId);
        requestBuilder = (RequestBuilder) requestBuilder.error(errorResId);

        return requestBuilder;
    }

    /**
     * Receives loaded bitmaps from loadImageBitmap and loadStoreMapPinBitmap.
     */
    public interface BitmapLoadListener {
        void onComplete(Bitmap resource);
    }

    private static int getDeviceScaleHeight(Context context, int height) {
        return (int) (height * getScaleFactor(context));
    }

    private static int getDeviceScaleWidth(Context context, int width) {
        return (int) (width * getScaleFactor(context));
    }

    //sizes are given for xxhdpi; lower densities are scaled down
    private static double getScaleFactor(Context context) {
        // For density 2.0 the factor is 2/3, so a 90-pixel pin width becomes 60; densities of 3.0
        // and above keep sizes unchanged, so nothing is scaled up.
        double factor;
        if (context.getResources().getDisplayMetrics().density >= XXHDPI_SCALE_FACTOR) {
            factor = 1;
        } else {
            factor = context.getResources().getDisplayMetrics().density / XXHDPI_SCALE_FACTOR;
        }
        return factor;
    }

    /**
     * Delivers a center-cropped bitmap to the listener only on success; an empty url, an invalid
     * context or a failed load produces no callback at all, so a caller waiting on it gets
     * nothing.
     */
    public static void loadImageBitmap(Context context, String url, BitmapLoadListener loadListener) {
        if (TextUtils.isEmpty(url) || WebContentLoader.isContextInvalid(context)) {
            return;
        }
        ((RequestBuilder) Glide.with(context).asBitmap().centerCrop())
          .load(url)
          .into(new CustomTarget<Bitmap>() {

              @Override
              public void onLoadCleared(Drawable placeholder) {

              }

              @Override
              public void onLoadFailed(Drawable errorDrawable) {

              }

              @Override
              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                  if (loadListener != null) {
                      loadListener.onComplete(resource);
                  }
              }
          });
    }

    /**
     * Skips both the memory and the disk cache, so every call downloads the image again; no
     * placeholder or error drawable is set.
     */
    public static void loadImageWithoutCache(Context context, ImageView imageView, String imageUrl) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imageUrl).skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    /**
     * Unlike loadImageBitmap, the listener always gets a bitmap: placeholderRes is decoded when
     * the url is empty, the context is invalid or the load fails. Width and height are xxhdpi
     * sizes, scaled down for the device before being passed to override.
     */
    public static void loadStoreMapPinBitmap(Context context, String url, int width, int height, int placeholderRes, BitmapLoadListener loadListener) {
        if (TextUtils.isEmpty(url) || WebContentLoader.isContextInvalid(context)) {
            if (loadListener != null) {
                // This early path decodes through AppConfigManager's resources, as the context may
                // not be usable here.
                loadListener.onComplete(BitmapFactory.decodeResource(AppConfigManager.getInstance().getResources(), placeholderRes));
            }
            return;
        }

        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context)
                .asBitmap()
                .load(url)
                .override(getDeviceScaleWidth(context, width), getDeviceScaleHeight(context, height));

        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (loadListener != null) {
                    loadListener.onComplete(BitmapFactory.decodeResource(context.getResources(), placeholderRes));
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (loadListener != null) {
                    loadListener.onComplete(resource);
                }
            }
        });
    }

    /**
     * Center-crops to a square of the shorter side. For 200x100 the square is 100x100, widthDist
     * is -(200-100)/2 = -50 and heightDist is 0, so the canvas shows columns 50 to 149. A null
     * bitmap returns null.
     */
    public static Bitmap transferToSquareBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int baseWidth = Math.min(width, height);
        Bitmap returnedBitmap = Bitmap.createBitmap(baseWidth, baseWidth, Bitmap.Config.ARGB_8888);
        int widthCenter = returnedBitmap.getWidth();
        int heightCenter = returnedBitmap.getHeight();
        Canvas canvas = new Canvas(returnedBitmap);

        int widthDist;
        int heightDist;
        if (width > widthCenter) {
            widthDist = -(width - widthCenter) / 2;
        } else {
            widthDist = (width - widthCenter) / 2;
        }
        if (height > heightCenter) {
            heightDist = -(height / 2 - heightCenter / 2);
        } else {
            heightDist = height / 2 - heightCenter / 2;
        }

        canvas.drawBitmap(bitmap, widthDist, heightDist, null);

        return returnedBitmap;
    }

    /**
     * Optional callbacks for the view loaders; each load calls at most one of them, after the
     * view's background has been adjusted.
     */
    public interface ImageLoadListener {
        void onSuccess();

        void onFailed();
    }
}
