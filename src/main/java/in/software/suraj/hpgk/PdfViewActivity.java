/*
 * Wraps the pdfUrl extra in an embedded-viewer page address and loads that page in a WebView with
 * JavaScript on. The WebViewClient keeps navigation inside the view, and its onPageFinished hides
 * the progress bar once the page has loaded.
 */
package in.software.suraj.hpgk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows the PDF at the pdfUrl extra through an online PDF viewer page in a WebView. The progress
 * bar stays until the page has finished loading.
 */
public class PdfViewActivity extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);

        webView = findViewById(R.id.pdf_web_view);
        progressBar = findViewById(R.id.pdf_progress_bar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        String pdfUrl = getIntent().getStringExtra("pdfUrl");
        try {
            // The PDF address is URL-encoded so that its own ?, & and / go into the url parameter
            // and do not split the outer query; a link with ?a=1&b=2 would otherwise lose b. The
            // extra must be set, because encode rejects null.
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(pdfUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
