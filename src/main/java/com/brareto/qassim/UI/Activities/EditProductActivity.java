/*
 * Lets a user edit an existing product's name, price, details, category and images.
 * initializeComponents reads the product id from the intent and calls getProductDetails, which
 * fills the fields and the current image row and then calls getCategories to fill the category
 * spinner. Tapping a current image records its id in imageId for deletion, and images picked from
 * the gallery collect in imageUri. saveEdit sends everything through one of two update calls,
 * chosen by whether new images were picked. The activity finishes when the server reports success.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Listeners.OnItemClickListener;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.CategoriesResponse;
import com.brareto.qassim.Models.ImagesModel;
import com.brareto.qassim.Models.ProductInfoResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.MultiCircleImageAdapter;
import com.brareto.qassim.UI.Adapters.MultiImageSelectedAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.google.gson.Gson;

import in.myinnos.awesomeimagepicker.activities.AlbumSelectActivity;
import in.myinnos.awesomeimagepicker.models.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProductActivity extends ParentActivity implements OnItemClickListener {

    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.spinnerActivity)
    Spinner spinnerActivity;
    @BindView(R.id.rv_productImages)
    RecyclerView rv_productImages;
    @BindView(R.id.rv_productNewImages)
    RecyclerView rv_productNewImages;
    @BindView(R.id.productName)
    EditText productName;
    @BindView(R.id.productPrice)
    EditText productPrice;
    @BindView(R.id.productDetails)
    EditText productDetails;


    MultiCircleImageAdapter circleImageAdapter;
    MultiImageSelectedAdapter imageAdapter;

    /**
     * Product id from the "id" extra, sent with both the details request and the update.
     */
    String productId;
    /**
     * gsonList holds the JSON text of imageId and is rebuilt on each save, for example "[12,15]"
     * when two images were removed.
     */
    String categoryName,gsonList;

    /**
     * Multipart parts for new images, cleared and rebuilt from imageUri on each save that includes
     * new images.
     */
    private List<MultipartBody.Part> imagePart = new ArrayList<>();
    /**
     * Uris of images picked on this screen and not yet uploaded. Picks from later picker visits
     * are appended.
     */
    private List<Uri> imageUri = new ArrayList<>();
    /**
     * Images the product already has on the server, replaced by the list from the details
     * response.
     */
    private List<ImagesModel> productImages = new ArrayList<>();
    /**
     * Server ids of existing images the user tapped to remove, sent on save as gsonList.
     */
    private List<Integer> imageId = new ArrayList<>();
    /**
     * Parallel lists: the spinner shows the names, and the id at the same index is the one sent as
     * categoryId.
     */
    ArrayList<String> categoriesNameList = new ArrayList<>();
    ArrayList<Integer> categoriesIdList = new ArrayList<>();
    ArrayAdapter<String> categoriesSpinnerAdapter;
    /**
     * Category id sent on save. It is set from the loaded product and then changed by spinner
     * selection.
     */
    int categoryId = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_product;
    }

    @Override
    protected void initializeComponents() {
        productId = getIntent().getStringExtra("id");

        // Both image rows scroll horizontally: the first shows existing images and the second
        // shows new picks.
        rv_productImages.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        rv_productNewImages.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // The product loads asynchronously, so the fields stay empty until the response arrives.
        getProductDetails();

        // make productDetails scrollable
        productDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the field has focus, the parent is told not to intercept touches until the
                // finger lifts, so drags scroll the text rather than the page. Returning false
                // leaves normal editing to the EditText.
                if (productDetails.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK keeps only the action code and drops any
                    // pointer-index bits.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // get images from gallery image library
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            for (int i = 0; i < images.size(); i++) {
                Uri uri = Uri.fromFile(new File(images.get(i).path));
                imageUri.add(uri);
            }
        }
        // The adapter is rebuilt from the whole imageUri list after any result, including a
        // cancelled pick, so the row shows the picks from every visit.
        imageAdapter = new MultiImageSelectedAdapter(mContext , imageUri ,R.layout.rv_card_images_picked);
        rv_productNewImages.setAdapter(imageAdapter);
    }


    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.addImages)
    void openGallery() {
        // The picker limit is five minus the images already kept and picked, so the total stays
        // within five. For example, with 2 existing images and 1 new one, imagesCount is 3 and the
        // picker allows 2.
        int imagesCount = (productImages.size() + imageUri.size());
        switch (imagesCount) {
            case 0:
                openMyGallary(5);
                break;

            case 1:
                openMyGallary(4);
                break;

            case 2:
                openMyGallary(3);
                break;

            case 3:
                openMyGallary(2);
                break;

            case 4:
                openMyGallary(1);
                break;

            // At five, no picker opens and the user is asked to delete an image first.
            case 5:
                CommonUtil.makeToast(mContext, getString(R.string.delete_image_first));
        }
    }

    @OnClick(R.id.saveEdit)
    void saveEdit(){
        editProductDetails();
    }

    void getCategories(final String value) {
        // The product's current category name is put at index 0 with its id, so the spinner first
        // shows it and choosing it again keeps that category. Each call prepends to the lists
        // without clearing them.
        categoriesNameList.add(0 , value);
        categoriesIdList.add(0,categoryId);
        // The category list request sends only the app language and no token.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getSubCategories(mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<CategoriesResponse>() {
                    @Override
                    public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                        // This response hides the progress bar that getProductDetails left running
                        // when it succeeded.
                        hideMyProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                // Server categories are appended after the entry at index 0, with
                                // the id and name at the same index, so the two lists stay
                                // parallel.
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    categoriesIdList.add(response.body().getData().get(i).getId());
                                    categoriesNameList.add(response.body().getData().get(i).getValue());
                                }
                                categoriesSpinnerAdapter = new ArrayAdapter<String>(
                                        mContext, R.layout.spinner_item, categoriesNameList);
                                categoriesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinnerActivity.setAdapter(categoriesSpinnerAdapter);
                                spinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Position 0 holds the product's own category.
                                        categoryId = categoriesIdList.get(position);
                                        categoryName = categoriesNameList.get(position);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
    }

    void getProductDetails(){
        // On success the progress bar stays up through the chained categories request; here it is
        // hidden only on an error or failure.
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getProductsInfo("Bearer " + mSharedPrefManager.getUserData().getJwt_token()
                , productId,
                        mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<ProductInfoResponse>() {
                    @Override
                    public void onResponse(Call<ProductInfoResponse> call, Response<ProductInfoResponse> response) {
                        if (response.isSuccessful()){
                            if (response.body().getValue().equals("1")){
                                // productImages is replaced by the server list, and onItemClick
                                // looks up clicked positions in it.
                                productImages = response.body().getData().getImages();
                                Log.e("###productImages" , productImages.toString());
                                circleImageAdapter = new MultiCircleImageAdapter(mContext, productImages , R.layout.rv_card_images_picked);
                                circleImageAdapter.setOnItemClickListener(EditProductActivity.this);
                                rv_productImages.setAdapter(circleImageAdapter);
                                productName.setText(response.body().getData().getName());
                                productPrice.setText(response.body().getData().getPrice());
                                productDetails.setText(response.body().getData().getDetails());
                                // categoryId is set first, because getCategories puts it at
                                // position 0 of the spinner.
                                categoryId = response.body().getData().getCategory_id();
                                getCategories(response.body().getData().getCategory()); // categoryName
                            }else {
                                hideMyProgressBar();
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        } else {
                            hideMyProgressBar();
                            CommonUtil.makeToast(mContext, R.string.connection_error);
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

    void editProductDetails(){
        Gson gson = new Gson();
        // gsonList is built before the branch, so both requests carry the ids of images to remove;
        // an empty imageId gives "[]".
        gsonList = gson.toJson(imageId);
        Log.e("@@@imageIdGson" , imageId.toString());

        // With no new images the request carries no file parts. The other branch sends the same
        // fields plus one part per image.
        if (imageUri.size() == 0) {
            showMyProgressBar();
            RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                    .editProductWithoutImages("Bearer " + mSharedPrefManager.getUserData().getJwt_token()
                            , productId
                            , productName.getText().toString()
                            , categoryId
                            , productPrice.getText().toString()
                            , productDetails.getText().toString()
                            , gsonList
                            , mLanguagePrefManager.getAppLanguage())
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            hideMyProgressBar();
                            // On an unsuccessful HTTP status only the progress bar is hidden, and
                            // the screen stays open.
                            if (response.isSuccessful()) {
                                if (response.body().getValue().equals("1")) {
                                    CommonUtil.makeToast(mContext, response.body().getMsg());
                                    // The screen closes only when the server's value is "1". Any
                                    // other value keeps it open and shows the server's message.
                                    finish();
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
        } else {
            showMyProgressBar();
            // get images from galary as file to upload to server
            imagePart.clear();
            for (int i = 0; i < imageUri.size(); i++) {
                File file = new File(CommonUtil.getPathFromUri(getApplicationContext(), imageUri.get(i)));
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("images[]", file.getName(), requestFile);
                imagePart.add(body);
            }

            RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                    .editProduct("Bearer " + mSharedPrefManager.getUserData().getJwt_token()
                            , productId
                            , productName.getText().toString()
                            , categoryId
                            , productPrice.getText().toString()
                            , productDetails.getText().toString()
                            , gsonList
                            , imagePart
                            , mLanguagePrefManager.getAppLanguage())
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            hideMyProgressBar();
                            if (response.isSuccessful()) {
                                if (response.body().getValue().equals("1")) {
                                    CommonUtil.makeToast(mContext, response.body().getMsg());
                                    finish();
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
    }

    @Override
    public void onItemClick(View view, int position) {
        // The id is read before Delete is called, while position still refers to this image in
        // productImages.
        imageId.add(productImages.get(position).getId());
        Log.e("@@@imageId" , imageId.toString());
        circleImageAdapter.Delete(position);
    }

    private void openMyGallary(int limit){
        // The "limit" extra caps how many images the picker returns. Results come back to
        // onActivityResult under code 2000.
        Intent intent = new Intent(this, AlbumSelectActivity.class);
        intent.putExtra("limit", limit);
        startActivityForResult(intent, 2000);
    }
}
