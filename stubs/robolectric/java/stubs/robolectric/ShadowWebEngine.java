// Stand-in for the device's web engine (a renderer, not rebuilt here): Robolectric's WebView loads no
// page and has no height. This shadow lays a loaded HTML page's text out in plain lines at the view's
// width (the engine's default 16px text and 8px page margin), sizes the view to that page as the
// engine does for a wrap_content WebView, and reports it as the page's content height (CSS pixels).
// It runs no script.
package stubs.robolectric;

import android.text.Html;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = WebView.class)
public class ShadowWebEngine extends ShadowWebView {
    @RealObject
    private WebView webView;
    private CharSequence page = "";
    private int pageHeight;

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        load(data);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        load(data);
    }

    private void load(String html) {
        page = html == null ? "" : Html.fromHtml(html.replaceAll("(?is)<script.*?</script>", ""), Html.FROM_HTML_MODE_LEGACY);
        webView.requestLayout();
    }

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = webView.getResources().getDisplayMetrics().density;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int margin = Math.round(8 * density);
        pageHeight = 0;
        if (page.length() > 0 && width > 2 * margin) {
            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint.setTextSize(16 * density);
            pageHeight = StaticLayout.Builder.obtain(page, 0, page.length(), paint, width - 2 * margin).build().getHeight() + 2 * margin;
        }
        ReflectionHelpers.callInstanceMethod(View.class, webView, "setMeasuredDimension",
                ClassParameter.from(int.class, width), ClassParameter.from(int.class, View.resolveSize(pageHeight, heightMeasureSpec)));
    }

    @Implementation
    protected int getContentHeight() {
        return Math.round(pageHeight / webView.getResources().getDisplayMetrics().density);
    }
}
