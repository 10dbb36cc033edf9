/*
 * Crops an image whose URI comes from the launching intent and returns the URI of the cropped
 * result. onCreate reads the source URI and the aspect-ratio extras, which default to a fixed 1:1,
 * then configures the crop view and starts an asynchronous load. The confirm button starts an
 * asynchronous JPEG crop, and the completion listener sets RESULT_OK with the new URI, or
 * RESULT_CANCELED on failure.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.canhub.cropper.CropImageView;
import com.ixvovo.mmrmbase.BaseActivity;

import config.AppConfigManager;
import databinding.CropImageBinding;

@Route(path = "/member/CropImageActivity")
public class CropImageActivity extends BaseActivity {
    private Uri originalImageUri;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio = true;
    private CropImageBinding binding;

    private void readIntentExtras() {
        originalImageUri = getIntent().getParcelableExtra("BUNDLE_KEY_ORIGINAL_IMAGE_URI");
        // Without a source image the screen closes with RESULT_CANCELED.
        if (originalImageUri == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
        aspectRatioX = getIntent().getIntExtra("BUNDLE_KEY_CROP_ASPECT_RATIO_X", 1);
        aspectRatioY = getIntent().getIntExtra("BUNDLE_KEY_CROP_ASPECT_RATIO_Y", 1);
        fixAspectRatio = getIntent().getBooleanExtra("BUNDLE_KEY_CROP_ASPECT_RATIO_FIX", true);
    }

    private void bindViews() {
        binding.cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
        binding.cropImageView.setFixedAspectRatio(fixAspectRatio);
        binding.cropImageView.setImageUriAsync(originalImageUri);
        binding.cropImageView.setOnCropImageCompleteListener(this::onCropComplete);
        binding.confirmButton.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_listcore_checkmark_n_h"));
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.closeButton.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_nav_close_darkbg_n"));
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCropComplete(CropImageView view, CropImageView.CropResult result) {
        // A failed crop or a missing output URI is reported as RESULT_CANCELED.
        if (!result.isSuccessful() || result.getUriContent() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_CROP_IMAGE_URI", result.getUriContent());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onConfirmClick(View view) {
        // Encodes as JPEG at quality 90, and the result arrives in onCropComplete.
        binding.cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
    }

    private void onCloseClick(View view) {
        // No result is set here, so the caller sees the Activity default, RESULT_CANCELED.
        finish();
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected View getContentViewWithViewBinding() {
        // The binding is kept in a field because bindViews and the click handlers use it.
        binding = CropImageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        bindViews();
    }
}
