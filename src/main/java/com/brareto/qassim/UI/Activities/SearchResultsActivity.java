/*
 * Searches products by text, with an optional provider and sort filter, and shows the results in a
 * two-column grid that loads further pages as the user scrolls. Every request goes through
 * searchAction, which calls the search service with the current text, provider, filter and page.
 * Its response reaches getMyData, which replaces or appends the adapter's items and updates the
 * paging flags. The search button, keyboard search key, swipe refresh and filter sheet each reset
 * currentPage, isLastPage, isLoading and the list before calling searchAction, so results of
 * different queries are not mixed. The scroll listener reads isLoading and isLastPage to decide
 * whether to ask for the next page.
 */
package com.brareto.qassim.UI.Activities;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Listeners.PaginationGridLayoutScrollListener;
import com.brareto.qassim.Models.MainProductsModel;
import com.brareto.qassim.Models.ProductModel;
import com.brareto.qassim.Models.ProductResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.SearchAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultsActivity extends ParentActivity {

    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.searchText)
    EditText searchEditText;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    /**
     * Built again each time the filter sheet opens, and the option views below are looked up from
     * the newest sheet.
     */
    BottomSheetDialog bottomSheetDialog;
    Button classification;
    /**
     * Filter options in the sheet. The picked one is drawn white on blue and the rest gray.
     */
    TextView older, most_watched, all, latest, special;
    /**
     * filterType starts empty, and empty means no filter was picked. Pages fetched later by
     * scrolling keep the chosen filter.
     */
    String searchText, type, providerId,textOrCode, filterType = "";
    SearchAdapter searchAdapter;
    /**
     * Items shown so far. After a first page arrives it refers to the list returned by the model,
     * not the one created in initializeComponents.
     */
    List<MainProductsModel> productsList;
    GridLayoutManager gridLayoutManager;
    /**
     * Set while a scroll-triggered page is in flight so the listener does not ask again. It is
     * cleared when a page is appended or the request fails.
     */
    private boolean isLoading = false;
    /**
     * Set once a page at or past TOTAL_PAGES is handled, and it stops scroll loading until a new
     * search resets it.
     */
    private boolean isLastPage = false;
    /**
     * 1-based page number sent to the service.
     */
    private int currentPage = 1;
    /**
     * Total page count from the latest response's pagination.
     */
    private int TOTAL_PAGES;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_results;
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
        return true;
    }

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.filter)
    void filterSearch() {
        showBottomSheetDialog();
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.search_result));
        productsList = new ArrayList<>();
        // searchText is the initial query. type decides whether providerId is kept, and textOrCode
        // decides whether the query appears in the search box.
        searchText = getIntent().getStringExtra("searchText");
        type = getIntent().getStringExtra("type");
        providerId = getIntent().getStringExtra("provider");
        textOrCode = getIntent().getStringExtra("textOrCode");

        // Only for "text" is the query copied into the box. Otherwise the box starts empty, yet
        // searchText still drives the first request, and a later doSearch reads the box.
        if (textOrCode.equals("text")){
        searchEditText.setText(searchText);}

        // The same layout manager is also handed to the pagination listener below.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvRecycle.setLayoutManager(gridLayoutManager);

        // The adapter starts with the same empty list object; later pages reach it through
        // updateAll and InsertAll.
        searchAdapter = new SearchAdapter(mContext, productsList, R.layout.rv_card_products);
        rvRecycle.setAdapter(searchAdapter);

        // First page loads at once with the query from the intent.
        searchAction();

        swipeRefresh.setColorSchemeResources(R.color.colorBlue, R.color.colorOpenBlue,
                R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 with the same searchText and filter. Clearing
                // the list makes getMyData treat the reply as a first page.
                currentPage = 1;
                isLastPage = false;
                isLoading = false;
                productsList.clear();
                {
                    searchAction();
                }

            }
        });
        rvRecycle.addOnScrollListener(new PaginationGridLayoutScrollListener(gridLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The page number moves ahead before the response arrives. A failed request steps
                // it back and lowers isLoading, so the next scroll asks for the same page.
                currentPage += 1;
                searchAction();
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

        // The keyboard search key acts like the search button, and other editor actions are left
        // to default handling.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        });
    }

    /**
     * Starts a new query from the box text, keeping the current filter. The paging reset and the
     * cleared list must come before searchAction so the first reply replaces the old results
     * rather than being appended.
     */
    @OnClick(R.id.search)
    void doSearch() {
        currentPage = 1;
        isLastPage = false;
        isLoading = false;
        productsList.clear();
        Log.e("<<<<listtt", productsList.toString());
        searchText = searchEditText.getText().toString();
        searchAction();
    }

    void searchAction() {
        // Provider is sent only for type "private". For any other type the field itself is set to
        // null, so it stays null for every later page too.
        if (!type.equals("private")){
            providerId = null;
        }
        // Shows the loading indicator and hides both empty-state views before the request, and
        // each reply path hides the indicator again.
        avi.setVisibility(View.VISIBLE);
        layNoItem.setVisibility(View.GONE);
        layNoInternet.setVisibility(View.GONE);
        // Arguments in order are the query, the provider or null, the filter (empty when none is
        // picked), a null fourth value, the page number and the app language. Retrofit runs the
        // call in the background and delivers callbacks on the main thread, so they can touch
        // views.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getSearch(searchText, providerId, filterType, null, currentPage, mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                swipeRefresh.setRefreshing(false);
                // An HTTP success still needs value "1" in the body before its data is used.
                // Otherwise the body's message is shown as a toast.
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        getMyData(response.body().getData());
                    } else {
                        avi.hide();
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                } else {
                    avi.hide();
                    isLoading = false;
                    if (currentPage > 1) currentPage--;
                    CommonUtil.makeToast(mContext, R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                swipeRefresh.setRefreshing(false);
                avi.hide();
                isLoading = false;
                if (currentPage > 1) currentPage--;
            }
        });
    }

    /**
     * Handles one page of results. The first page of a query replaces the adapter content, and
     * later pages are appended. Comparing currentPage with TOTAL_PAGES sets the paging flags.
     */
    void getMyData(ProductModel model) {
        TOTAL_PAGES = model.getPagination().getTotal_pages();
        Log.e("TOTAL_PAGES", String.valueOf(TOTAL_PAGES));
        Log.e("currentPage", String.valueOf(currentPage));
        // Worked example with TOTAL_PAGES = 3: pages 1 and 2 append and clear isLoading. Page 3
        // appends and sets isLastPage, so scrolling requests nothing more. A page beyond the
        // total lands in the final branch, which only sets isLastPage and adds nothing.
        if (currentPage < TOTAL_PAGES) {

            // An empty list marks the first page of a query, so the adapter is replaced through
            // updateAll. A non-empty list means a later page, whose items are added with
            // InsertAll.
            if (productsList.isEmpty()) {
                // From here productsList is the model's own list, so later addAll calls grow that
                // list.
                productsList = model.getProducts();
                searchAdapter.updateAll(model.getProducts());
            } else {
                productsList.addAll(model.getProducts());
                searchAdapter.InsertAll(model.getProducts());
            }
            isLoading = false;
        } else if (currentPage == TOTAL_PAGES) {
            if (productsList.isEmpty()) {
                productsList = model.getProducts();
                searchAdapter.updateAll(model.getProducts());
                // A result of a single page is complete after this one, so scrolling loads nothing
                // more.
                isLastPage = true;
            } else {
                productsList.addAll(model.getProducts());
                searchAdapter.InsertAll(model.getProducts());
                isLoading = false;
                isLastPage = true;
            }

        } else {
            isLastPage = true;
        }
        avi.hide();
        Log.e("COUNT_SIZE", String.valueOf(productsList.size()));

        // Shows the no-items view, over an emptied adapter, when the list is still empty after a
        // page has been handled.
        if (productsList.size() == 0) {
            searchAdapter.updateAll(productsList);
            layNoItem.setVisibility(View.VISIBLE);
            avi.hide();
        } else {
            layNoItem.setVisibility(View.GONE);
            avi.hide();
        }
    }

    /**
     * Builds a new filter sheet on every call. Tapping an option only records filterType and
     * highlights it, and the classification button applies it.
     */
    void showBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(R.layout.card_filter_bottom_sheet);
        bottomSheetDialog.setCancelable(true);
        older = bottomSheetDialog.findViewById(R.id.older);
        most_watched = bottomSheetDialog.findViewById(R.id.most_watched);
        all = bottomSheetDialog.findViewById(R.id.all);
        latest = bottomSheetDialog.findViewById(R.id.latest);
        special = bottomSheetDialog.findViewById(R.id.special);

        older.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option stores its filter value and recolors all five views, so one appears
                // selected. A reopened sheet starts from the layout's own colors while filterType
                // keeps the last choice.
                filterType = "old";
                older.setTextColor(getResources().getColor(R.color.colorWhite));
                older.setBackground(getResources().getDrawable(R.drawable.button_open_blue));
                most_watched.setTextColor(getResources().getColor(R.color.colorAccent));
                most_watched.setBackground(getResources().getDrawable(R.drawable.button_gray));

                all.setTextColor(getResources().getColor(R.color.colorAccent));
                all.setBackground(getResources().getDrawable(R.drawable.button_gray));

                latest.setTextColor(getResources().getColor(R.color.colorAccent));
                latest.setBackground(getResources().getDrawable(R.drawable.button_gray));

                special.setTextColor(getResources().getColor(R.color.colorAccent));
                special.setBackground(getResources().getDrawable(R.drawable.button_gray));
            }
        });
        most_watched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterType = "most_viewed";
                older.setTextColor(getResources().getColor(R.color.colorAccent));
                older.setBackground(getResources().getDrawable(R.drawable.button_gray));

                most_watched.setTextColor(getResources().getColor(R.color.colorWhite));
                most_watched.setBackground(getResources().getDrawable(R.drawable.button_open_blue));

                all.setTextColor(getResources().getColor(R.color.colorAccent));
                all.setBackground(getResources().getDrawable(R.drawable.button_gray));

                latest.setTextColor(getResources().getColor(R.color.colorAccent));
                latest.setBackground(getResources().getDrawable(R.drawable.button_gray));

                special.setTextColor(getResources().getColor(R.color.colorAccent));
                special.setBackground(getResources().getDrawable(R.drawable.button_gray));
            }
        });
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterType = "all";
                older.setTextColor(getResources().getColor(R.color.colorAccent));
                older.setBackground(getResources().getDrawable(R.drawable.button_gray));

                most_watched.setTextColor(getResources().getColor(R.color.colorAccent));
                most_watched.setBackground(getResources().getDrawable(R.drawable.button_gray));

                all.setTextColor(getResources().getColor(R.color.colorWhite));
                all.setBackground(getResources().getDrawable(R.drawable.button_open_blue));

                latest.setTextColor(getResources().getColor(R.color.colorAccent));
                latest.setBackground(getResources().getDrawable(R.drawable.button_gray));

                special.setTextColor(getResources().getColor(R.color.colorAccent));
                special.setBackground(getResources().getDrawable(R.drawable.button_gray));
            }
        });
        latest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterType = "latest";
                older.setTextColor(getResources().getColor(R.color.colorAccent));
                older.setBackground(getResources().getDrawable(R.drawable.button_gray));

                most_watched.setTextColor(getResources().getColor(R.color.colorAccent));
                most_watched.setBackground(getResources().getDrawable(R.drawable.button_gray));

                all.setTextColor(getResources().getColor(R.color.colorAccent));
                all.setBackground(getResources().getDrawable(R.drawable.button_gray));

                latest.setTextColor(getResources().getColor(R.color.colorWhite));
                latest.setBackground(getResources().getDrawable(R.drawable.button_open_blue));

                special.setTextColor(getResources().getColor(R.color.colorAccent));
                special.setBackground(getResources().getDrawable(R.drawable.button_gray));
            }
        });
        special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterType = "special";
                older.setTextColor(getResources().getColor(R.color.colorAccent));
                older.setBackground(getResources().getDrawable(R.drawable.button_gray));

                most_watched.setTextColor(getResources().getColor(R.color.colorAccent));
                most_watched.setBackground(getResources().getDrawable(R.drawable.button_gray));

                all.setTextColor(getResources().getColor(R.color.colorAccent));
                all.setBackground(getResources().getDrawable(R.drawable.button_gray));

                latest.setTextColor(getResources().getColor(R.color.colorAccent));
                latest.setBackground(getResources().getDrawable(R.drawable.button_gray));

                special.setTextColor(getResources().getColor(R.color.colorWhite));
                special.setBackground(getResources().getDrawable(R.drawable.button_open_blue));
            }
        });

        classification = bottomSheetDialog.findViewById(R.id.classification);

        classification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("###searchType", filterType);
                // The sheet closes on every tap. A new search runs only once some option has been
                // picked, using the same reset as doSearch but the stored searchText rather than
                // the box text.
                bottomSheetDialog.cancel();
                if (!filterType.equals("")) {
                    currentPage = 1;
                    isLastPage = false;
                    isLoading = false;
                    productsList.clear();
                    Log.e("<<<<listtt", productsList.toString());
                    searchAction();
                }
            }


        });
        bottomSheetDialog.show();
    }
}
