/*
 * Shows one provider's store profile. It works out which store to load from the launching intent,
 * fetches that store from the server, and fills the header, image slider, hours, counters and the
 * controls for an owner or a visitor. Taps on the bound views open related screens with the
 * provider id, share a text summary, report the store, or add the store to a favourites menu or
 * remove it, using chained bottom sheets. providerId is the shared state: it is first set from the
 * intent or link, then overwritten by the server's id in getMyData, and the navigation, report and
 * favourite calls read it afterward. A timer-driven handler auto-advances the slider until
 * onDestroy cancels it. The QR dialog downloads the code image on a background thread and saves it
 * to the public Pictures folder.
 */
package com.brareto.qassim.UI.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.FavoritesMenuResponse;
import com.brareto.qassim.Models.MainCategoriesModel;
import com.brareto.qassim.Models.ProviderInfoModel;
import com.brareto.qassim.Models.ProviderInfoResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.MenusAdapter;
import com.brareto.qassim.UI.Adapters.SliderHomeAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on inherited members: mContext, mActivity, the preference managers and the progress-bar
 * helpers are not declared here. The views below are injected through their BindView ids.
 */
public class StoreDetailsActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.sliderVp)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    DotsIndicator indicator;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.viewNumber)
    TextView viewNumber;
    @BindView(R.id.favorite)
    ImageView favoriteImage;
    @BindView(R.id.storeTimeOn)
    TextView storeTimeOn;
    @BindView(R.id.ratingNumber)
    TextView ratingNumber;
    @BindView(R.id.editStore)
    ImageView editImage;
    @BindView(R.id.spam)
    ImageView spamImage;
    @BindView(R.id.qrImage)
    ImageView qrImage;
    @BindView(R.id.active)
    TextView active;
    @BindView(R.id.reviewNumber)
    TextView reviewNumber;
    /**
     * Report sheet and its two views. All three are rebuilt on every call to
     * showBottomSheetDialog, and sendNewReport closes the sheet on success.
     */
    BottomSheetDialog bottomSheetDialog;
    EditText reportText;
    Button sendReport;
    /**
     * Created at most once, by the first getImageSlider call, and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * shareUrl, editUrl and the QR url come only from getMyData. providerId may be set earlier
     * from the intent, but getMyData replaces it with the id the server returns.
     */
    private String shareUrl, editUrl,providerId;
    private SliderHomeAdapter sliderHomeAdapter;
    /**
     * The slide position and page count of this screen's own slider.
     */
    private int currentPage = 0;
    /**
     * Refreshed from the adapter's count each time a slider is built. The Update runnable reads it
     * on every tick.
     */
    private int NUM_PAGES = 0;
    /**
     * Doubles as a once-only guard. The first getImageSlider call creates it together with the
     * timer, and later calls only swap the adapter.
     */
    private Handler handler;
    private List<String> storeImages = new ArrayList<>();
    /**
     * Comes from the "trader" extra, defaulting to 0. A value of 1 loads the user's own store, 2
     * uses a providerId extra, and any other value takes the id from the data URI. back() treats
     * only 0 specially.
     */
    int traderOrClient;
    //bottom sheet for adding in menu favorite
    Dialog dialogForQr ;
    BottomSheetDialog bottomSheetAddToMenuInFavorite;
    AVLoadingIndicatorView avi;
    RecyclerView rvMenu;
    MenusAdapter menusAdapter;
    /**
     * Handed to MenusAdapter when the picker sheet is built. The fetched menus reach the adapter
     * through updateAll.
     */
    List<MainCategoriesModel> menusList = new ArrayList<>();
    Button addToMenu,createNewMenu;
    //bottom sheet for creating new menu
    BottomSheetDialog bottomSheetCreateNewMenu;
    EditText menuName;
    Button createMenu;
    /**
     * Stays null for guests, so getStoreDetails sends a null token for them. Once set, it is not
     * cleared.
     */
    private String userToken = null;

    @OnClick(R.id.barBack)
    void back() {
        // With a value of 0 the screen was opened from a link or without the extra. In that case,
        // instead of popping back, it starts MainActivity and finishAffinity closes this task's
        // activities. Any other value uses the normal back behaviour.
        if (traderOrClient ==0){
            startActivity(new Intent(mContext, MainActivity.class));
            Animatoo.animateSlideUp(mContext);
            finishAffinity();
        }else {
            onBackPressed();
        }
    }
    /**
     * Assigned in getMyData and null until the details have loaded.
     */
    String qrUrl;
    @OnClick(R.id.qrImage)
    void showQrImageDialog(){
        showQrImageDialog(qrUrl);
    }

    @OnClick(R.id.favorite)
    void favorite() {
        if (mSharedPrefManager.getLoginStatus()){
            // The favourite state is read from the icon itself by comparing the constant state of
            // the current drawable with that of the dislike resource. A match means the store is
            // not yet a favourite, so the menu picker opens. Anything else is treated as a
            // favourite and a removal is sent.
            if (favoriteImage.getDrawable().getConstantState() ==  getResources().getDrawable(R.drawable.dislike).getConstantState()) {
                showBottomSheetToAddToMenuFavorite();
            }else {
                // Blocks repeated removal taps while the request runs. Clicks come back when the
                // server answers with a value, whichever, or when the request fails.
                favoriteImage.setClickable(false);
                // Removal is keyed by providerId with the type "provider". No menu id is sent.
                RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                        .removeFromMyFavourite("Bearer "+mSharedPrefManager.getUserData().getJwt_token(),providerId,"provider")
                        .enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                if (response.isSuccessful()){
                                    // A value of "1" means the server accepted. The icon goes back
                                    // to dislike, so the next tap opens the picker again.
                                    if (response.body().getValue().equals("1"))
                                    {
                                        favoriteImage.setImageResource(R.drawable.dislike);
                                        favoriteImage.setClickable(true);
                                    } else {
                                        CommonUtil.makeToast(mContext, response.body().getMsg());
                                        favoriteImage.setClickable(true);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {

                                CommonUtil.handleException(mContext, t);
                                favoriteImage.setClickable(true);
                            }
                        });
            }
        }else {
            CommonUtil.makeToast(mContext,getString(R.string.register_first));
        }

    }

    @OnClick(R.id.shareStore)
    void shareStore() {
        // Builds three newline-separated lines: the shown name, the hours text and the share URL.
        shareLink(storeName.getText().toString() + "\n" + storeTimeOn.getText().toString() + "\n" + shareUrl);
    }

    @OnClick(R.id.editStore)
    void editStore() {
        // Passes the edit URL from the server under the key "editLink".
        Intent in = new Intent(mContext, EditAsTraderActivity.class);
        in.putExtra("editLink", editUrl);
        startActivity(in);
        Animatoo.animateSlideUp(mContext);
    }

    @OnClick(R.id.spam)
    void addSpam() {
        // Guests only get a toast; the report sheet opens only for logged-in users.
        if (mSharedPrefManager.getLoginStatus()){
            showBottomSheetDialog();
        }else {
            CommonUtil.makeToast(mContext,getString(R.string.register_first));
        }

    }


    @OnClick(R.id.products)
    void goProducts() {
        Intent in = new Intent(mContext, ProductsActivity.class);
        in.putExtra("providerId", providerId);
        startActivity(in);
        Animatoo.animateSlideUp(mContext);
    }

    @OnClick(R.id.services)
    void goServices() {
        Intent in = new Intent(mContext, ServicesActivity.class);
        in.putExtra("providerId", providerId);
        startActivity(in);
        Animatoo.animateSlideUp(mContext);
    }

    @OnClick(R.id.communications)
    void goCommunications() {
        Intent in = new Intent(mContext, WaysCommunicationActivity.class);
        in.putExtra("providerId", providerId);
        startActivity(in);
        Animatoo.animateSlideUp(mContext);
    }

    @OnClick(R.id.address)
    void goStoreAddress() {
        Intent in = new Intent(mContext, AddressAndBranchesActivity.class);
        in.putExtra("providerId", providerId);
        startActivity(in);
        Animatoo.animateSlideUp(mContext);
    }

    @OnClick(R.id.offers)
    void goOffers() {
        Intent in = new Intent(mContext, OffersActivity.class);
        in.putExtra("providerId", providerId);
        startActivity(in);
        Animatoo.animateSlideUp(mContext);
    }

    @OnClick(R.id.evaluate)
    void goEvaluate() {
        Intent in = new Intent(mContext, EvaluationAndOpinionsActivity.class);
        in.putExtra("providerId", providerId);
        startActivity(in);
        Animatoo.animateSlideUp(mContext);
    }

    @Override
    protected void initializeComponents() {
        // A missing extra yields 0, which takes the link branch below.
        traderOrClient = getIntent().getIntExtra("trader",0);
        Log.e("###traderOrClient", String.valueOf(traderOrClient));
        //the provider seeing the details of his store >>>> 1
        if (traderOrClient ==1){
            // No providerId extra is read here. getInformation uses the logged-in user's own id,
            // and getMyData later fills providerId from the reply.
            getInformation();
        } else if (traderOrClient ==2){
           providerId = getIntent().getStringExtra("providerId");
            Log.e("###providerId", providerId);
            getStoreDetails();
        }else {
            // Strips a fixed store-link prefix from the data URI, leaving the provider id. If the
            // URI does not contain that prefix, the whole string is kept as the id.
            providerId = getIntent().getDataString().replace("https://store-links.example/market_info/","");
            Log.e("###providerIdFromLink", providerId);
            getStoreDetails();
        }
    }

    /**
     * Loads the signed-in provider's own store. The user id from preferences is passed in the
     * provider-id slot, together with the bearer token and the app language.
     */
    private void getInformation() {
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getProviderInfo("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                        mSharedPrefManager.getUserData().getId(),
                        mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<ProviderInfoResponse>() {
                    @Override
                    public void onResponse(Call<ProviderInfoResponse> call, Response<ProviderInfoResponse> response) {
                        // The progress bar is hidden before the body is checked, so it also goes
                        // away on an HTTP error status.
                        hideMyProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                // Both loaders share getMyData, so the screen fills the same way
                                // whichever mode was used.
                                getMyData(response.body().getData());
                            } else
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<ProviderInfoResponse> call, Throwable t) {
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
    }

    private void getStoreDetails() {
        // Adds a token only when logged in. For guests the call goes out with userToken still
        // null.
        if (mSharedPrefManager.getLoginStatus()) {
            userToken = "Bearer " + mSharedPrefManager.getUserData().getJwt_token();
        }
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getProviderInfo(userToken,               //token
                        providerId,    //provider_id
                        mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<ProviderInfoResponse>() {
                    @Override
                    public void onResponse(Call<ProviderInfoResponse> call, Response<ProviderInfoResponse> response) {
                        hideMyProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                getMyData(response.body().getData());
                            } else
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<ProviderInfoResponse> call, Throwable t) {
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
    }

    private void getMyData(ProviderInfoModel model) {
        // Overwritten with the server's id so that every later action uses it. In trader mode this
        // is the only place providerId gets set.
        providerId = model.getId();
        barTitle.setText(model.getName());
        storeName.setText(model.getName());
        // An owner value of 1 shows the edit icon and active label and hides favourite, report and
        // QR. Any other value reverses this, and the heart icon is set from is_favourite, where
        // "1" means liked.
        if (model.getOwner() == 1) {
            favoriteImage.setVisibility(View.GONE);
            spamImage.setVisibility(View.GONE);
            qrImage.setVisibility(View.GONE);
            editImage.setVisibility(View.VISIBLE);
            active.setVisibility(View.VISIBLE);
        } else {
            favoriteImage.setVisibility(View.VISIBLE);
            spamImage.setVisibility(View.VISIBLE);
            qrImage.setVisibility(View.VISIBLE);
            editImage.setVisibility(View.GONE);
            active.setVisibility(View.GONE);
            if (model.getIs_favourite().equals("1")){
                favoriteImage.setImageResource(R.drawable.like);
            }else {
                favoriteImage.setImageResource(R.drawable.dislike);
            }
        }
        // Stored for the QR dialog and also loaded into the small QR view on the page.
        qrUrl =model.getQr_image();
        Picasso.get().load(model.getQr_image())
                .into(qrImage);
        shareUrl = model.getShare_url();
        editUrl = model.getEdit_url();
        storeImages = model.getImages();
        getImageSlider(model.getImages());
        // The hours line is hidden only when both ends are empty. If only one is empty it is still
        // shown. For example, a from of "09:00" and an empty to give the label, then "09:00 : ".
        if (model.getWork_from().equals("") && model.getWork_to().equals("")) {
            storeTimeOn.setVisibility(View.GONE);
        } else storeTimeOn.setText(getString(R.string.time_work)+" "+model.getWork_from() + " : " + model.getWork_to());
        // The rate, views and review count are set straight from the model as text.
        ratingNumber.setText(model.getRate());
        viewNumber.setText(model.getViews());
        reviewNumber.setText(model.getReview_count());
    }

    private ArrayList<String> slidImages = new ArrayList<>();


    private void getImageSlider(ArrayList<String> models) {

        // Replaces the list reference rather than copying into the old one.
        slidImages = models;

        sliderHomeAdapter = new SliderHomeAdapter(mContext, slidImages);
        viewPager.setAdapter(sliderHomeAdapter);
        indicator.setViewPager(viewPager);


        // Auto start of viewpager
        NUM_PAGES = sliderHomeAdapter.getCount();
        if (handler == null) {
            handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // Wraps after the last page. With 3 pages the post-increment shows pages 0, 1
                    // and 2, then currentPage reaches 3, is reset to 0, and page 0 is shown again.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                }
            };
            // TimerTask runs on the timer's own thread and cannot touch views. It only posts
            // Update to the handler, which runs it on the thread that created the handler.
            timer = new Timer(); // This will create a new Thread
            // The first move comes 5 seconds after setup, and a new one follows every 5 seconds.
            timer.schedule(new TimerTask() { // task to be scheduled

                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 5000, 5000);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Ends the slider's thread, which would otherwise keep posting to this closed screen.
            timer.cancel();
        }
    }

    /**
     * A fresh sheet is built on each call, so the text from an earlier report is not kept.
     */
    void showBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(R.layout.card_spam_bottom_sheet);
        bottomSheetDialog.setCancelable(true);
        reportText = bottomSheetDialog.findViewById(R.id.reportText);
        sendReport = bottomSheetDialog.findViewById(R.id.sendReport);
        sendReport.setOnClickListener(view ->
        {
            // A true result means the field failed validation and nothing is sent.
            if (Validation.checkEditTextError(reportText, getString(R.string.required))) {
                return;
            } else {
                sendNewReport(reportText.getText().toString());
            }
        });
        bottomSheetDialog.show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_store_details;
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
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    // Method to share any text.
    private void shareLink(String text) {
        // Holds only targeted ACTION_SEND intents for the allowed apps.
        List targetedShareIntents = new ArrayList();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        PackageManager packageManager = mActivity.getPackageManager();
        // Asks the package manager for every activity that can take a plain-text ACTION_SEND.
        List resInfo = packageManager.queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            System.out.println("Have package");
            for (Iterator resolveInfo = resInfo.iterator(); resolveInfo.hasNext(); ) {
                ResolveInfo resInfo1 = (ResolveInfo) resolveInfo.next();
                String packageName = resInfo1.activityInfo.packageName;
                Log.i("Package Name", packageName);

                // Keeps only activities whose package name contains one of five fixed package-name
                // fragments. The test is a substring match, not an exact match.
                if (packageName.contains("com.twitter.android")
                        || packageName.contains("com.facebook.katana")
                        || packageName.contains("com.whatsapp")
                        || packageName.contains("com.facebook.orca")
                        || packageName.contains("com.google.android.apps.messaging")

                ) {

                    // Each target is made explicit with both component and package. "AppName"
                    // holds the app label and is read only by the sort below.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo1.activityInfo.name));
                    intent.putExtra("AppName", resInfo1.loadLabel(packageManager).toString());
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
                    intent.setPackage(packageName);
                    targetedShareIntents.add(intent);
                }
            }
            if (!targetedShareIntents.isEmpty()) {
                // Orders the targets alphabetically by their app label.
                Collections.sort(targetedShareIntents,
                        new Comparator<Intent>() {
                            @Override
                            public int compare(Intent o1,
                                               Intent o2) {
                                String s1 = o1.getStringExtra("AppName");
                                String s2 = o2.getStringExtra("AppName");
                                return s1.compareTo(s2);
                            }
                        });
                // The first sorted intent becomes the chooser's base, and the rest go in as
                // EXTRA_INITIAL_INTENTS. With targets A, B and C, A is the base and B and C are
                // extras.
                Intent chooserIntent = Intent.createChooser((Intent) targetedShareIntents.remove(0),
                        "Select app to share");
                chooserIntent.
                        putExtra(
                                Intent.EXTRA_INITIAL_INTENTS,
                                (Parcelable[]) targetedShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
            } else {
                Toast.makeText(mContext, "No app to share.", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Sends the report for the current providerId with the typed reason, using the logged-in
     * token.
     */
    private void sendNewReport(String reason) {
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .sendReportProvider("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                        providerId, //provider_id
                        reason)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideMyProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                                // Only success closes the sheet. On a rejection the sheet stays
                                // open with its text, so the user can send it again.
                                bottomSheetDialog.cancel();
                            } else
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
    }
    //methods of bottom sheet adding in menu favorite
    void showBottomSheetToAddToMenuFavorite() {
        // Menu picker for adding this store to a favourites menu. Menus load before the buttons
        // are wired, and the list fills in when the reply arrives. A fresh sheet has no menu picked.
        ProductDetailsActivity.menuId = "";
        // The menu picker uses the custom BottomSheetStyle theme.
        bottomSheetAddToMenuInFavorite = new BottomSheetDialog(mContext,R.style.BottomSheetStyle);
        bottomSheetAddToMenuInFavorite.setContentView(R.layout.card_menus_bottom_sheet);
        bottomSheetAddToMenuInFavorite.setCancelable(true);
        // avi must be found before getMyMenus is called, because that method shows it immediately.
        avi = bottomSheetAddToMenuInFavorite.findViewById(R.id.avi);
        getMyMenus();
        addToMenu = bottomSheetAddToMenuInFavorite.findViewById(R.id.addToMenu);
        addToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validAndAddToMyFavourite();
            }
        });
        createNewMenu = bottomSheetAddToMenuInFavorite.findViewById(R.id.createNewMenu);
        createNewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetAddToMenuInFavorite.cancel();
                showBottomSheetToCreateNewMenu();
            }
        });

        bottomSheetAddToMenuInFavorite.show();
    }
    /**
     * Builds the grid over menusList and then fetches the user's menus. The selected menu is not
     * kept here; validAndAddToMyFavourite reads it from ProductDetailsActivity.menuId.
     */
    void getMyMenus(){
        rvMenu = bottomSheetAddToMenuInFavorite.findViewById(R.id.rv_menu);
        // Menus are laid out three per row.
        rvMenu.setLayoutManager(new GridLayoutManager(mContext, 3));
        menusAdapter = new MenusAdapter(mContext, menusList, R.layout.rv_card_text_categories);
        rvMenu.setAdapter(menusAdapter);
        avi.show();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getFavoriteMenus("Bearer " + mSharedPrefManager.getUserData().getJwt_token())
                .enqueue(new Callback<FavoritesMenuResponse>() {
                    @Override
                    public void onResponse(Call<FavoritesMenuResponse> call, Response<FavoritesMenuResponse> response) {
                        // The spinner inside the sheet is hidden before the body is checked,
                        // matching the page progress bar elsewhere.
                        avi.hide();
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                menusAdapter.updateAll(response.body().getData());
                            } else
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<FavoritesMenuResponse> call, Throwable t) {
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        avi.hide();

                    }
                });
    }
    //ShowBottomSheetToCreateNewMenu
    void showBottomSheetToCreateNewMenu() {
        // Opened only from the picker's create button, after the picker sheet has been cancelled.
        bottomSheetCreateNewMenu = new BottomSheetDialog(mContext,R.style.BottomSheetStyle);
        bottomSheetCreateNewMenu.setContentView(R.layout.card_create_menu_bottom_sheet);
        bottomSheetCreateNewMenu.setCancelable(true);
        menuName = bottomSheetCreateNewMenu.findViewById(R.id.menuName);
        createMenu = bottomSheetCreateNewMenu.findViewById(R.id.createMenu);
        createMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validAndCreateNewMenu();
            }
        });
        bottomSheetCreateNewMenu.show();
    }

    /**
     * Validates the name and then posts it as a new menu. No menu id is returned or selected here.
     */
    void validAndCreateNewMenu() {
        if (Validation.checkEditTextError(menuName, getString(R.string.required))) {
            return;
        } else {
            showMyProgressBar();
            RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                    .addMenu("Bearer " + mSharedPrefManager.getUserData().getJwt_token()
                            , menuName.getText().toString())
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            hideMyProgressBar();
                            if (response.isSuccessful()) {
                                // On success this sheet closes and a new picker opens. The new
                                // picker refetches the menus, so the new one appears, and it
                                // resets menuId, so the user still has to pick a menu.
                                if (response.body().getValue().equals("1")) {
                                    bottomSheetCreateNewMenu.cancel();
                                    showBottomSheetToAddToMenuFavorite();
                                } else CommonUtil
                                        .makeToast(mContext, response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            CommonUtil.handleException(mContext, t);
                            t.printStackTrace();
                            hideMyProgressBar();
                        }
                    });
        }

    }

    //adding in fav.
    void validAndAddToMyFavourite() {
        // An empty string means no menu has been picked since the sheet opened.
        if (ProductDetailsActivity.menuId.equals("")) {
            CommonUtil.makeToast(mContext, getString(R.string.choose_menu));
        } else {
            // No progress bar is shown here, and the sheet stays open until the server accepts.
            RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                    .addToMyFavourite("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                            ProductDetailsActivity.menuId, providerId, "provider")
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getValue().equals("1")) {
                                    // On success the sheet closes and the icon switches to like,
                                    // which sends the next favourite tap down the removal path.
                                    bottomSheetAddToMenuInFavorite.cancel();
                                    favoriteImage.setImageResource(R.drawable.like);
                                } else
                                    CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            CommonUtil.handleException(mContext, t);
                            t.printStackTrace();
                        }
                    });
        }
    }

    /*downloading the QR Code Image*/
    ImageView cancelDialog,imageQrDialog;
    TextView downloadImage;
    Bitmap image;
    LinearLayout cardLayout;

    void showQrImageDialog(String qrImage) {
        // Uses a full-screen, no-title theme with a transparent window background, so only the
        // card layout shows.
        dialogForQr = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar);
        dialogForQr.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogForQr.setContentView(R.layout.card_qr_image);
        dialogForQr.setCanceledOnTouchOutside(true);
        dialogForQr.setCancelable(true);
        dialogForQr.show();
        cardLayout =dialogForQr.findViewById(R.id.cardLayout);
        imageQrDialog =dialogForQr.findViewById(R.id.qrCodeImage);
        cancelDialog =dialogForQr.findViewById(R.id.cancelDialog);
        downloadImage =dialogForQr.findViewById(R.id.downloadImage);
        Picasso.get().load(qrImage)
                .into(imageQrDialog);
        cancelDialog.setOnClickListener(view -> dialogForQr.cancel());
        // An empty listener makes the card consume its own clicks.
        cardLayout.setOnClickListener(view -> {
        });
        downloadImage.setOnClickListener(view -> {
            try {
                // Only the read permission is checked. If it is missing, read and write are
                // requested with request code 5, and this tap does not start a download; a later
                // tap after granting does.
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                } else {
                    // The button stays disabled until the scan callback turns it back on.
                    downloadImage.setClickable(false);
                    // The image is fetched on a new thread because network reads are not allowed
                    // on the main thread.
                    new Thread(() -> {
                        // a potentially  time consuming task
                        URL url = null;
                        try {
                            url = new URL(qrImage);
                            // Decodes the whole response stream into a Bitmap and saves it under
                            // the store name shown on the page.
                            image = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                            downloadImage(storeName.getText().toString(), image);
                        } catch (IOException e) {
                            // Errors from the fetch or the save end here. They are only printed,
                            // and nothing is shown to the user.
                            e.printStackTrace();
                        }
                    }).start();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        });
    }
    /**
     * Writes the bitmap as a PNG named after the store into the public Pictures folder, creating
     * the folder if needed. An existing file with the same name is overwritten.
     */
    private void downloadImage(String fname, Bitmap bitmap) throws IOException {
        File save_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        save_path.mkdirs();
        File file = new File(save_path, fname +".png");
        String basePath = save_path.getCanonicalPath();
        // Rejects names whose canonical path leaves the folder. For example, a name of "../x"
        // resolves outside Pictures and throws IOException, which the download thread catches.
        if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + fname);
        }
        FileOutputStream out = new FileOutputStream(file);
        Log.e("name",fname);
        // PNG is lossless, so the quality value of 100 does not affect the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
        // Scanning the saved file makes it show up in media apps. The completion callback does not
        // run on the main thread.
        MediaScannerConnection.scanFile(
                mContext,
                new String[]{file.getAbsolutePath()},
                null,
                (path, uri) -> {
                    Log.e("ExternalStorage", "Scanned " + path + ":");
                    Log.e("ExternalStorage", "-> uri=" + uri);
                    // Switches to the main thread for the toast and the view changes. It closes
                    // the QR dialog and enables the download button again.
                    runOnUiThread(()->{
                        CommonUtil.makeToast(mContext, getString(R.string.downloaded));
                        dialogForQr.cancel();
                        downloadImage.setClickable(true);
                    });

                });
    }
}
