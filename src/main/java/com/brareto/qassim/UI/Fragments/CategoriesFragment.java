/*
 * Shows the main categories in a three-column grid, loaded from the categories endpoint in the app
 * language the user has chosen. initializeComponents gives the grid an adapter over
 * categoriesList, connects pull-to-refresh to getCategories and sends the first request. Each
 * request shows the avi spinner. Its callback hides the spinner and stops the refresh animation,
 * then fills the adapter, shows the empty layout, or shows the server's message as a toast when
 * the value field is not "1".
 */
package com.brareto.qassim.UI.Fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brareto.qassim.Base.BaseFragment;
import com.brareto.qassim.Models.CategoriesResponse;
import com.brareto.qassim.Models.MainCategoriesModel;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.MainCategoriesAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesFragment  extends BaseFragment {
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    /**
     * Starts empty and is passed to the adapter when the adapter is created; fetched categories
     * reach the screen through categoriesAdapter.updateAll.
     */
    List<MainCategoriesModel> categoriesList = new ArrayList<>();
    MainCategoriesAdapter categoriesAdapter;
    @Override
    protected boolean isRecycle() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_categories;
    }

    @Override
    protected void initializeComponents(View view) {
        // Three columns per row, so twelve categories fill four rows.
        rvRecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
        categoriesAdapter = new MainCategoriesAdapter(mContext,categoriesList,R.layout.rv_card_text_categories);
        rvRecycle.setAdapter(categoriesAdapter);
        swipeRefresh.setColorSchemeResources(R.color.colorBlue, R.color.colorOpenBlue, R.color.colorPrimary);
        // Pull-to-refresh sends the same request again; onResponse or onFailure stops the refresh
        // animation.
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getCategories();
                    }
                }
        );
        getCategories();
    }
    /**
     * The call is enqueued, so this method returns at once and the results arrive later in the
     * callback.
     */
    void getCategories() {
        avi.setVisibility(View.VISIBLE);
        Call<CategoriesResponse> call = RetroWeb.getQassimRetrofit().create(ServicesApi.class)
              .getCategories(mLanguagePrefManager.getAppLanguage());
        {
            call.enqueue(new Callback<CategoriesResponse>() {
                @Override
                public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                    // A response of any status hides both spinners, so neither stays on once the
                    // server has answered.
                    swipeRefresh.setRefreshing(false);
                    avi.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // A successful HTTP status is not enough: the body's value must equal "1".
                        // Any other value shows the body's msg as a toast and leaves the grid as
                        // it was.
                        if (response.body().getValue().equals("1")){
                            // An empty list shows layNoItem in place of rvRecycle; a non-empty
                            // list goes to the adapter and shows rvRecycle again.
                            if (response.body().getData().size() != 0){
                                categoriesAdapter.updateAll(response.body().getData());
                                rvRecycle.setVisibility(View.VISIBLE);
                                layNoItem.setVisibility(View.GONE);
                            }
                            else{
                                rvRecycle.setVisibility(View.GONE);
                                layNoItem.setVisibility(View.VISIBLE);}

                        }else CommonUtil.makeToast(mContext,response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                    // Network and conversion failures go to CommonUtil.handleException, and the
                    // grid keeps what it last showed.
                    CommonUtil.handleException(mContext, t);
                    t.printStackTrace();
                    swipeRefresh.setRefreshing(false);
                    avi.setVisibility(View.GONE);
                }
            });

        }
    }
}
