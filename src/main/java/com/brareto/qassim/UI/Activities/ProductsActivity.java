/*
 * Lists one provider's products in a two-column grid that loads more pages as the user scrolls,
 * with pull-to-refresh, a filter sheet and a text search. Every full reload resets currentPage,
 * productsList, isLastPage and isLoading and then calls getAllProducts. This happens on resume, on
 * refresh and when a filter is applied. getAllProducts fetches one page, either the plain list or
 * a filtered search, and passes a successful reply to getMyData. getMyData appends the items,
 * works out whether paging is done and toggles the empty view. The scroll listener reads isLoading
 * and isLastPage to decide whether to ask for the next page.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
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
import com.brareto.qassim.UI.Adapters.MainProductsAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsActivity extends ParentActivity {


    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;


    GridLayoutManager gridLayoutManager;
    MainProductsAdapter mainProductsAdapter;

    /**
     * An empty filterType means no filter is active; providerId comes from the launching intent
     * and scopes both the list and the search.
     */
    String filterType = "" ,providerId;
    /**
     * Stays null for guests, and the request is then sent without an authorization value.
     */
    String userToken = null;
    List<MainProductsModel> productsList;
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.searchText)
    EditText searchText;
    @BindView(R.id.addProduct)
    Button addProduct;
    BottomSheetDialog bottomSheetDialog;
    Button classification;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_products;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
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
        return true;
    }

   @OnClick(R.id.barBack)
    void back(){
       onBackPressed();
       Animatoo.animateSlideDown(mContext);
   }

    @OnClick(R.id.filter)
    void filterSearch(){
        showBottomSheetDialog();
    }

    /**
     * The filter sheet of the search screens. A pick highlights only itself; Apply with a pick
     * reloads this store's list from page 1 with that filter.
     */
    void showBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(R.layout.card_filter_bottom_sheet);
        bottomSheetDialog.setCancelable(true);
        // The two arrays are parallel, so index i pairs a view id with its filter value; a tap on
        // R.id.latest, at index 3, sets "latest".
        final int[] options = {R.id.older, R.id.most_watched, R.id.all, R.id.latest, R.id.special};
        final String[] types = {"old", "most_viewed", "all", "latest", "special"};
        // Each opening builds a new sheet in the layout's default styling, while filterType keeps
        // the last pick from earlier openings.
        for (int i = 0; i < options.length; i++) {
            final String type = types[i];
            bottomSheetDialog.findViewById(options[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterType = type;
                    // Restyles all five options on every tap: the tapped one white on the blue
                    // drawable, the rest accent-coloured on gray.
                    for (int id : options) {
                        TextView option = bottomSheetDialog.findViewById(id);
                        option.setTextColor(getResources().getColor(id == view.getId() ? R.color.colorWhite : R.color.colorAccent));
                        option.setBackground(getResources().getDrawable(id == view.getId() ? R.drawable.button_open_blue : R.drawable.button_gray));
                    }
                }
            });
        }
        classification = bottomSheetDialog.findViewById(R.id.classification);
        classification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
                // With no pick, Apply only closes the sheet and the current list stays as it is.
                if (!filterType.equals("")) {
                    currentPage = 1;
                    productsList.clear();
                    isLastPage = false;
                    isLoading = false;
                    getAllProducts();
                }
            }
        });
        bottomSheetDialog.show();
    }

    @OnClick(R.id.addProduct)
    void addProduct(){
    startActivity(new Intent(mContext,AddNewProductActivity.class));
    Animatoo.animateSwipeRight(mContext);
    }

    @OnClick(R.id.search)
    void doSearch() {
        // checkEditTextError returns true when the field is empty, so an empty query stops here.
        if (Validation.checkEditTextError(searchText, getString(R.string.required)))
            return;
        Intent intent = new Intent(mContext, SearchResultsActivity.class);
        intent.putExtra("searchText", searchText.getText().toString());
        // The extras mark this as a text search limited to this provider.
        intent.putExtra("type", "private");
        intent.putExtra("textOrCode", "text");
        intent.putExtra("provider", providerId);
        startActivity(intent);
        Animatoo.animateZoom(mContext);

    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        productsList.clear();
        isLastPage = false;
        isLoading = false;
        getAllProducts();
    }

    @Override
    protected void initializeComponents() {
        providerId = getIntent().getStringExtra("providerId");
        title.setText(getString(R.string.products));
        productsList = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(mContext,2);
        rvRecycle.setLayoutManager(gridLayoutManager);
        // The adapter starts with the same list object that the activity appends to.
        mainProductsAdapter = new MainProductsAdapter(mContext,productsList,R.layout.rv_card_products);
        rvRecycle.setAdapter(mainProductsAdapter);
        swipeRefresh.setColorSchemeResources(R.color.colorBlue, R.color.colorOpenBlue, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                productsList.clear();
                isLastPage = false;
                isLoading = false;
                getAllProducts();
            }
        });
        rvRecycle.addOnScrollListener(new PaginationGridLayoutScrollListener(gridLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so the listener does not start a second load
                // while this one is pending.
                isLoading = true;
                currentPage += 1;
                getAllProducts();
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

    private void getAllProducts(){

        // The token is read again on each call, with the "Bearer " prefix put in front of the
        // stored JWT.
        if (mSharedPrefManager.getLoginStatus()){
            userToken = "Bearer "+mSharedPrefManager.getUserData().getJwt_token();
        }
        avi.setVisibility(View.VISIBLE);

        //Creating an object of our api interface
        ServicesApi api = RetroWeb.getQassimRetrofit().create(ServicesApi.class);

        //Defining the call: getProducts takes no filter, so a picked filter pages through search
        Call<ProductResponse> call = filterType.equals("") ? api.getProducts(userToken,providerId,currentPage,
                mLanguagePrefManager.getAppLanguage())
                : api.getSearch(null, providerId, filterType, null, currentPage, mLanguagePrefManager.getAppLanguage());

        //calling the api
        call.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful()) {

                    // A "1" value marks success in the body; any other value shows the server's
                    // message instead.
                    if (response.body().getValue().equals("1")) {
                        getMyData(response.body().getData());
                    }else {
                        avi.hide();
                        isLoading = false;
                        // Rolling back the page means the next scroll asks for the same page
                        // again; if page 3 fails, currentPage returns to 2 and the next load asks
                        // for 3 again.
                        if (currentPage > 1) currentPage--;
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
                avi.hide();
                swipeRefresh.setRefreshing(false);
                isLoading = false;
                if (currentPage > 1) currentPage--;
            }
        });

    }
/**
 * Holds the last total_pages value the server reported; it is read only inside getMyData.
 */
private int TOTAL_PAGES;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = 1;

    void getMyData(ProductModel productModel){
        // The add button shows only when the response reports owner 1 for this provider. Search
        // does not report the owner, so a filtered page leaves the button as it is.
        if (filterType.equals("")) {
            if (productModel.getOwner()==1){
                addProduct.setVisibility(View.VISIBLE);
            }else {
                addProduct.setVisibility(View.GONE);
            }
        }
        // TOTAL_PAGES is taken from each reply, so the value from the latest page is the one
        // compared below.
        TOTAL_PAGES = productModel.getPagination().getTotal_pages();
        Log.e("TOTAL_PAGES",String.valueOf(TOTAL_PAGES));
        Log.e("currentPage",String.valueOf(currentPage));

        // With TOTAL_PAGES 3, pages 1 and 2 append and clear isLoading, and page 3 appends in the
        // next branch. A reply of 0 total pages on page 1 falls to the last branch, sets
        // isLastPage and adds nothing.
        if (currentPage < TOTAL_PAGES){
            if (productsList.isEmpty()){
                // productsList becomes the list object from the reply, so later clear and addAll
                // calls work on that list.
                productsList = productModel.getProducts();
                mainProductsAdapter.updateAll(productsList);
            }else {
                productsList.addAll(productModel.getProducts());
                mainProductsAdapter.InsertAll(productModel.getProducts());
            }
            isLoading = false;
        }else if (currentPage == TOTAL_PAGES){
            // When the last page arrives into a non-empty list, isLastPage stays false, so one
            // more scroll asks for page TOTAL_PAGES+1. That reply goes to the last branch, which
            // sets isLastPage and adds no items.
            if (productsList.isEmpty()){

                productsList = productModel.getProducts();
                mainProductsAdapter.updateAll(productsList);
                isLastPage = true;
            }else {
                productsList.addAll(productModel.getProducts());
                mainProductsAdapter.InsertAll(productModel.getProducts());
                isLoading = false;
            }
        }else {
            isLastPage = true;
        }


        avi.hide();
        Log.e("COUNT_SIZE",String.valueOf(productsList.size()));

        // The no-items view is shown only when nothing has been collected across all loaded pages.
        if (productsList.size()==0){
            layNoItem.setVisibility(View.VISIBLE);
            avi.hide();
        }else {
            layNoItem.setVisibility(View.GONE);
            avi.hide();
        }


}




}
