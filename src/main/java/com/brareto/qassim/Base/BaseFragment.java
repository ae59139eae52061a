package com.brareto.qassim.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.brareto.qassim.Pereferences.LanguagePrefManager;
import com.brareto.qassim.Pereferences.SharedPrefManager;
import com.brareto.qassim.R;

/**
 * Base of the main screen's tabs. onCreateView inflates the layout, binds it, fills the shared
 * fields and calls initializeComponents, so all of it is ready before onResume. mContext is the
 * host activity. rvRecycle, swipeRefresh and layNoItem are looked up only when isRecycle() is true.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected SharedPrefManager mSharedPrefManager;
    protected LanguagePrefManager mLanguagePrefManager;

    protected RecyclerView rvRecycle;
    protected SwipeRefreshLayout swipeRefresh;
    protected View layNoItem;

    private ProgressBarDialog mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        mSharedPrefManager = new SharedPrefManager(mContext);
        mLanguagePrefManager = new LanguagePrefManager(mContext);
        if (isRecycle()) {
            rvRecycle = view.findViewById(R.id.rv_recycle);
            swipeRefresh = view.findViewById(R.id.swipe_refresh);
            layNoItem = view.findViewById(R.id.lay_no_item);
        }
        initializeComponents(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mProgressBar != null) {
            mProgressBar.close();
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutResource();

    protected abstract void initializeComponents(View view);

    protected abstract boolean isRecycle();

    /**
     * Shows the wait dialog on the host activity. Calls while it is already up keep the one dialog.
     */
    protected void showMyProgressBar() {
        if (mProgressBar == null) {
            mProgressBar = new ProgressBarDialog(mContext);
        }
        mProgressBar.show();
    }

    /**
     * Hides the wait dialog. Does nothing when it is not up.
     */
    protected void hideMyProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.hide();
        }
    }
}
