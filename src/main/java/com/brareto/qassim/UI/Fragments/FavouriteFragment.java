/*
 * Shows the stored user's favourites grouped by menu: a horizontal strip of menus at the top, and
 * a paged vertical list of the selected menu's favourites below it. onResume resets the paging
 * state and calls getMyMenus. When the network is available, getMyMenus fetches the menus with the
 * user's JWT and then loads the first menu's favourites through getFavourite. Tapping a menu
 * resets paging and loads that menu instead, and scrolling the list fetches further pages.
 * currentPage, isLoading, isLastPage, TOTAL_PAGES and menuId are shared by these paths and decide
 * whether another page is requested and how its items reach the adapter.
 */
package com.brareto.qassim.UI.Fragments;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brareto.qassim.Base.BaseFragment;
import com.brareto.qassim.Listeners.OnItemClickListener;
import com.brareto.qassim.Listeners.PaginationScrollListener;
import com.brareto.qassim.Models.FavoritesMenuResponse;
import com.brareto.qassim.Models.FavouriteMainModel;
import com.brareto.qassim.Models.FavouriteResponse;
import com.brareto.qassim.Models.MainCategoriesModel;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.FavouriteAdapter;
import com.brareto.qassim.UI.Adapters.MenusFavrouiteAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteFragment extends BaseFragment  implements OnItemClickListener {
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.rv_favourite)
    RecyclerView rvFavourite;
    @BindView(R.id.lay_no_internet)
    RelativeLayout lay_no_internet;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.avi_menu)
    AVLoadingIndicatorView aviMenu;
    @BindView(R.id.avi_favourite)
    AVLoadingIndicatorView aviFavourite;
    @BindView(R.id.noMenu)
    TextView noMenu;
    @BindView(R.id.noFavourite)
    TextView noFavourite;
    private LinearLayoutManager linearLayoutManager;
    private FavouriteAdapter favouriteAdapter;
    private MenusFavrouiteAdapter menusAdapter;
    private List<FavouriteMainModel> favouriteList = new ArrayList<>();
    private List<MainCategoriesModel> menusList = new ArrayList<>();
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Total page count from the last non-empty favourites response; it is compared with
     * currentPage to choose how each page is handled.
     */
    private int TOTAL_PAGES;
    /**
     * 1-based number of the last requested page. loadMoreItems raises it before its request, and a
     * refused request lowers it again.
     */
    private int currentPage = 1;
    /**
     * Id of the menu whose favourites are shown. It is set to the first menu after the menus load,
     * changed by onItemClick and reused by loadMoreItems.
     */
    private String menuId;
    @Override
    public void onResume() {
        super.onResume();
        // favouriteList is cleared before any request, so the first page arrives while it is empty
        // and takes the updateAll branch.
        currentPage=1;
        favouriteList.clear();
        isLastPage=false;
        isLoading=false;
        rvMenu.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        menusAdapter = new MenusFavrouiteAdapter(mContext,menusList,R.layout.rv_card_text_categories);
        menusAdapter.setOnItemClickListener(this);
        rvMenu.setAdapter(menusAdapter);
        getMyMenus();

    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_favourite;
    }

    @Override
    protected void initializeComponents(View view) {
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvFavourite.setLayoutManager(linearLayoutManager);
        favouriteAdapter = new FavouriteAdapter(mContext,favouriteList,R.layout.rv_card_my_favourite);
        rvFavourite.setAdapter(favouriteAdapter);
        // The listener calls loadMoreItems only while isLoading and isLastPage are both false.
        // isLoading stays true until a page below TOTAL_PAGES, or a refusal, comes back.
        rvFavourite.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before currentPage is raised and the request sent, so further
                // scroll events cannot request the same page again.
                isLoading = true;
                currentPage += 1;
                getFavourite(menuId);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

    }

    private void getMyMenus() {
        // With no network no request is sent; content is hidden and the no-internet layout stays
        // until the next onResume.
        if (CommonUtil.isNetworkAvailable(mContext)) {
        aviMenu.show();
        Call<FavoritesMenuResponse> call = RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getFavoriteMenus("Bearer "+mSharedPrefManager.getUserData().getJwt_token());
        call.enqueue(new Callback<FavoritesMenuResponse>() {
            @Override
            public void onResponse(Call<FavoritesMenuResponse> call, Response<FavoritesMenuResponse> response) {
                aviMenu.hide();
                // Any HTTP response, even one with an error status, brings content back and hides
                // the no-internet layout.
                content.setVisibility(View.VISIBLE);
                lay_no_internet.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")){
                        if (response.body().getData().size() != 0){
                            // menusList is replaced with the response list, which onItemClick
                            // later indexes by position. The first menu is then selected and its
                            // favourites loaded.
                            menusList = response.body().getData();
                            menusAdapter.updateAll(menusList);
                             menuId = String.valueOf(menusList.get(0).getId());
                            getFavourite(menuId);
                        }else noMenu.setVisibility(View.VISIBLE);
                    }else CommonUtil.makeToast(mContext,response.body().getMsg());
                }
            }
            @Override
            public void onFailure(Call<FavoritesMenuResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                aviMenu.hide();
                content.setVisibility(View.GONE);
                lay_no_internet.setVisibility(View.VISIBLE);
            }});

    }else {content.setVisibility(View.GONE);
            lay_no_internet.setVisibility(View.VISIBLE);
        }
    }

    private void getFavourite(String id) {
        // The spinner is made visible for every request, whether it is the first page or a later
        // one.
        aviFavourite.setVisibility(View.VISIBLE);
        aviFavourite.show();
        Call<FavouriteResponse> call = RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getMyFavourite("Bearer "+mSharedPrefManager.getUserData().getJwt_token(),id);
        call.enqueue(new Callback<FavouriteResponse>() {
            @Override
            public void onResponse(Call<FavouriteResponse> call, Response<FavouriteResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")){
                        // An empty item list shows noFavourite and leaves the paging flags
                        // unchanged.
                        if (response.body().getData().getItems().size() != 0){
                            noFavourite.setVisibility(View.GONE);
                            TOTAL_PAGES = response.body().getData().getPagination().getTotal_pages();
                            // With TOTAL_PAGES 3, pages 1 and 2 take this branch and clear
                            // isLoading so scrolling can fetch the next page. Page 3 takes the
                            // equality branch. A currentPage above 3 only sets isLastPage, and its
                            // items are not added.
                            if (currentPage <TOTAL_PAGES){
                                // An empty favouriteList means the first page after a reset, so
                                // the adapter's content is replaced; later pages are appended with
                                // InsertAll.
                                if (favouriteList.isEmpty()) {
                                    favouriteAdapter.updateAll(response.body().getData().getItems());
                                }else {
                                    favouriteAdapter.InsertAll(response.body().getData().getItems());
                                }
                                isLoading = false;
                            }else if (currentPage == TOTAL_PAGES){
                                // A one-page result (currentPage 1, TOTAL_PAGES 1) lands here with
                                // an empty list and is marked as the last page at once, so the
                                // scroll listener never asks for page 2.
                                if (favouriteList.isEmpty()) {
                                    favouriteAdapter.updateAll(response.body().getData().getItems());
                                    isLastPage = true;
                                }else {
                                    favouriteAdapter.InsertAll(response.body().getData().getItems());
                                }
                            }else isLastPage=true;
                            aviFavourite.hide();

                        }else {
                            aviFavourite.hide();
                            noFavourite.setVisibility(View.VISIBLE);}
                    }else {
                        // A refused page undoes the increase from loadMoreItems, so the next
                        // scroll retries it. For example, a refused page 3 sets currentPage back
                        // to 2, and the next loadMoreItems asks for 3 again; page 1 is never
                        // lowered.
                        aviFavourite.hide();
                        isLoading = false;
                        if (currentPage > 1) currentPage--;
                        CommonUtil.makeToast(mContext,response.body().getMsg());
                    }
                }else {
                    // A non-success HTTP status is handled like a refusal, but the toast shows the
                    // connection_error string instead of a server message.
                    aviFavourite.hide();
                    isLoading = false;
                    if (currentPage > 1) currentPage--;
                    CommonUtil.makeToast(mContext, R.string.connection_error);
                }
            }
            @Override
            public void onFailure(Call<FavouriteResponse> call, Throwable t) {
                // On a transport failure only the spinner is hidden; currentPage and isLoading
                // keep the values loadMoreItems gave them.
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                aviFavourite.hide();
            }});

    }

    @Override
    public void onItemClick(View view, int position) {
        currentPage=1;
        favouriteList.clear();
        favouriteAdapter.notifyDataSetChanged();
        isLastPage=false;
        isLoading=false;
        // position indexes menusList, which holds the list from the last menus response, the same
        // list given to menusAdapter.updateAll.
        menuId = String.valueOf(menusList.get(position).getId());
        Log.e("<<<menuId", menuId);
        getFavourite(menuId);
    }
}
