/*
 * Hosts a CardScanner in a FrameLayout, with a camera Preview beneath an OverlayView. As the
 * scanner's delegate, it sizes the guide on the first frame and forwards edge updates. On
 * detection it pauses scanning, vibrates, shows a scaled card bitmap and passes the card to its
 * own delegate. restartPreview resumes scanning, optionally rebuilding scanner and views;
 * pauseScanner and destroyScanner stop it and switch the flash off.
 */
package io.card.payment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CardScannerView extends FrameLayout implements CardScanner.CardScannerDelegate,
        OverlayView.OverlayViewDelegate {

    /**
     * Always true, so the null-preview check in restartPreview never throws.
     */
    private static final boolean assertionsOff = true;

    /**
     * Vibrator pattern in milliseconds: no delay, buzz 70, pause 10, buzz 40.
     */
    private static final long[] vibratePattern = {0, 70, 10, 40};

    private OverlayView overlayView;

    private FrameLayout frameLayout;

    /**
     * Set only by a predicted detection and cleared by restartPreview; an unpredicted detection
     * leaves it as it was, so the delegate may receive null or the earlier card.
     */
    private CreditCard detectedCard;

    /**
     * Guide rectangle in this view's coordinates, set on the first frame; its right edge scales
     * the detected bitmap.
     */
    private Rect guideFrame;

    private int deviceDegrees;
    /**
     * Only ever assigned 1 in this class; passed to CardScanner and selects the 0.95 scale factor
     * on detection.
     */
    private int scanType;

    private Preview preview;

    private CardScanner cardScanner;

    private Activity activity;

    private CardScannerViewDelegate delegate;

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public CardScannerView(Context context) {
        super(context);
        activity = (Activity) context;
        init();
    }

    public CardScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        init();
    }

    public CardScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        init();
    }

    /**
     * Errors go to reportError, but no delegate can be set yet during construction, so they are
     * not reported.
     */
    private void init() {

        try {
            scanType = 1;

            cardScanner = new CardScanner(activity, scanType);
            cardScanner.setDelegate(this);
            cardScanner.prepareScanner();

            setupViews();
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * Ignores rotationDeg and fixes the device degrees at 0, then clears the overlay's detection
     * state with a fresh DetectionInfo.
     */
    private void onFirstFrame(int rotationDeg) {
        // Update scan rect and frame rotation
        SurfaceView surfaceView = preview.getSurfaceView();

        if (overlayView != null) {
            overlayView.setCameraPreviewRect(
                    new Rect(surfaceView.getLeft(), surfaceView.getTop(), surfaceView.getRight(), surfaceView.getBottom()));
        }

        scanType = 1;

        setDeviceDegrees(0);
        overlayView.setDetectionInfo(new DetectionInfo());
    }

    /**
     * Passes only the exception message, which can be null; without a delegate the error is
     * dropped.
     */
    private void reportError(Exception t) {
        if (null != delegate) {
            delegate.cardScannerViewOnError(t.getMessage());
        }
    }

    private void clearDetectedCard() {
        detectedCard = null;
    }

    /**
     * Nests the black frameLayout, then cameraFrameLayout with id 1 holding the 640 by 480 preview
     * and, added after it and so drawn on top, the full-size overlay.
     */
    private void setupViews() {

        preview = new Preview(activity, null, 640, 480);

        overlayView = new OverlayView(activity, null, Util.deviceSupportsTorch(activity));
        overlayView.setDelegate(this);

        overlayView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.setHideCardIOLogo(true);

        overlayView.setScanInstructions(null);

        FrameLayout cameraFrameLayout = new FrameLayout(activity);
        cameraFrameLayout.setId(1);

        cameraFrameLayout.addView(preview);

        cameraFrameLayout.addView(overlayView);

        frameLayout = new FrameLayout(activity);
        frameLayout.setBackgroundColor(Color.BLACK);

        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        frameLayout.addView(cameraFrameLayout, -1);

        addView(frameLayout);
    }

    /**
     * Does nothing until the preview has a surface. Only the surface's vertical offset is added to
     * the guide: a top of 100 in a surface placed at 50 becomes 150.
     */
    private void setDeviceDegrees(int newDeviceDegrees) {

        SurfaceView cameraSurfaceView = this.preview.getSurfaceView();

        if (cameraSurfaceView == null) {
            return;
        }

        // update the guide rectangle (used in the cardScannerDelegateOnCardDetected() callback)
        guideFrame = cardScanner.getGuideFrame(cameraSurfaceView.getWidth(), cameraSurfaceView.getHeight());
        guideFrame.top += cameraSurfaceView.getTop();
        guideFrame.bottom += cameraSurfaceView.getTop();

        //Update the guide drawing.
        this.overlayView.setGuideAndRotation(guideFrame, newDeviceDegrees);
        this.deviceDegrees = newDeviceDegrees;
    }

    @Override
    public void cardScannerDelegateOnEdgeUpdate(final DetectionInfo detectionInfo) {

        overlayView.setDetectionInfo(detectionInfo);
    }

    @Override
    public void cardScannerDelegateOnCardDetected(Bitmap bitmap, DetectionInfo info) {

        try {
            // Always vibrate on a card info
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Repeat index -1 plays the pattern once; if the vibrator service is unavailable, the
            // failure is caught and ignored.
            v.vibrate(vibratePattern, -1);
        } catch (Exception e) {
            // ignore non critical feature
        }

        // Stop frame processing
        cardScanner.pauseScanning();

        if (info.predicted()) {
            detectedCard = info.creditCard();
            overlayView.setDetectedCard(detectedCard);
        }

        // Both axes use guideFrame.right over 428, keeping the bitmap's aspect ratio; a right edge
        // of 856 gives 2.0, then 1.9 after the 0.95 factor for scan type 1.
        float scaleX = guideFrame.right / 428f;
        float scaleY = guideFrame.right / 428f;

        switch (scanType) {
            case 1:
            case 2:
                scaleX = scaleX * 0.95f;
                scaleY = scaleY * 0.95f;
                break;

            default:
                scaleX = scaleX * 1.15f;
                scaleY = scaleY * 1.15f;
                break;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        Bitmap bMap = bitmap;
        if(bMap!=null){
            Bitmap bMap2 = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), matrix, false);
            overlayView.setBitmap(bMap2);
        }

        // The delegate is called without a null check, so setDelegate must run before a card can
        // be detected.
        delegate.cardScannerViewCardDetected(detectedCard);
    }

    @Override
    public void cardScannerDelegateOnFirstFrame(int cameraAngle) {
        onFirstFrame(cameraAngle);
    }

    /**
     * Turns the flash off while overlay and scanner still exist; afterwards both are null, and
     * only restartPreview(true) creates them again.
     */
    public void destroyScanner() {

        setFlashOn(false);
        overlayView = null;
        if (null != cardScanner) {

            cardScanner.endScanning();
            cardScanner = null;
        }
    }

    public CardScannerViewDelegate getDelegate() {

        return delegate;
    }

    @Override
    public void overlayViewDelegateDidToggleFlash() {

        // Null makes setFlashOn toggle the current state instead of forcing one.
        setFlashOn(null);
    }

    @Override
    public void overlayViewDelegateDidTriggerAutoFocus() {

        cardScanner.triggerAutoFocus(true);
    }

    public void pauseScanner() {

        if (null != cardScanner) {

            cardScanner.pauseScanning();
            setFlashOn(false);
        }
    }

    /**
     * Resumes scanning on the preview, re-creating the scanner and views first if requested.
     * @return true if scanning resumed, false otherwise.
     */

    public boolean restartPreview(boolean isReinit) {

        clearDetectedCard();

        if (!assertionsOff && preview == null) {
            AssertionError err = new AssertionError();
            throw err;
        }

        // Reinitialising creates a new scanner and replaces the whole view tree, so the preview
        // used below is the new one.
        if(isReinit){
            cardScanner = new CardScanner(activity, scanType);
            cardScanner.setDelegate(this);
            cardScanner.prepareScanner();

            removeView(frameLayout);
            setupViews();
        }

        Log.d("restartPreview","isReinit: "+isReinit);
        Log.d("restartPreview","mPreview.getSurfaceHolder(): "+this.preview.getSurfaceHolder());
        return cardScanner.resumeScanning(this.preview.getSurfaceHolder());
    }

    public void setDelegate(CardScannerViewDelegate delegate) {

        this.delegate = delegate;
    }

    /**
     * A non-null value forces the overlay torch and scanner flash to it, skipping whichever is
     * null. Null toggles from the scanner's state, which needs a scanner, and updates the overlay
     * only if the scanner accepts the change.
     */
    public void setFlashOn(Boolean shouldOn) {

        boolean newFlashStatus;

        if (shouldOn != null) {

            if (overlayView != null) {

                overlayView.setTorchOn(shouldOn);
            }
            if (cardScanner != null) {

                cardScanner.setFlashOn(shouldOn);
            }
            return;
        }

        newFlashStatus = !cardScanner.isFlashOn();

        if (preview != null && overlayView != null && cardScanner.setFlashOn(newFlashStatus)) {
            overlayView.setTorchOn(newFlashStatus);
        }
    }

    public void setGuideThickness(int width) {

        overlayView.setGuideStrokeWidth(width);
    }

    public void setOverlayColor(int color) {

        overlayView.setGuideColor(color);
    }

    /**
     * Detection may pass a null card, and errors may arrive with a null message.
     */
    public interface CardScannerViewDelegate {
        void cardScannerViewCardDetected(CreditCard card);
        void cardScannerViewOnError(String errorMsg);
    }
}
