/*
 * Shows one product loaded from the server and lets the user add it to a favourites menu or remove
 * it, share it, open its store, or edit and delete it when they own it. initializeComponents takes
 * the product id from the launch intent, and onResume calls getProductDetails each time the screen
 * comes back; its success path runs myData, which fills the views, the image slider and the
 * similar-products grid. Adding a favourite runs showBottomSheetToAddToMenuFavorite, then
 * getMyMenus, then validAndAddToMyFavourite, and removing one runs from favorite. countLike tracks
 * the shown like count across both. The slider timer starts in getImageSlider and stops in onStop.
 */
package com.brareto.qassim.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.FavoritesMenuResponse;
import com.brareto.qassim.Models.MainCategoriesModel;
import com.brareto.qassim.Models.MainProductsModel;
import com.brareto.qassim.Models.ProductInfoModel;
import com.brareto.qassim.Models.ProductInfoResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.MainProductsAdapter;
import com.brareto.qassim.UI.Adapters.MenusAdapter;
import com.brareto.qassim.UI.Adapters.SliderHomeAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields with BindView are injected views. The plain widget fields are looked up again each time
 * their dialog or bottom sheet is built, so they always point at the newest one.
 */
public class ProductDetailsActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.sliderVp)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    DotsIndicator indicator;
    @BindView(R.id.allSliderImages)
    TextView allSliderImages;
    @BindView(R.id.numberImagesShow)
    TextView numberImagesShow;
    /**
     * Stays null for a guest, so getProductsInfo is then called with a null token. It is only
     * assigned when the user is logged in.
     */
    String userToken = null;
    String productId;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.providerName)
    TextView providerName;
    @BindView(R.id.categoryName)
    TextView categoryName;
    @BindView(R.id.productPrice)
    TextView productPrice;
    @BindView(R.id.viewNumber)
    TextView viewNumber;
    @BindView(R.id.productDetails)
    TextView productDetails;
    @BindView(R.id.likeNumber)
    TextView likeNumber;
    /**
     * Null until the first successful details load, so goToStore sends a null provider id if
     * tapped before that.
     */
    String providerId;
    @BindView(R.id.favorite)
    ImageView favoriteImage;
    @BindView(R.id.editProduct)
    ImageView editImage;
    @BindView(R.id.deleteProduct)
    ImageView deleteImage;
    /**
     * Seeded from the server's favourites count in myData, then moved by one on each successful
     * add or remove so the label updates without a reload. Example: server says 7, an add shows 8,
     * and a later remove shows 7 again.
     */
    int countLike;

    Dialog dialogDeleteProduct;
    LinearLayout cardLayout;
    TextView agree, cancel;

    BottomSheetDialog bottomSheetCreateNewMenu, bottomSheetAddToMenuInFavorite;
    RecyclerView rvMenu;
    EditText menuName;
    Button createNewMenu, createMenu, addToMenu;

    MainProductsAdapter mainProductsAdapter;
    List<MainProductsModel> productsList = new ArrayList<>();
    List<MainCategoriesModel> menusList = new ArrayList<>();
    MenusAdapter menusAdapter;
    /**
     * Public and static. This class only clears it, when the add sheet opens, and reads it in
     * validAndAddToMyFavourite, where an empty value means no menu is chosen yet.
     */
    public static String menuId="";
    AVLoadingIndicatorView avi;


    /**  SLIDER MAIN **/
    private ArrayList<String> slidImages = new ArrayList<>();
    /**
     * Milliseconds before the first automatic slide, as passed to Timer.schedule.
     */
    private final long DELAY_TIME = 800;
    /**
     * Milliseconds between automatic slides.
     */
    private final long PERIOD_TIME = 5000;
    /**
     * Index of the next page the timer will show. It is not reset when new images arrive; the
     * runnable wraps it back to 0 once it reaches NUM_PAGES.
     */
    private int currentPage = 0;
    private Timer timer;
    private Handler handler;
    private SliderHomeAdapter sliderHomeAdapter;
    private int NUM_PAGES = 0;
    /**
     * When type is 1 the screen was opened from inside the app, so back just returns. Otherwise it
     * starts MainActivity with a slide-up animation and calls finishAffinity, closing this
     * activity and the ones below it in its task that share its affinity.
     */
    @OnClick(R.id.barBack)void back()
    {
        if (type==1){
            onBackPressed();
        }else {
            Intent intent=new Intent(mContext, MainActivity.class);
            startActivity(intent);
            Animatoo.animateSlideUp(mContext);
            finishAffinity();
        }
    }
    int type;
    String shareUrl;
    /**
     * Joins provider, category and price as currently shown with shareUrl, one per line, so the
     * text matches the last loaded details.
     */
    @OnClick(R.id.shareProduct) void shareProduct(){
        shareLink(providerName.getText().toString()+"\n"+categoryName.getText().toString()+"\n"+productPrice.getText().toString()+"\n"+shareUrl);
    }
    @OnClick(R.id.favorite) void favorite(){
        if (mSharedPrefManager.getLoginStatus()){
            // The like state is read from the icon itself: a dislike drawable means not liked yet,
            // so the menu sheet opens; any other drawable means liked, so removal is sent. The
            // icon is set from is_favourite in myData and updated by both server calls.
            if (favoriteImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.dislike).getConstantState()) {
                showBottomSheetToAddToMenuFavorite();
            } else {
                // This blocks repeat taps while removal is in flight. Clickable is set back to
                // true when the server answers with a value, whichever, or the request fails.
                favoriteImage.setClickable(false);
                // The removal sends the product id with the item kind "product" and needs a
                // logged-in token.
                RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                        .removeFromMyFavourite("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), productId,
                                "product")
                        .enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                if (response.isSuccessful()) {
                                    if (response.body().getValue().equals("1")) {
                                        favoriteImage.setImageResource(R.drawable.dislike);
                                        // Example: the label shows 5 and the server confirms
                                        // removal, so it now shows 4.
                                        countLike--;
                                        likeNumber.setText(String.valueOf(countLike));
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
                                t.printStackTrace();
                                favoriteImage.setClickable(true);
                            }
                        });
            }
        }else {
            // Guests only get a prompt to register; no request is sent.
            CommonUtil.makeToast(mContext,getString(R.string.register_first));
        }

    }
    @OnClick(R.id.deleteProduct) void deleteMyProduct(){
        dialogForDeleteProduct();
    }
    /**
     * Opens the store of the provider saved by myData, passing a fixed trader extra of 2.
     */
    @OnClick(R.id.goToStore) void goToStore(){
        Intent intent=new Intent(mContext,StoreDetailsActivity.class);
        intent.putExtra("providerId",providerId);
        intent.putExtra("trader",2);
        startActivity(intent);
    }
    /**
     * EditProductActivity gets the id under the key "id". When it closes, onResume reloads the
     * details so the edits show.
     */
    @OnClick(R.id.editProduct) void goEditProduct(){
        Intent intent=new Intent(mContext,EditProductActivity.class);
        intent.putExtra("id",productId);
        startActivity(intent);
    }
    /**
     * Reloads on every resume, not only on first launch, so the screen reflects changes made
     * elsewhere. It also restarts the slider timer, because onStop leaves timer null and
     * getImageSlider creates a new one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getProductDetails();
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
    protected void initializeComponents() {
        // Defaults to 0, so any launch without the extra takes the link path below.
        type=getIntent().getIntExtra("type",0);
        if (type==1){
            productId = getIntent().getStringExtra("id");
            Log.e("<<<productId",productId);
        }else {

            // Product id taken from the opened link
             productId =getIntent().getDataString().replace("https://shop.example/product_info/","");
            Log.e("###productIdFromLink",productId);



        }

        barTitle.setText(getString(R.string.product));

        /**  START RECYCLER WITH SIMILAR PRODUCTS **/
        rvRecycle.setLayoutManager(new GridLayoutManager(mContext, 2));
        mainProductsAdapter = new MainProductsAdapter(mContext, productsList, R.layout.rv_card_products);
        rvRecycle.setAdapter(mainProductsAdapter);


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_details;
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
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Sends the current language with the request. Only a response with value "1" reaches myData;
     * other values show the server message, and an unsuccessful HTTP response only hides the
     * progress bar.
     */
    void getProductDetails() {
        if (mSharedPrefManager.getLoginStatus()) {
            userToken = "Bearer " + mSharedPrefManager.getUserData().getJwt_token();
        }
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getProductsInfo(userToken, productId, mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<ProductInfoResponse>() {
                    @Override
                    public void onResponse(Call<ProductInfoResponse> call, Response<ProductInfoResponse> response) {
                        hideMyProgressBar();
                        if (response.isSuccessful()) {

                            if (response.body().getValue().equals("1")) {
                              myData(response.body().getData());

                            } else {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductInfoResponse> call, Throwable t) {

                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
    }

    /**
     * Fills the screen from one product record. Owners (owner == 1) get edit and delete icons and
     * no like controls. Everyone else gets the like icon and count, and the icon state is only set
     * in that branch because it is hidden for owners.
     */
    private void myData(ProductInfoModel productInfoModel) {
        providerId=productInfoModel.getProvider_id();
        Log.e("<<<owner",String.valueOf(productInfoModel.getOwner()));
        if (productInfoModel.getOwner()==1){
            favoriteImage.setVisibility(View.GONE);
            likeNumber.setVisibility(View.GONE);
            editImage.setVisibility(View.VISIBLE);
            deleteImage.setVisibility(View.VISIBLE);

        }else {

            favoriteImage.setVisibility(View.VISIBLE);
            likeNumber.setVisibility(View.VISIBLE);
            editImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);

        // Only "0" gives the dislike icon, and any other value shows the like icon. favorite()
        // depends on this choice to pick add or remove.
        if (productInfoModel.getIs_favourite().equals("0"))
        {
            favoriteImage.setImageResource(R.drawable.dislike);
        }else {
            favoriteImage.setImageResource(R.drawable.like);

        }
        }


        ArrayList<String> sliderImages = new ArrayList<>();
        // Only the image string of each images entry is passed to the slider.
        for (int i = 0; i < productInfoModel.getImages().size(); i++) {

            sliderImages.add(productInfoModel.getImages().get(i).getImage());
        }
        // Rebuilds the slider each time, since getProductDetails runs on every resume.
        getImageSlider(sliderImages);

        // Kept for shareProduct, which adds it as the last line of the shared text.
        shareUrl=productInfoModel.getShare_url();
        productName.setText(productInfoModel.getName());
        providerName.setText(productInfoModel.getProvider_name());
        categoryName.setText(productInfoModel.getCategory());
        viewNumber.setText(productInfoModel.getViews());
        // Example: a price of 150 shows as "150" followed by a space and the rial string.
        productPrice.setText(productInfoModel.getPrice()+" "+getString(R.string.rial));
        productDetails.setText(productInfoModel.getDetails());
        countLike=productInfoModel.getFavourites();


        likeNumber.setText(String.valueOf(countLike));

        // Swaps the similar-products grid to this product's list through the adapter created in
        // initializeComponents.
        mainProductsAdapter.updateAll(productInfoModel.getSimilar_products());



    }

    /**
     * Replaces the adapter on every call and rebinds the dots indicator to it. The counter is
     * reset to "1" of the new total, because a new adapter starts on the first page.
     */
    private void getImageSlider(ArrayList<String> images) {
        slidImages = images;
        sliderHomeAdapter = new SliderHomeAdapter(mContext, slidImages);
        viewPager.setAdapter(sliderHomeAdapter);
        // Each reload adds the page listener below again, so the earlier ones go first.
        viewPager.clearOnPageChangeListeners();
        indicator.setViewPager(viewPager);
        numberImagesShow.setText("1");
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.makeToast(mContext, "Position");
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 0 shows "1" and position 2 shows "3".
                numberImagesShow.setText(String.valueOf(position + 1));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Example: three images give NUM_PAGES 3, and the total label reads "3".
        NUM_PAGES = sliderHomeAdapter.getCount();
        allSliderImages.setText(String.valueOf(NUM_PAGES));
        // Auto start of viewpager
        if (timer == null) {
            handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // Posts currentPage and then increments it. With 3 pages the ticks show 0, 1,
                    // 2, then currentPage is 3, which wraps to 0. With no images NUM_PAGES is 0,
                    // so each tick resets to 0 and shows item 0.
                    if (currentPage >= NUM_PAGES) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                }
            };
            timer = new Timer(); // This will create a new Thread
            timer.schedule(new TimerTask() { // task to be scheduled
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the page change is posted to
                    // handler, created on the thread that ran getImageSlider, to move the
                    // ViewPager there.
                    handler.post(Update);
                }
            }, DELAY_TIME, PERIOD_TIME);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            // This stops the slide cycle while the screen is not visible. A cancelled
            // java.util.Timer accepts no further tasks, so the reload on resume starts a new one.
            timer.cancel();
            timer = null;
        }
    }



    /**
     * Builds a new full-screen dialog with no title bar and a transparent window on every tap. It
     * can be cancelled by back, by a touch outside, by Cancel, or by a tap on cardLayout.
     */
    void dialogForDeleteProduct() {
        dialogDeleteProduct = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar);
        dialogDeleteProduct.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDeleteProduct.setContentView(R.layout.card_delete_product);
        dialogDeleteProduct.setCanceledOnTouchOutside(true);
        dialogDeleteProduct.setCancelable(true);
        dialogDeleteProduct.show();

        cardLayout = dialogDeleteProduct.findViewById(R.id.cardLayout);
        agree = dialogDeleteProduct.findViewById(R.id.agree);
        cancel = dialogDeleteProduct.findViewById(R.id.cancel);

        /** CONFIRM **/
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while the request runs, and deleteProduct closes it only
                // on success.
                deleteProduct();

            }
        });
        /** CANCEL **/
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDeleteProduct.cancel();
            }
        });
        /** DISMISS **/
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDeleteProduct.cancel();
            }
        });


    }
    /**
     * On value "1" it shows the server message, closes the confirm dialog and finishes this
     * activity. Any other answer only hides the progress bar, leaving the dialog open to retry or
     * cancel.
     */
    void deleteProduct() {
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .deleteProduct("Bearer "+mSharedPrefManager.getUserData().getJwt_token(), productId,mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideMyProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                CommonUtil.makeToast(mContext,response.body().getMsg());
                                dialogDeleteProduct.cancel();
                                finish();

                            }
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
    /**
     * Clears menuId first so a choice from an earlier sheet is not reused. avi must be looked up
     * before getMyMenus, because that method shows it and reads rv_menu from this sheet, which
     * must already be assigned to bottomSheetAddToMenuInFavorite.
     */
    void showBottomSheetToAddToMenuFavorite() {
        menuId = "";
        bottomSheetAddToMenuInFavorite = new BottomSheetDialog(mContext, R.style.BottomSheetStyle);
        bottomSheetAddToMenuInFavorite.setContentView(R.layout.card_menus_bottom_sheet);
        bottomSheetAddToMenuInFavorite.setCancelable(true);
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
                // The add sheet closes before the create sheet opens. After a menu is created,
                // validAndCreateNewMenu opens a fresh add sheet, which loads the menus again so
                // the new one appears.
                bottomSheetAddToMenuInFavorite.cancel();
                showBottomSheetToCreateNewMenu();
            }
        });

        bottomSheetAddToMenuInFavorite.show();


    }



    /**
     * Binds a new three-column adapter over the shared menusList for this sheet, then fills it
     * with the user's menus when the server answers with value "1". avi spins until either
     * callback runs.
     */
    void getMyMenus() {
        rvMenu = bottomSheetAddToMenuInFavorite.findViewById(R.id.rv_menu);
        rvMenu.setLayoutManager(new GridLayoutManager(mContext, 3));
        menusAdapter = new MenusAdapter(mContext, menusList, R.layout.rv_card_text_categories);
        rvMenu.setAdapter(menusAdapter);

        avi.show();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getFavoriteMenus("Bearer " + mSharedPrefManager.getUserData().getJwt_token())
                .enqueue(new Callback<FavoritesMenuResponse>() {
                    @Override
                    public void onResponse(Call<FavoritesMenuResponse> call, Response<FavoritesMenuResponse> response) {
                        avi.hide();
                        if (response.isSuccessful()) {

                            if (response.body().getValue().equals("1")) {

                                menusAdapter.updateAll(response.body().getData());

                            } else {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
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

    void showBottomSheetToCreateNewMenu() {
        bottomSheetCreateNewMenu = new BottomSheetDialog(mContext, R.style.BottomSheetStyle);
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

    void validAndCreateNewMenu() {
        // Nothing is sent when Validation.checkEditTextError reports an error on the name field.
        if (Validation.checkEditTextError(menuName, getString(R.string.required))) {
            return;
        }

        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .addMenu("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), menuName.getText().toString())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideMyProgressBar();
                        if (response.isSuccessful()) {

                            if (response.body().getValue().equals("1")) {

                                // On success the create sheet is replaced by a new add sheet
                                // rather than adding the product straight to the new menu.
                                bottomSheetCreateNewMenu.cancel();
                                showBottomSheetToAddToMenuFavorite();
                            } else {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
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

    /**
     * Needs a chosen menu: with an empty menuId only a prompt is shown. Otherwise it adds the
     * product with kind "product", and on value "1" closes the sheet, shows the like icon and
     * raises countLike by one.
     */
    void validAndAddToMyFavourite() {
        if (menuId.equals("")){
            CommonUtil.makeToast(mContext,getString(R.string.choose_menu));
        }else {
            RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                    .addToMyFavourite("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), menuId, productId,
                            "product")
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getValue().equals("1")) {
                                    bottomSheetAddToMenuInFavorite.cancel();
                                    favoriteImage.setImageResource(R.drawable.like);
                                    countLike++;
                                    likeNumber.setText(String.valueOf(countLike));

                                } else {
                                    CommonUtil.makeToast(mContext, response.body().getMsg());
                                }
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



    /**
     * Lists the apps that accept plain-text sends and keeps those whose package name contains one
     * of five fixed identifiers. Each kept app gets its own intent carrying desc. The first
     * becomes the chooser's base intent and the rest go in EXTRA_INITIAL_INTENTS; for example, two
     * matches give one base intent and one extra. With no match a toast appears, and if no app
     * handles the send at all, nothing happens.
     */
    private void shareLink(String desc) {

        List<Intent> targetShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resInfos = mActivity.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!resInfos.isEmpty()) {
            System.out.println("Have package");
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                Log.i("Package Name", packageName);
                if (packageName.contains("com.twitter.android") || packageName.contains("com.facebook.katana") || packageName.contains("com.whatsapp") || packageName.contains("com.facebook.orca") ||
                        packageName.contains("com.google.android.apps.messaging")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(Intent.EXTRA_TEXT, desc);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
                    intent.setPackage(packageName);
                    targetShareIntents.add(intent);
                }
            }
            if (!targetShareIntents.isEmpty()) {
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Select app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
            } else {
                Toast.makeText(mContext, "No app to share.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
