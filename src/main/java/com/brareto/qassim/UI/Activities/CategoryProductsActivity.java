/*
 * Lists the products of one category in a two-column grid. The products are fetched page by page
 * from the search endpoint and narrowed by the search box text and a sort option chosen in a
 * bottom sheet. Every load goes through searchAction, which sends the current text, filterType,
 * categoryId and currentPage. A reply whose value is "1" goes to getMyData, which replaces or
 * extends productsList and updates the adapter. Pull-to-refresh, the search button or keyboard
 * action, and confirming a filter all reset currentPage to 1, clear both paging flags and empty
 * the list before calling searchAction. The scroll listener instead advances currentPage to fetch
 * the next page.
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

/**
 * isRecycle returns true here; rvRecycle, swipeRefresh, layNoItem and layNoInternet used below are
 * not declared in this class and come from ParentActivity.
 */
public class CategoryProductsActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.searchText)
    EditText searchEditText;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    /**
     * Sort option sent with every search; it is empty until an option is tapped in the filter
     * sheet and, being a field, is kept after the sheet closes, so later refreshes and pages reuse
     * it.
     */
    String filterType = "";
    SearchAdapter searchAdapter;
    GridLayoutManager gridLayoutManager;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Read from the launching intent's "categoryId" extra and sent with every request to limit
     * results to that category.
     */
    String categoryId;
    TextView older, most_watched, all, latest, special;
    Button classification;
    /**
     * Backing list for the grid; getMyData can point this field at the list from a response rather
     * than copying into it, so a later clear() empties that list.
     */
    List<MainProductsModel> productsList = new ArrayList<>();
    String searchText;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page count from the most recent reply's pagination, compared with currentPage in getMyData.
     */
    private int TOTAL_PAGES;
    /**
     * 1-based number of the page last requested; raised by the scroll listener and stepped back
     * when a request fails.
     */
    private int currentPage = 1;

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_category_products;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputType() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        return true;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.products));
        categoryId = getIntent().getStringExtra("categoryId");
        Log.e("<<<categoryId", categoryId);
        // Two products per row.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvRecycle.setLayoutManager(gridLayoutManager);
        // The adapter is created with productsList; later loads reach it through updateAll or
        // InsertAll.
        searchAdapter = new SearchAdapter(mContext, productsList, R.layout.rv_card_products);
        rvRecycle.setAdapter(searchAdapter);
        // First load: page 1 with the search box text as it stands and an empty filter.
        searchAction();
        swipeRefresh.setColorSchemeResources(R.color.colorBlue,
                R.color.colorOpenBlue,
                R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page and paging flags are reset and the list cleared before the request, so
                // page 1 of the response replaces the old content instead of being appended to it.
                currentPage = 1;
                isLastPage = false;
                isLoading = false;
                productsList.clear();
                searchAction();
            }
        });
        // The pagination listener reads the two paging flags through the isLastPage() and
        // isLoading() overrides below.
        rvRecycle.addOnScrollListener(new PaginationGridLayoutScrollListener(gridLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is raised before the page number advances, so further scrolling does
                // not fire again while this request is in flight. getMyData lowers it when rows
                // arrive; a failed request lowers it and steps the page back.
                isLoading = true;
                currentPage++;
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

        // The keyboard's search key runs the same reset-and-search as the search button; other
        // actions return false so they get their default handling.
        searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.filter)
    void filterSearch() {
        showBottomSheetDialog();
    }

    /**
     * Starts a fresh query: page 1, both flags cleared and the list emptied, so getMyData treats
     * the reply as a first page and replaces the grid instead of appending.
     */
    @OnClick(R.id.search)
    void doSearch() {
        currentPage = 1;
        isLastPage = false;
        isLoading = false;
        productsList.clear();
        Log.e("<<<<listtt", productsList.toString());
        searchAction();
    }

    /**
     * Shared request path for every load. It shows the loading indicator and hides the no-items
     * and no-internet layouts first, so an old empty state does not stay behind new results; the
     * second query argument is always null here.
     */
    void searchAction() {
        avi.setVisibility(View.VISIBLE);
        layNoItem.setVisibility(View.GONE);
        layNoInternet.setVisibility(View.GONE);
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getSearch(searchEditText.getText().toString(), null, filterType, categoryId, currentPage, mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<ProductResponse>() {
                    @Override
                    public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                        // The refresh spinner stops on any response, whether or not it holds data.
                        swipeRefresh.setRefreshing(false);
                        if (response.isSuccessful()) {
                            // A body value of "1" means success; any other value shows the
                            // server's message and leaves the list as it was.
                            if (response.body().getValue().equals("1")) {
                                getMyData(response.body().getData());
                            } else {
                                avi.hide();
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        } else {
                            avi.hide();
                            isLoading = false;
                            // Stepping back makes the next scroll ask for the same page again; a
                            // failed page 3 leaves currentPage at 2, and page 1 is never
                            // decremented.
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
     * Merges one page of results, choosing the case by comparing currentPage with the total. With
     * TOTAL_PAGES 3: page 1 arrives into an empty list and replaces it; page 2 is appended and
     * isLoading drops; page 3 equals the total, is appended and sets isLastPage. A page number
     * above the total only sets isLastPage and adds nothing.
     */
    void getMyData(ProductModel productModel) {
        Log.e("hhhhhhhhhhhhhhhhhhhhh", "CategoryProductsActivity");
        TOTAL_PAGES = productModel.getPagination().getTotal_pages();
        Log.e("TOTAL_PAGES", String.valueOf(TOTAL_PAGES));
        Log.e("currentPage", String.valueOf(currentPage));
        if (productModel.getProducts().size() != 0) {
            if (currentPage < TOTAL_PAGES) {
                // An empty list means this is the first page of a fresh query, so the adapter gets
                // the whole list; otherwise only the new rows are inserted.
                if (productsList.isEmpty()) {
                    // The field now refers to the reply's own list.
                    productsList = productModel.getProducts();
                    searchAdapter.updateAll(productsList);
                } else {
                    productsList.addAll(productModel.getProducts());
                    searchAdapter.InsertAll(productModel.getProducts());
                }
                isLoading = false;
            } else {
                // The last page is still shown before isLastPage is set.
                if (currentPage == TOTAL_PAGES) {
                    if (productsList.isEmpty()) {
                        productsList = productModel.getProducts();
                        searchAdapter.updateAll(productsList);
                        isLastPage = true;
                    } else {
                        productsList.addAll(productModel.getProducts());
                        searchAdapter.InsertAll(productModel.getProducts());
                        isLoading = false;
                        isLastPage = true;
                    }
                } else {
                    isLastPage = true;
                }
            }
            avi.hide();
        } else {
            // An empty page shows the no-items layout, and empties the adapter, only when the list
            // was cleared for a new search, so earlier pages stay visible.
            if (productsList.isEmpty()) {
                searchAdapter.updateAll(productsList);
                layNoItem.setVisibility(View.VISIBLE);
            }
            avi.hide();
        }
    }

    /**
     * Builds a new filter sheet on every call, so its highlight starts from the layout while
     * filterType keeps the last choice. Each of the five options sets filterType to its own value,
     * paints itself white on blue and paints the other four gray.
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
        // Confirm button: it always closes the sheet, but reloads only if an option has been
        // chosen; the reload starts again from page 1 with an emptied list.
        classification = bottomSheetDialog.findViewById(R.id.classification);
        classification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("###searchType", filterType);
                bottomSheetDialog.cancel();
                // filterType stays "" until an option is tapped, so confirming with nothing chosen
                // only closes the sheet.
                if (!filterType.equals("")) {
                    currentPage = 1;
                    isLastPage = false;
                    isLoading = false;
                    productsList.clear();
                    searchAction();
                }
            }
        });
        bottomSheetDialog.show();
    }
}
