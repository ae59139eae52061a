/*
 * Builds the home screen. Each resume sends one request with the signed-in token, if there is one,
 * and the app language. A successful reply fills a banner slider and four horizontal lists:
 * categories, products, special offers and most viewed items. A failed call, or no network, swaps
 * the content layout for the no-internet layout. A typed search and a scanned barcode both open
 * the search results screen with the same extras, except textOrCode. getImageSlider creates the
 * slider's auto-advance timer during a load and onPause cancels it, so the two share the timer
 * field.
 */
package com.brareto.qassim.UI.Fragments;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.BaseFragment;
import com.brareto.qassim.Models.MainCategoriesModel;
import com.brareto.qassim.Models.MainOffersModel;
import com.brareto.qassim.Models.MainProductsModel;
import com.brareto.qassim.Models.MainResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.AnyOrientationCaptureActivity;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.SearchResultsActivity;
import com.brareto.qassim.UI.Adapters.MainCategoriesAdapter;
import com.brareto.qassim.UI.Adapters.MainOffersAdapter;
import com.brareto.qassim.UI.Adapters.MainProductsAdapter;
import com.brareto.qassim.UI.Adapters.SliderHomeAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragment extends BaseFragment {
    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.rv_offers)
    RecyclerView rvOffers;
    @BindView(R.id.rv_most_view)
    RecyclerView rvMostView;
    @BindView(R.id.sliderVp)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    DotsIndicator indicator;
    @BindView(R.id.lay_no_internet)
    RelativeLayout lay_no_internet;
    @BindView(R.id.lay_content)
    LinearLayout lay_content;
    @BindView(R.id.searchText)
    EditText searchText;
    @BindView(R.id.offerText)
    TextView offerText;
    @BindView(R.id.specialOfferText)
    TextView specialOfferText;
    @BindView(R.id.mostViewedText)
    TextView mostViewedText;
    /**
     * Runs the timer's page turns on the thread that created it, the main thread during a load.
     * The Timer fires on its own thread, and the ViewPager must be changed on the main thread.
     */
    private Handler handler;
    private Timer timer;
    private SliderHomeAdapter sliderHomeAdapter;
    /**
     * Static, so every MainFragment instance shares it and it outlives any one of them. It is the
     * next page the slider moves to.
     */
    private static int currentPage;
    /**
     * Banner count from the latest load, read by the runnable each time it fires.
     */
    private static int NUM_PAGES;

    private ArrayList<String> slidImages = new ArrayList<>();
    /**
     * Stays null for guests, and the request is then sent with a null token. Once set, it is only
     * reassigned when the login status is true.
     */
    private String userToken = null;

    /**
     * These start empty and back the adapters created in initializeComponents. Each successful
     * load replaces them with the response's lists and hands them to the adapters through
     * updateAll.
     */
    List<MainCategoriesModel> categoriesList = new ArrayList<>();
    MainCategoriesAdapter mainCategoriesAdapter;
    MainOffersAdapter mainOffersAdapter;
    List<MainProductsModel> productsList = new ArrayList<>();
    MainProductsAdapter mainProductsAdapter;
    List<MainProductsModel> mostViewedList = new ArrayList<>();
    MainProductsAdapter mostViewedAdapter;

    /**
     * Holds the response's offers list. The offers RecyclerView gets a new adapter built straight
     * from the response instead.
     */
    List<MainOffersModel> mainOffersModelList = new ArrayList<>();

    /**
     * Called from the search button and from the keyboard's search action. If
     * Validation.checkEditTextError returns true for the field, nothing is started.
     */
    @OnClick(R.id.search)
    void doSearch() {
        if (Validation.checkEditTextError(searchText, getString(R.string.required))) {
            return;
        }
        Intent intent = new Intent(mContext, SearchResultsActivity.class);
        // The extras type public, provider 0 and textOrCode text describe a typed search.
        // onActivityResult sends the same keys with textOrCode set to code.
        intent.putExtra("searchText", searchText.getText().toString());
        intent.putExtra("type", "public");
        intent.putExtra("textOrCode", "text");
        intent.putExtra("provider", "0");
        startActivity(intent);
        Animatoo.animateZoom(mContext);
    }

    @OnClick(R.id.camera)
    void scanQrCode() {
        // forSupportFragment sends the scan result back to this fragment's onActivityResult. The
        // scanner asks only for one-dimensional barcode formats, with orientation unlocked, camera
        // 0, no beep and no saved barcode image.
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setCaptureActivity(AnyOrientationCaptureActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setPrompt("Scanning");
        integrator.setOrientationLocked(false);
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that did not come from the scanner; those
        // go to super. A non-null result with null contents is a cancelled scan and only gets
        // logged.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                // Applies the saved app language through CommonUtil.setConfig before the search
                // screen starts.
                CommonUtil.setConfig(mLanguagePrefManager.getAppLanguage(), mContext);
                Log.e("Scan", "Scanned");
                Log.e("ScanNumber", result.getContents());
                Intent searchIntent = new Intent(mContext, SearchResultsActivity.class);
                searchIntent.putExtra("searchText", result.getContents());
                searchIntent.putExtra("type", "public");
                searchIntent.putExtra("textOrCode", "code");
                searchIntent.putExtra("provider", "0");
                startActivity(searchIntent);
                Animatoo.animateZoom(mContext);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void initializeComponents(View view) {
        // All four lists scroll horizontally. Products and most viewed use the same adapter class
        // with different card layouts.
        rvCategories.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvProducts.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvOffers.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvMostView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mainCategoriesAdapter = new MainCategoriesAdapter(mContext, categoriesList, R.layout.rv_card_text_categories);
        mainProductsAdapter = new MainProductsAdapter(mContext, productsList, R.layout.rv_card_products_offer);
        mostViewedAdapter = new MainProductsAdapter(mContext, mostViewedList, R.layout.rv_card_products);
        // The offers list gets no adapter here, because each load either builds a new one or sets
        // it to null.
        rvCategories.setAdapter(mainCategoriesAdapter);
        rvProducts.setAdapter(mainProductsAdapter);
        rvMostView.setAdapter(mostViewedAdapter);
        // The keyboard's search action takes the same path as the search button and consumes the
        // event. Other actions return false, so their default handling goes on.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                handled = true;
            }
            return handled;
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole screen reloads on every resume, including a return from the search results
        // screen.
        getMainInfo();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The slider's timer stops while home is left; the load on the next resume starts it again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void getMainInfo() {
        if (mSharedPrefManager.getLoginStatus()) {
            userToken = "Bearer " + mSharedPrefManager.getUserData().getJwt_token();
        }
        // With no network, no request is sent and only the no-internet layout is shown.
        if (CommonUtil.isNetworkAvailable(mContext)) {
            showMyProgressBar();
            Call<MainResponse> call = RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                    .getMainInformation(userToken, mLanguagePrefManager.getAppLanguage());
            call.enqueue(new Callback<MainResponse>() {
                @Override
                public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                    // Any HTTP response shows the content layout again, even an error status or a
                    // value other than 1. Only onFailure and the no-network branch show the
                    // no-internet layout.
                    hideMyProgressBar();
                    lay_content.setVisibility(View.VISIBLE);
                    lay_no_internet.setVisibility(View.GONE);

                    if (response.isSuccessful()) {
                        // A value of 1 marks success. Any other value, like a non-2xx status, only
                        // shows the connection error toast and leaves the lists as they were.
                        if (response.body().getValue().equals("1")) {
                            // This writes to MainActivity's static notificationCount view, so that
                            // view must already be set when the response arrives. notificationNumber
                            // takes the count too, so a push adds to it.
                            MainActivity.notificationNumber = response.body().getData().getNotification_numbers();
                            MainActivity.notificationCount.setText(MainActivity.notificationNumber + "");
                            //slider
                            getImageSlider(response.body().getData().getBanners());
                            //categories
                            categoriesList = response.body().getData().getCategories();
                            productsList = response.body().getData().getProducts();
                            mainOffersModelList = response.body().getData().getOffers();
                            mostViewedList = response.body().getData().getMost_viewed();
                            // A section with items shows its heading; an empty section hides it
                            // and empties its list.
                            if (productsList.size() != 0) {
                                mainProductsAdapter.updateAll(productsList);
                                offerText.setVisibility(View.VISIBLE);
                            } else {
                                mainProductsAdapter.updateAll(productsList);
                                offerText.setVisibility(View.GONE);
                            }
                            // Special offers
                            if (response.body().getData().getOffers().size() != 0) {
                                // Offers get a fresh adapter on every load rather than updateAll.
                                // When there are no offers, setting the adapter to null removes
                                // the old cards.
                                mainOffersAdapter = new MainOffersAdapter(mContext, response.body().getData().getOffers(), R.layout.rv_card_offers_images);
                                rvOffers.setAdapter(mainOffersAdapter);
                                specialOfferText.setVisibility(View.VISIBLE);
                            } else {
                                rvOffers.setAdapter(null);
                                specialOfferText.setVisibility(View.GONE);
                            }
                            // most viewed
                            if (mostViewedList.size() != 0) {
                                mostViewedAdapter.updateAll(mostViewedList);
                                mostViewedText.setVisibility(View.VISIBLE);
                            } else {
                                mostViewedAdapter.updateAll(mostViewedList);
                                mostViewedText.setVisibility(View.GONE);
                            }
                            // Categories are refreshed last and have no heading to show or hide.
                            mainCategoriesAdapter.updateAll(categoriesList);
                        } else {
                            CommonUtil.makeToast(mContext, R.string.connection_error);
                        }
                    } else {
                        CommonUtil.makeToast(mContext, R.string.connection_error);
                    }
                }

                @Override
                public void onFailure(Call<MainResponse> call, Throwable t) {
                    // Retrofit reports failures here, such as no connection, a timeout or a body
                    // that cannot be converted. The throwable goes to CommonUtil.handleException
                    // and the no-internet layout replaces the content.
                    CommonUtil.handleException(mContext, t);
                    t.printStackTrace();
                    hideMyProgressBar();
                    lay_content.setVisibility(View.GONE);
                    lay_no_internet.setVisibility(View.VISIBLE);
                }
            });
        } else {
            lay_content.setVisibility(View.GONE);
            lay_no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The slider adapter is replaced on each load. The auto-advance timer is started only when none
     * runs, guarded by timer being null; onPause cancels it.
     */
    private void getImageSlider(ArrayList<String> banners) {

        slidImages = banners;
        sliderHomeAdapter = new SliderHomeAdapter(mContext, slidImages);
        // Rebinding the dots indicator after the adapter is swapped keeps its dot count in line
        // with the new banners.
        viewPager.setAdapter(sliderHomeAdapter);
        indicator.setViewPager(viewPager);

        // NUM_PAGES is refreshed on every load, even when the running timer is kept, so its
        // runnable wraps at the new count. Example with 3 banners: the pager shows pages 0, 1 and
        // 2, currentPage reaches 3, and the next tick resets it to 0. With no banners, every tick
        // sets page 0.
        NUM_PAGES = sliderHomeAdapter.getCount();
        if (timer == null) {
            handler = new Handler();
            final Runnable runnable = () -> {
                if (currentPage >= NUM_PAGES) {
                    currentPage = 0;
                }
                // The post-increment shows page currentPage and then advances it for the next
                // tick.
                viewPager.setCurrentItem(currentPage++, true);
            };
            timer = new Timer(); // This will create a new Thread
            // The first page turn comes 5 seconds after scheduling, then one every 5 seconds. The
            // TimerTask only posts the runnable to the handler.
            timer.schedule(new TimerTask() { // task to be scheduled
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, 5000, 5000);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main;
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }
}
