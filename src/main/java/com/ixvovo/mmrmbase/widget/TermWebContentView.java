package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.ui.util.TaskListener;
import app.ui.util.WebContentLoader;

/**
 * WebView显示文本內容.
 */
public class TermWebContentView extends WebView
{

    private WebViewScrollChangeListener mScrollChangeListener;

    /**
     * Instantiates a new Term web content view.
     *
     * @param context the context
     */
    public TermWebContentView(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Term web content view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TermWebContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Term web content view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public TermWebContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Instantiates a new Term web content view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    public TermWebContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass is called first, then the listener gets the same offsets along with this
        // view.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Sets the listener of scroll change, 觸發內容滾動監聽設置.
     *
     * @param listener the listener
     */
    public void setScrollChangeListener(WebViewScrollChangeListener listener) {
        // Passing null stops scroll callbacks.
        mScrollChangeListener = listener;
    }

    /**
     * Sets the term content，此方法具體說明請參考::WebContentLoader#loadContent.
     *
     * @param content    the content
     * @param taskListener the listener
     */
    public void setTermContent(String content, TaskListener taskListener) {
        // Loading and the TaskListener callbacks are handled entirely by WebContentLoader.
        WebContentLoader.loadContent(getContext(), this, content, taskListener);
    }

    /**
     * The interface to trigger when WebView was on scroll.
     */
    public interface WebViewScrollChangeListener {
        /**
         * called  when WebView was to scroll
         *
         * @param webView    the web view
         * @param l          The current horizontal scroll origin.
         * @param t          The current vertical scroll origin.
         * @param oldl       Previous horizontal scroll origin.
         * @param oldt       Previous vertical scroll origin.
         */
        void onScrollChanged(final WebView webView, int l, int t, int oldl, int oldt);
    }
}
