/*
 * Shows a web page for editing inside a WebView, at the address given by the launching intent's
 * "editLink" extra. One second after the components are initialized, handler() enables JavaScript
 * and geolocation, installs a WebViewClient that keeps navigation on https pages of the shopfront
 * host, installs MyWebChromeClient and loads the link. MyWebChromeClient answers location prompts
 * and opens the system file chooser. The chosen files come back through onActivityResult, which
 * hands them to the callback saved in uploadMessage. The back key steps back through the WebView's
 * history before it leaves the activity.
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

public class EditAsTraderActivity extends ParentActivity {

    @BindView(R.id.webSiteEdit)
    WebView webSiteEdit;


    /**
     * Request code that onShowFileChooser passes to startActivityForResult; onActivityResult
     * ignores results that carry any other code.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * The WebView's callback for the file-chooser request in progress. It is set in
     * onShowFileChooser and reset to null once it has been given a value or the chooser could not
     * open, so this code answers each callback at most once.
     */
    public ValueCallback<Uri[]> uploadMessage;



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_as_trader;
    }

    @Override
    protected void initializeComponents() {
        // All WebView setup is deferred to handler(), so nothing in the view is configured until
        // its one-second delay ends.
        handler();
    }

    @Override
    protected boolean hideInputType() {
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
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode != REQUEST_SELECT_FILE)
            return;
        if (uploadMessage == null)
            return;
        // parseResult turns the chooser's result into a Uri array, or null when the user
        // cancelled. The field is cleared right after so a later result cannot reach the same
        // callback.
        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        uploadMessage = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default handling, which can close the activity, is used only when the WebView has no
        // page to go back to.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webSiteEdit.canGoBack()) {
                    webSiteEdit.goBack();
                    return true;
                }
            }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isShopfrontUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "shopfront.example".equalsIgnoreCase(uri.getHost());
    }

    private void handler() {
        // run a handler with 1 second delay to show the edit website
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler takes the looper of the thread that called handler(), so this
                // runnable runs on that same thread one second later.
                webSiteEdit.getSettings().setJavaScriptEnabled(true);
                webSiteEdit.getSettings().setGeolocationEnabled(true);
                webSiteEdit.setWebChromeClient(new MyWebChromeClient());
                webSiteEdit.setWebViewClient(new WebViewClient() {

                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // Scrollbars are turned off on every navigation attempt, before the URL is
                        // checked.
                        view.setVerticalScrollBarEnabled(false);
                        view.setHorizontalScrollBarEnabled(false);
                        // Pages on the shopfront host stay in the view. Every other link is
                        // dropped and the edit page is reloaded instead.
                        if (isShopfrontUrl(url)) {
                            return false;
                        }
                        // Because the edit link is reloaded, tapping an outside link sends the
                        // user back to the start of the edit page rather than leaving them on the
                        // current page.
                        webSiteEdit.loadUrl(getIntent().getStringExtra("editLink"));
                        return true;
                    }
                });
               // First load. The edit link is read from the intent each time it is needed and is
               // not kept in a field.
               webSiteEdit.loadUrl(getIntent().getStringExtra("editLink"));
            }
        }, 1000);
    }

    /**
     * Declared as an inner class so it can use isShopfrontUrl, uploadMessage,
     * startActivityForResult and mContext of the enclosing activity.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is allowed only for an https origin on the shopfront host, and retain is
            // false, so the grant is not remembered and the page is asked again next time.
            callback.invoke(origin,isShopfrontUrl(origin),false);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
            // A chooser request that is still pending is answered with null first, so the earlier
            // page request ends before the new callback replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePath;
            // createIntent builds the chooser intent from the accept types and selection mode the
            // page asked for.
            Intent intent = fileChooserParams.createIntent();
            try {
                // Returning true tells the WebView that this code now owns filePath and will
                // answer it in onActivityResult.
                startActivityForResult(intent, REQUEST_SELECT_FILE);
                return true;
            } catch (ActivityNotFoundException e) {
                // No app can handle the intent. The field is cleared and false is returned, which
                // tells the WebView that this code will not call filePath.
                uploadMessage = null;
                CommonUtil.makeToast(mContext, "Cannot open file chooser");
                return false;
            }

        }
    }

}
