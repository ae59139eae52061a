/*
 * Shows the trader sign-up page in an in-app WebView and keeps browsing on the portal site. The
 * page is loaded one second after setup. Any link that leaves the portal host over HTTPS reloads
 * the sign-up page instead. A chrome client grants geolocation only to portal origins and sends
 * file-upload requests to a system chooser. It holds the WebView's callback in uploadMessage until
 * onActivityResult hands back the picked URIs. The back key walks the WebView history before
 * leaving the activity.
 */
package com.brareto.qassim.UI.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;

public class RegisterAsTraderActivity extends ParentActivity {

    @BindView(R.id.webSiteRegister)
    WebView webSiteRegister;

    /**
     * Pending file-chooser callback from the page. At most one is held at a time, and it is
     * cleared once a result is delivered or the chooser fails to start.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code that marks chooser results in onActivityResult.
     */
    public static final int REQUEST_SELECT_FILE = 100;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register_as_trader;
    }

    @Override
    protected boolean hideInputType() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected void initializeComponents() {
        handler();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or arriving when no callback is pending, are ignored.
        // parseResult turns a cancelled result into null, so the page still gets an answer.
        if (requestCode != REQUEST_SELECT_FILE)
            return;
        if (uploadMessage == null)
            return;
        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        // Clearing it keeps a later result from reaching a callback that has already been
        // answered.
        uploadMessage = null;
    }

    public class MyWebChromeClient extends WebChromeClient {


        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is granted only when isPortalUrl accepts the origin. The false means the
            // choice is not kept, so each prompt is decided again.
            callback.invoke(origin, isPortalUrl(origin), false);

        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A request still waiting is answered with null first, so each callback receives one
            // value before a new one replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                CommonUtil.makeToast(mContext, "Cannot open file chooser");
                return false;
            }

            return true;

        }
    }


    /**
     * True only for an https URL whose host equals the portal host, ignoring case. Null, other
     * schemes and other hosts, subdomains included, give false; for example, http on the same host
     * fails the scheme check.
     */
    private boolean isPortalUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "trader-portal.example".equalsIgnoreCase(uri.getHost());
    }

    private void handler() {
        // Setup runs one second later on the looper of the thread that called handler(), after the
        // view binding has filled webSiteRegister.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                webSiteRegister.getSettings().setJavaScriptEnabled(true);
                webSiteRegister.getSettings().setGeolocationEnabled(true);
                webSiteRegister.setWebChromeClient(new MyWebChromeClient());
                webSiteRegister.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.setVerticalScrollBarEnabled(false);
                        view.setHorizontalScrollBarEnabled(false);
                        // Returning false lets the WebView load portal URLs itself. Any other URL
                        // is replaced by a fresh load of the sign-up page, and true cancels the
                        // original navigation.
                        if (isPortalUrl(url)) {
                            return false;
                        } else {
                            webSiteRegister.loadUrl("https://trader-portal.example/show_sign_up/provider");
                            return true;
                        }
                    }
                });
                webSiteRegister.loadUrl("https://trader-portal.example/show_sign_up/provider");
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first. Only when there is none does the key fall through
        // to the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webSiteRegister.canGoBack()) {
                webSiteRegister.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
