/*
 * Draws a transparent overlay that darkens everything outside the scan square supplied by a
 * ScopeDelegate and marks its four corners with gray L-shaped brackets. Each draw asks the
 * delegate for the square at the view's current size. It then reports the height left below the
 * square to an optional callback, or 0 when no delegate is set. Every setter invalidates the view,
 * so changes show on the next draw.
 */
package com.ixvovo.wmabarcodescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import resources.ScannerColor;

import scan.ScanScope;
import scan.ScopeDelegate;

public class ScannerMaskView extends View {

    /**
     * Called from onDraw on every draw with the pixels below the scan square, or 0 when there is
     * no delegate.
     */
    public interface NoteAvailableHeightCallback {
        void onNoteAvailableHeight(int height);
    }

    private Context context;
    private Paint maskPaint;
    private Paint maskLinePaint;
    private ScopeDelegate scopeDelegate;
    private NoteAvailableHeightCallback noteAvailableHeightCallback;

    /**
     * The two-argument constructor is what layout inflation uses when the view is declared in XML.
     */
    public ScannerMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        setBackgroundColor(Color.TRANSPARENT);

        maskPaint = new Paint();
        // Sets the initial mask color; BarcodeCameraScanner applies the same color resource again
        // through setMaskColor.
        maskPaint.setColor(androidx.core.content.ContextCompat.getColor(context, ScannerColor.maskColor));

        maskLinePaint = new Paint();
        maskLinePaint.setColor(Color.GRAY);
        maskLinePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Covers the canvas with four bands: a full-width band above the square, left and right strips
     * between its top and bottom, and a full-width band below it. The square stays clear.
     * scopeDelegate must be non-null here.
     */
    public void drawMask(Canvas canvas) {
        ScanScope scope = scopeDelegate.getScope(getWidth(), getHeight());

        // The bands span the canvas size, while the square is computed from the view size.
        final int canvasWidth = canvas.getWidth();
        final int canvasHeight = canvas.getHeight();

        canvas.drawRect(0, 0, canvasWidth, scope.getTop(), maskPaint);

        canvas.drawRect(0, scope.getTop(), scope.getLeft(), scope.getBottom(), maskPaint);
        canvas.drawRect(scope.getRight(), scope.getTop(), canvasWidth, scope.getBottom(), maskPaint);

        canvas.drawRect(0, scope.getBottom(), canvasWidth, canvasHeight, maskPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scopeDelegate != null) {
            ScanScope scope = scopeDelegate.getScope(getWidth(), getHeight());
            drawMask(canvas);

            // These fixed pixel values set the bar thickness of the corner brackets, while lineR
            // sets each arm's length as a fraction of the square's side.
            int lineLength = 10;
            int thickness = 10;
            int endLie = 10;
            double lineR = 0.2;

            // This width-based value is the length of the horizontal arms, and the next one, based
            // on height, is the length of the vertical arms. For a 756 px square, (int)(756*0.2)
            // gives 151 px.
            int lineVerticalLength = (int) ((scope.getRight() - scope.getLeft()) * lineR);
            int lineHorizontalLength = (int) ((scope.getBottom() - scope.getTop()) * lineR);

            //左上_起點
            canvas.drawRect(
                    scope.getLeft(),
                    scope.getTop(),
                    scope.getLeft() + lineLength,
                    scope.getTop() + lineHorizontalLength,
                    maskLinePaint);
            //左上-終點
            canvas.drawRect(
                    scope.getLeft(),
                    scope.getTop(),
                    scope.getLeft() + lineVerticalLength,
                    scope.getTop() + thickness,
                    maskLinePaint);
            //右上-起點
            canvas.drawRect(
                    scope.getRight() - lineLength,
                    scope.getTop(),
                    scope.getRight(),
                    scope.getTop() + lineHorizontalLength,
                    maskLinePaint);
            //右上-終點
            canvas.drawRect(
                    scope.getRight() - lineVerticalLength,
                    scope.getTop(),
                    scope.getRight(),
                    scope.getTop() + endLie,
                    maskLinePaint);
            //左下-起點
            canvas.drawRect(
                    scope.getLeft(),
                    scope.getBottom() - lineHorizontalLength,
                    scope.getLeft()+ lineLength,
                    scope.getBottom(),
                    maskLinePaint);
            //左下-終點
            canvas.drawRect(
                    scope.getLeft(),
                    scope.getBottom() - endLie,
                    scope.getLeft() + lineVerticalLength,
                    scope.getBottom(),
                    maskLinePaint);
            //右下-起點
            canvas.drawRect(
                    scope.getRight() - lineLength,
                    scope.getBottom() - lineHorizontalLength,
                    scope.getRight(),
                    scope.getBottom(),
                    maskLinePaint);
            //右下-終點
            canvas.drawRect(
                    scope.getRight() - lineVerticalLength,
                    scope.getBottom() - endLie,
                    scope.getRight(),
                    scope.getBottom(),
                    maskLinePaint);

            if (noteAvailableHeightCallback != null) {
                // With the 1080x1920 scope from calculateScope, this reports 1920-1338=582 px for
                // the note area.
                noteAvailableHeightCallback.onNoteAvailableHeight(getHeight() - scope.getBottom());
            }
        } else {
            if (noteAvailableHeightCallback != null) {
                // A 0 here makes BarcodeCameraScanner wrap the note and pin it to the bottom
                // instead of giving it a fixed height.
                noteAvailableHeightCallback.onNoteAvailableHeight(0);
            }
        }
    }

    public void setMaskColor(@ColorInt int maskColor) {
        // Invalidating makes the new color take effect on the next draw.
        maskPaint.setColor(maskColor);
        this.invalidate();
    }

    public void setMaskLineColor(@ColorInt int color) {
        maskLinePaint.setColor(color);
        this.invalidate();
    }

    public void setNoteAvailableHeightCallback(NoteAvailableHeightCallback noteAvailableHeightCallback) {
        // The callback is only reached from onDraw, so invalidating makes it fire on the next
        // draw.
        this.noteAvailableHeightCallback = noteAvailableHeightCallback;
        this.invalidate();
    }

    public void setScopeDelegate(ScopeDelegate scopeDelegate) {
        // A null delegate makes the next draw skip the mask and brackets and report 0.
        this.scopeDelegate = scopeDelegate;
        this.invalidate();
    }
}
