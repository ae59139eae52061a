package com.brareto.qassim.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.brareto.qassim.Pereferences.LanguagePrefManager;
import com.brareto.qassim.Pereferences.SharedPrefManager;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;

/**
 * Base of every screen. onCreate applies the stored language, sets the layout, binds the views and
 * fills the shared fields, then calls initializeComponents. The list views rvRecycle,
 * swipeRefresh, layNoItem and layNoInternet are looked up only for screens whose isRecycle() is
 * true, and stay null when the layout lacks them.
 */
public abstract class ParentActivity extends AppCompatActivity {
    protected Context mContext;
    protected AppCompatActivity mActivity;
    protected SharedPrefManager mSharedPrefManager;
    protected LanguagePrefManager mLanguagePrefManager;
    protected Bundle mSavedInstanceState;

    protected RecyclerView rvRecycle;
    protected SwipeRefreshLayout swipeRefresh;
    protected View layNoItem;
    protected View layNoInternet;

    private ProgressBarDialog mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLanguagePrefManager = new LanguagePrefManager(this);
        // The locale goes in before the layout is inflated, so every string of the screen is in
        // the stored language.
        CommonUtil.setConfig(mLanguagePrefManager.getAppLanguage(), this);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        mSharedPrefManager = new SharedPrefManager(mContext);
        mSavedInstanceState = savedInstanceState;
        if (hideInputType()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        if (isRecycle()) {
            rvRecycle = findViewById(R.id.rv_recycle);
            swipeRefresh = findViewById(R.id.swipe_refresh);
            layNoItem = findViewById(R.id.lay_no_item);
            layNoInternet = findViewById(R.id.lay_no_internet);
        }
        initializeComponents();
    }

    @Override
    protected void onDestroy() {
        if (mProgressBar != null) {
            mProgressBar.close();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutResource();

    protected abstract void initializeComponents();

    protected abstract boolean isEnableToolbar();

    protected abstract boolean isEnableBack();

    protected abstract boolean hideInputType();

    protected abstract boolean isFullScreen();

    protected abstract boolean isRecycle();

    /**
     * Shows the wait dialog. Calls while it is already up keep the one dialog.
     */
    protected void showMyProgressBar() {
        if (mProgressBar == null) {
            mProgressBar = new ProgressBarDialog(this);
        }
        mProgressBar.show();
    }

    /**
     * Hides the wait dialog, whichever request showed it. Does nothing when it is not up.
     */
    protected void hideMyProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.hide();
        }
    }
}
