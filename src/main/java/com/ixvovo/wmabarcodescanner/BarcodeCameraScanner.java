/*
 * Embeds a camera barcode scanner in a caller-supplied container. The constructor inflates the
 * preview layout, connects a centered square scan-area delegate to the mask view, and requests the
 * CameraX process provider. startScanner queues bindCamera to run on the main thread once that
 * provider is ready. bindCamera builds a preview and an image-analysis use case clipped to a
 * square viewport, binds them to the activity lifecycle, and then applies zoom, autofocus and
 * touch handling. BarcodeImageAnalyzer runs on one background thread and passes non-empty raw
 * values to the BarcodeCallback. The callback, zoom and delegate reach the analyzer only at the
 * next bind.
 */
package com.ixvovo.wmabarcodescanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import resources.ScannerColor;
import resources.ScannerLayout;
import resources.ScannerViewId;

import scan.BarcodeCallback;
import scan.ScanScope;
import scan.ScopeDelegate;

public class BarcodeCameraScanner {

    /**
     * Static, so it is shared by every instance and holds whichever camera was bound last; the
     * scale and touch handlers dereference it, and the touch listener is installed only after a
     * bind assigns it.
     */
    private static Camera camera;

    private Context context;
    private ViewGroup container;
    private PreviewView previewView;
    private TextView noteTextView;
    private ScannerMaskView maskView;

    private ScopeDelegate scopeDelegate;
    private com.google.mlkit.vision.barcode.BarcodeScannerOptions barcodeScannerOptions;
    private BarcodeCallback barcodeCallback;
    private ScaleGestureDetector scaleDetector;
    /**
     * Linear zoom from 0 to 1, applied only at bind time; the default 0f sets the widest zoom, and
     * values outside 0..1 are skipped.
     */
    private float zoomRatio;
    /**
     * Only passed to the analysis builder when non-null; otherwise CameraX picks the analysis
     * resolution.
     */
    private Size targetResolution;
    /**
     * When false, bindCamera asks the scope delegate for the square and uses its width; when true
     * it uses the mask view's shorter side.
     */
    private boolean useScopeSize = false;
    private boolean pinchZoomEnabled = true;
    /**
     * Auto-cancel duration, in seconds, of the centered autofocus action started at bind.
     */
    private int autoFocusIntervalSeconds = 2;

    private boolean autoFocusEnabled = true;
    /**
     * Defaults to false, so ACTION_UP normally falls through to the pinch-zoom branch of
     * onPreviewTouch.
     */
    private boolean tapToFocusEnabled;

    private View placeholderView;

    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Created in setupPreview and added as a provider-future listener on each startScanner call,
     * so every start rebinds the camera.
     */
    private Runnable cameraStartTask;
    /**
     * Created lazily on the first bind and reused by later binds; being single-threaded, a close
     * queued on it runs after analysis work already submitted to it.
     */
    private ExecutorService executorService;
    /**
     * Replaced on every bind; the previous instance is kept only long enough to close its ML Kit
     * client.
     */
    private BarcodeImageAnalyzer barcodeImageAnalyzer;

    public BarcodeCameraScanner(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;

        // Runs first so that scopeDelegate exists when setupMaskView hands it to the mask view.
        initComponents();

        setupPreview();

        setupMaskView();
    }

    private ScaleGestureDetector createScaleDetector(Context context) {
        return new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales the current zoom by the gesture factor, e.g. ratio 2.0 with factor 1.1
                // requests 2.2.
                ZoomState state = camera.getCameraInfo().getZoomState().getValue();
                // The zoom state can be null before the camera publishes one; the gesture is then
                // ignored but still reported as handled.
                if (state != null) {
                    float ratio = state.getZoomRatio();
                    float scale = ratio * detector.getScaleFactor();
                    camera.getCameraControl().setZoomRatio(scale);
                }
                return true;
            }
        });
    }

    /**
     * 創建條碼偵測器
     *
     * @return com.google.mlkit.vision.barcode.BarcodeScannerOptions
     */
    private com.google.mlkit.vision.barcode.BarcodeScannerOptions createBarcodeScannerOptions() {
        // Every analyzer built in bindCamera creates its ML Kit client from this one options
        // object.
        return new com.google.mlkit.vision.barcode.BarcodeScannerOptions.Builder()
                .setBarcodeFormats(0)
                .build();
    }

    /**
     * 創建掃描面板的委託
     * - 計算出掃描面板，各方向的座標點
     *
     * @return ScopeDelegate
     */
    private ScopeDelegate createScopeDelegate() {
        // The mask view and the viewport sizing in bindCamera both get their square from
        // calculateScope through this delegate.
        return (int containerWidth, int containerHeight) -> calculateScope(containerWidth, containerHeight);
    }

    /**
     * 建立預覽視圖，包含 PreviewView
     * - 初始化相機提供者
     */
    private void setupPreview() {
        // Inflated without attaching so it can be added explicitly below; the local name shadows
        // the previewView field, which receives the inner PreviewView.
        View previewView = LayoutInflater.from(context).inflate(ScannerLayout.scannerPreview, this.container, false);
        this.previewView = previewView.findViewById(ScannerViewId.previewView);
        noteTextView = previewView.findViewById(ScannerViewId.noteText);
        noteTextView.setTextColor(Color.WHITE);
        this.container.addView(previewView);
        // Only requests the provider; nothing is bound until startScanner registers
        // cameraStartTask on this future.
        this.cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraStartTask = () -> bindCamera();
    }

    private void initComponents() {
        scopeDelegate = createScopeDelegate();
        barcodeScannerOptions = createBarcodeScannerOptions();
        scaleDetector = createScaleDetector(context);
    }

    /**
     * 初始化各個 View 參數
     */
    private void setupMaskView() {
        placeholderView = container.findViewById(ScannerViewId.placeholder);
        placeholderView.setBackgroundColor(Color.BLACK);

        maskView = container.findViewById(ScannerViewId.maskView);
        maskView.setMaskColor(androidx.core.content.ContextCompat.getColor(context, ScannerColor.maskColor));
        maskView.setScopeDelegate(scopeDelegate);
        // The mask reports the space left below the scan square on every draw, and
        // updateNoteHeight resizes the note to fit it.
        maskView.setNoteAvailableHeightCallback(height -> updateNoteHeight(height));
    }

    /**
     * 點到預覽螢幕後，要做的事情
     * - 自動取景：使視圖在眼前有良好的焦點
     * - 影像放大：放大鏡效果，以便觀察影像的細節
     */
    private boolean onPreviewTouch(View touchView, MotionEvent motionEvent) {
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (tapToFocusEnabled) {
                    // The PreviewView's point factory maps the tap's view coordinates to a camera
                    // metering point.
                    final MeteringPoint autoFocusPoint = previewView.getMeteringPointFactory().createPoint(motionEvent.getX(), motionEvent.getY());
                    FocusMeteringAction action = new FocusMeteringAction.Builder(autoFocusPoint).build();
                    camera.getCameraControl().startFocusAndMetering(action);
                    return true;
                }
                // fall through
            default:
                // Every event except ACTION_DOWN, including an ACTION_UP not used for tap focus,
                // goes to the scale detector when pinch zoom is on; otherwise performClick is
                // called.
                if (pinchZoomEnabled) {
                    scaleDetector.onTouchEvent(motionEvent);
                    return true;
                }
                return touchView.performClick();
        }
    }

    /**
     * Returns a centered square whose side is 70% of the shorter dimension. For 1080x1920: side
     * 756, left 540-378=162, top 960-378=582, right 918, bottom 1338. Integer halving trims an odd
     * side by one, e.g. 757 gives 378 per half.
     */
    private static ScanScope calculateScope(int width, int height) {
        int minLength = Math.min(height, width);
        int scopeLength = (int) (minLength * 0.7);
        int zeroZeroX = width / 2 - scopeLength / 2;
        int zeroZeroY = height / 2 - scopeLength / 2;
        int oneOneX = width / 2 + scopeLength / 2;
        int oneOneY = height / 2 + scopeLength / 2;
        return new ScanScope(zeroZeroX, zeroZeroY, oneOneX, oneOneY);
    }

    /**
     * 相機取景器，初始化相關設定：
     * - 設定預覽顯示區域，相機緯度 1:1
     * - 設定影像分析功能，並使用 BarcodeImageAnalyzer 分析掃描
     * - 使用生命週期，綁定至相機與預覽功能
     * - 相關手勢設定：自動取景/手動取景、影像放大/縮小
     */
    private void bindCamera() {
        // Runs only as cameraStartTask on the main executor, after the provider future has
        // completed.
        try {
            if (executorService == null) {
                executorService = Executors.newSingleThreadExecutor();
            }

            //Resolution
            ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder();
            if (targetResolution != null) {
                imageAnalysisBuilder.setTargetResolution(targetResolution);
            }

            ImageAnalysis imageAnalysis = imageAnalysisBuilder
                    .build();
            // The old analyzer is kept so its scanner can be closed after unbindAll, once it no
            // longer receives frames.
            BarcodeImageAnalyzer previousAnalyzer = barcodeImageAnalyzer;
            // The analyzer captures the current callback, delegate and options, so later setter
            // calls reach it only at the next bind.
            barcodeImageAnalyzer = new BarcodeImageAnalyzer(barcodeCallback, scopeDelegate, barcodeScannerOptions);
            imageAnalysis.setAnalyzer(executorService, barcodeImageAnalyzer);

            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            UseCaseGroup.Builder useCaseGroupBuilder = new UseCaseGroup.Builder();
            useCaseGroupBuilder.addUseCase(preview).addUseCase(imageAnalysis);

            if (scopeDelegate != null) {
                // Reads the mask's current size, so the mask view must already be laid out when
                // the bind happens.
                int minLength = Math.min(maskView.getWidth(), maskView.getHeight());
                if (!useScopeSize) {
                    ScanScope scope = scopeDelegate.getScope(maskView.getWidth(), maskView.getHeight());
                    // With calculateScope this is the square's side, e.g. 756. The Rational is n:n
                    // either way, so the viewport crops both use cases to a square.
                    minLength = scope.getRight() - scope.getLeft();
                }
                ViewPort viewport = new ViewPort.Builder(new Rational(minLength, minLength), preview.getTargetRotation())
                        .build();
                useCaseGroupBuilder.setViewPort(viewport);
            }

            // Does not wait, because this method runs from the future's own completion listener.
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            // Releases any previously bound use cases before the new group is bound.
            cameraProvider.unbindAll();
            if (previousAnalyzer != null) {
                // Queued on the analysis thread so the old client is closed there rather than on
                // the main thread.
                executorService.execute(previousAnalyzer.barcodeScanner::close);
            }

            // Other context types skip binding entirely. No failure is reported, and the static
            // camera keeps its earlier value.
            if (context instanceof AppCompatActivity) {

                //bind to lifecycle:
                camera = cameraProvider.bindToLifecycle((AppCompatActivity) context, CameraSelector.DEFAULT_BACK_CAMERA, useCaseGroupBuilder.build());

                // Any other exception from here down goes to the callback's onFailure through the
                // catch below. Zoom, autofocus and the touch listener are then never set up. A
                // failed lookup of camera "1" is only logged.
                try {
                    CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                    CameraCharacteristics characteristics;
                    characteristics = manager.getCameraCharacteristics("1");
                    Size[] sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.YUV_420_888);
                    for (Size outputSize : sizes) {
                        Log.d("Morgan", "outputSize: " + outputSize.toString());
                    }
                } catch (Exception e) {
                    Log.d("Morgan", "outputSize lookup failed", e);
                }

                //變焦
                if (zoomRatio >= 0.0f && zoomRatio <= 1.0f) {
                    camera.getCameraControl().setLinearZoom(zoomRatio);
                }

                //自動對焦
                if (autoFocusEnabled) {
                    // Meters at the preview's center. Only the autofocus flag is requested, and it
                    // is auto-cancelled after autoFocusIntervalSeconds.
                    MeteringPoint autoFocusPoint = previewView.getMeteringPointFactory().createPoint(previewView.getWidth() / 2.0f, (float) previewView.getHeight() / 2.0f);
                    FocusMeteringAction.Builder autoFocusAction = new FocusMeteringAction.Builder(
                            autoFocusPoint, FocusMeteringAction.FLAG_AF).setAutoCancelDuration(autoFocusIntervalSeconds, TimeUnit.SECONDS);
                    camera.getCameraControl().startFocusAndMetering(autoFocusAction.build());
                }

                //手動對焦、縮放取景將畫面放大
                if (tapToFocusEnabled || pinchZoomEnabled) {
                    // Installed on each bind and never removed, so touch handling stays active
                    // after stopScanner.
                    previewView.setOnTouchListener((view, motionEvent) -> onPreviewTouch(view, motionEvent));
                }
            }
        } catch (Exception e) {
            // Failures from the provider future, the bind or the camera controls all end here.
            // With no callback set they are silently dropped.
            if (barcodeCallback != null) {
                barcodeCallback.onFailure();
            }
        }
    }

    private void updateNoteHeight(int height) {
        // A height of 0 comes from the mask when it has no scope. The note then wraps its text and
        // is pinned to the parent's bottom; otherwise it takes exactly the height below the
        // square.
        if (height == 0) {
            RelativeLayout.LayoutParams newParam = new RelativeLayout.LayoutParams(noteTextView.getLayoutParams());
            newParam.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            newParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            noteTextView.setLayoutParams(newParam);
        } else {
            noteTextView.setHeight(height);
        }
    }

    /**
     * 設定用於分析條碼資料的方法
     *
     * @param callback BarcodeCallback
     */
    public void setBarcodeCallback(BarcodeCallback callback) {
        // Read by bindCamera when it creates the analyzer, and in its failure path.
        this.barcodeCallback = callback;
    }

    /**
     * Only values from 0 to 1 are applied, and only at the next bind.
     */
    public void setZoomRatio(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    /**
     * 設定掃描面板委託，並更新至 maskView 上。
     *
     * @param scopeDelegate 掃描面板委託
     */
    public void setScopeDelegate(ScopeDelegate scopeDelegate) {
        this.scopeDelegate = scopeDelegate;
        // The mask redraws with the new delegate right away, but the analyzer and viewport keep
        // the old one until the next bind. A null delegate skips the viewport and makes the mask
        // report 0.
        this.maskView.setScopeDelegate(scopeDelegate);
    }

    /**
     * 啟動相機
     */
    public void startScanner() {
        // If the provider is already available, the listener runs soon after on the main thread.
        // Each call adds another listener, so repeated starts rebind each time.
        cameraProviderFuture.addListener(cameraStartTask, androidx.core.content.ContextCompat.getMainExecutor(context));

        // Hides the black placeholder so the preview shows through.
        placeholderView.setVisibility(View.GONE);
        if (previewView.getVisibility() != View.VISIBLE) {
            previewView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 關閉相機
     */
    public void stopScanner() {
        try {
            // get() blocks the caller until the provider is ready. Any exception is swallowed, and
            // the placeholder then stays hidden.
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            cameraProvider.unbindAll();
            placeholderView.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Holds one ML Kit scanner client per instance; bindCamera closes the client of the instance
     * it replaces.
     */
    protected static class BarcodeImageAnalyzer implements ImageAnalysis.Analyzer {

        private BarcodeCallback barcodeCallback;
        private ScopeDelegate scopeDelegate;
        private com.google.mlkit.vision.barcode.BarcodeScanner barcodeScanner;

        public BarcodeImageAnalyzer(
                BarcodeCallback barcodeCallback,
                ScopeDelegate scopeDelegate,
                com.google.mlkit.vision.barcode.BarcodeScannerOptions barcodeScannerOptions) {
            this.barcodeScanner = com.google.mlkit.vision.barcode.BarcodeScanning.getClient(barcodeScannerOptions);
            this.barcodeCallback = barcodeCallback;
            this.scopeDelegate = scopeDelegate;
        }

        /**
         * 收集條碼分析後的內容
         *
         * @param barcodes 分析出來的條碼清單
         */
        private void notifyResults(List barcodes) {
            // Null or empty raw values are dropped, and the callback fires only when at least one
            // value remains.
            if (barcodeCallback != null) {
                List results = new ArrayList();
                for (com.google.mlkit.vision.barcode.common.Barcode barcode : (List<com.google.mlkit.vision.barcode.common.Barcode>) barcodes) {
                    if (!TextUtils.isEmpty(barcode.getRawValue())) {
                        results.add(barcode.getRawValue());
                    }
                }
                if (!results.isEmpty()) {
                    barcodeCallback.onBarcodesDetected(results);
                }
            }
        }

        //Exceptions
        private void onScanFailed(Exception e) {
            // The exception itself is not passed on; the callback learns only that a scan failed.
            if (barcodeCallback != null) {
                barcodeCallback.onFailure();
            }
        }

        private static void closeImageProxy(ImageProxy imageProxy, com.google.android.gms.tasks.Task task) {
            // Runs on completion, success or failure, so each frame is released once ML Kit is
            // done with it and CameraX can deliver the next one.
            imageProxy.close();
        }

        @SuppressLint("UnsafeOptInUsageError")
        @Override
        public void analyze(@NonNull ImageProxy image) {
            // Nothing is processed when the proxy carries no media image.
            Image media = image.getImage();

            if (media != null) {
                com.google.mlkit.vision.common.InputImage inputImage =
                        com.google.mlkit.vision.common.InputImage.fromMediaImage(media, image.getImageInfo().getRotationDegrees());

                // Processing is asynchronous; the rotation passed in lets ML Kit read the frame
                // upright regardless of sensor orientation.
                barcodeScanner.process(inputImage)
                        .addOnSuccessListener(barcodes -> notifyResults((List) barcodes))
                        .addOnFailureListener(e -> onScanFailed(e))
                        .addOnCompleteListener(task -> closeImageProxy(image, task));
            }
        }
    }
}
