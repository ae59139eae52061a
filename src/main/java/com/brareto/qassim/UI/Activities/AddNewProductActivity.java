/*
 * Collects a new product's name, price, details, barcode, category and up to five images, then
 * uploads them in one multipart request. On start it fetches categories into two parallel lists
 * behind a spinner whose first entry is a placeholder with id 0. The gallery button opens a picker
 * limited to the slots left out of five, and the picked images are added to imageUri and shown in
 * a three-column grid. Saving checks images, category and three text fields in that order, then
 * turns each URI into a file part and closes the screen when the server answers "1".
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.CategoriesResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.MultiImageSelectedAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;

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

public class AddNewProductActivity extends ParentActivity {

    @BindView(R.id.rv_productImages)
    RecyclerView rv_productImages;

    MultiImageSelectedAdapter imageAdapter;

    @BindView(R.id.productName)
    EditText productName;
    @BindView(R.id.productPrice)
    EditText productPrice;
    @BindView(R.id.productDetails)
    EditText productDetails;
    @BindView(R.id.barcode)
    EditText barcode;

    /**
     * Emptied and rebuilt from imageUri on every save, so a retried upload does not repeat parts.
     */
    private List<MultipartBody.Part> imagePart = new ArrayList<>();
    /**
     * The picked images; their count sets the picker limit and gates the save.
     */
    private List<Uri> imageUri = new ArrayList<>();

    @BindView(R.id.spinnerActivity)
    Spinner spinnerActivity;
    ArrayAdapter<String> categoriesSpinnerAdapter;
    ArrayList<String> categoriesNameList = new ArrayList<>();
    ArrayList<Integer> categoriesIdList = new ArrayList<>();
    /**
     * 0 matches the placeholder id and is what the category check is given with "0"; it changes
     * only when a real entry is picked.
     */
    int categoryId = 0;
    String categoryName;

    @BindView(R.id.barTitle)
    TextView title;

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.openGallery)
    void openGallery() {
        // The limit is five minus the images already picked. For example, 2 picked opens the
        // picker with limit 3, and at 5 a toast asks to delete one first.
        switch (imageUri.size()) {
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
            case 5:
                CommonUtil.makeToast(mContext, getString(R.string.delete_image_first));
                break;
        }
    }

    @OnClick(R.id.addNewProduct)
    void addNewProduct() {
        validAndAddNewProduct();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_new_product;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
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
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.add_product));
        rv_productImages.setLayoutManager(new GridLayoutManager(mContext, 3));
        // let the details field scroll inside the parent while it has focus
        productDetails.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (productDetails.hasFocus()) {
                    // Stops the parent from taking the touch so the field can scroll its own text.
                    // A generic scroll event hands control back and is consumed.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                // Returning false keeps the EditText's normal touch handling, such as cursor
                // placement and selection.
                return false;
            }
        });
        getCategories();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code that openMyGallary uses for the picker.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                for (int i = 0; i < images.size(); i++) {
                    Uri uri = Uri.fromFile(new File(images.get(i).path));
                    // Inserting at index i puts new images in front of earlier ones. For example,
                    // [A, B] plus a pick of [C, D] becomes [C, D, A, B].
                    imageUri.add(i, uri);
                }
            }
        }
        // The adapter is rebuilt on every activity result, including a cancelled pick, so the grid
        // shows the current imageUri.
        imageAdapter = new MultiImageSelectedAdapter(mContext, imageUri, R.layout.rv_card_images_picked);
        rv_productImages.setAdapter(imageAdapter);
    }

    void getCategories() {
        // The placeholder takes index 0 of both lists before the request, so server categories
        // start at index 1 and a spinner position equals its list index.
        categoriesNameList.add(0, getString(R.string.categoriy));
        categoriesIdList.add(0, 0);
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getSubCategories(mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            categoriesIdList.add(response.body().getData().get(i).getId());
                            categoriesNameList.add(response.body().getData().get(i).getValue());
                        }
                        categoriesSpinnerAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, categoriesNameList);
                        categoriesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerActivity.setAdapter(categoriesSpinnerAdapter);
                        spinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Choosing the placeholder again leaves the earlier categoryId and
                                // categoryName in place.
                                if (position != 0) {
                                    categoryId = categoriesIdList.get(position);
                                    categoryName = categoriesNameList.get(position);
                                    Log.e("<<<categoryId", String.valueOf(categoryId));
                                }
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

    void validAndAddNewProduct() {
        // Each check shows its own message and stops at the first failure. The barcode is never
        // checked and may be sent empty.
        if (imageUri.size() != 0) {
            if (Validation.checkStringText(mContext, String.valueOf(categoryId), "0", getString(R.string.choose_category))) {
                return;
            }
            if (Validation.checkEditTextError(productName, getString(R.string.required))) {
                return;
            }
            if (Validation.checkEditTextError(productPrice, getString(R.string.required))) {
                return;
            }
            if (Validation.checkEditTextError(productDetails, getString(R.string.required))) {
                return;
            }
            addProduct();
        } else {
            CommonUtil.makeToast(mContext, getString(R.string.choose_images));
        }
    }

    private void addProduct() {
        imagePart.clear();
        int size = imageUri.size();
        for (int i = 0; i < size; i++) {
            File file = new File(CommonUtil.getPathFromUri(getApplicationContext(), imageUri.get(i)));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("images[]", file.getName(), requestBody);
            imagePart.add(i, multipartBody);
        }
        Log.e("<<<ImagePart", String.valueOf(imagePart.size()));
        showMyProgressBar();
        // The name, price and details go as the entered text, the category as its integer id, and
        // the token as a Bearer value.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).addProduct("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                productName.getText().toString(), categoryId, productPrice.getText().toString(),
                productDetails.getText().toString(), imagePart, barcode.getText().toString(), mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideMyProgressBar();
                // A non-success HTTP status only hides the progress bar and shows no message.
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                        Log.e("<<<categoryId", String.valueOf(categoryId));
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

    /**
     * The limit extra caps how many images the picker returns; the result comes back to
     * onActivityResult under request code 2000.
     */
    private void openMyGallary(int size) {
        Intent intent = new Intent(this, AlbumSelectActivity.class);
        intent.putExtra("limit", size);
        startActivityForResult(intent, 2000);
    }
}
