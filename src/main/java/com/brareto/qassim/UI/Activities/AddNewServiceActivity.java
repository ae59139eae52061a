/*
 * Screen for adding a service: it loads categories into a spinner, lets the user pick one gallery
 * image, and uploads the form as a multipart request. Setup starts the category request, and its
 * callback fills two parallel lists of names and ids behind the spinner. The selection listener
 * copies the chosen pair into categoryId and categoryName. Picking an image goes through a storage
 * permission check, and the gallery result sets both a preview and realPathOfImage. Submitting
 * reads that path and categoryId, validates the text fields, and closes the screen when the server
 * answers with value "1".
 */
package com.brareto.qassim.UI.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.CategoriesResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewServiceActivity extends ParentActivity {

    @BindView(R.id.serviceName)
    EditText serviceName;
    @BindView(R.id.servicePrice)
    EditText servicePrice;
    @BindView(R.id.serviceDetails)
    EditText serviceDetails;
    @BindView(R.id.spinnerActivity)
    Spinner spinnerActivity;

    /**
     * Set only by the gallery result; while it is still empty, as it starts, the submit step
     * treats this as no image chosen.
     */
    String realPathOfImage = "";
    @BindView(R.id.serviceImage)
    ImageView serviceImage;

    @BindView(R.id.barTitle)
    TextView title;

    private RequestBody requestBody;
    private MultipartBody.Part imagePart;

    String categoryName;

    /**
     * Index i of the name list and index i of the id list describe the same category, with the
     * prompt at index 0 in both; a spinner position indexes both lists.
     */
    ArrayList<String> categoriesNameList = new ArrayList<>();
    ArrayList<Integer> categoriesIdList = new ArrayList<>();
    ArrayAdapter<String> categoriesSpinnerAdapter;
    /**
     * Only the spinner listener changes this, and that listener is attached only after the
     * categories have loaded.
     */
    int categoryId = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_new_sevice;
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
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.add_service));
        getCategories();

        // To Make EditText Scrollable
        serviceDetails.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The field takes over scrolling only while it has focus; otherwise touches reach
                // the parent as usual.
                if (serviceDetails.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // When the finger lifts, the parent is handed the touch back.
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still processes it
                // itself.
                return false;
            }
        });
    }

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.addNewService)
    void addServices() {
        validAndAddNewService();
    }

    @OnClick(R.id.openGallery)
    void openGallery() {
        try {
            int permissionStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Without the permission, this tap only asks for it and does not open the gallery; the
            // gallery opens on a later tap once the permission is granted.
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
            } else {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // onActivityResult checks for this same request code 777 to recognise the pick.
                startActivityForResult(galleryIntent, 777);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 777) {
            // With null data nothing changes, so an earlier preview and path stay as they were.
            if (data != null) {
                serviceImage.setVisibility(View.VISIBLE);
                Uri file = data.getData();
                Glide.with(mContext).load(file).into(serviceImage);
                serviceImage.setVisibility(View.VISIBLE);
                // The content Uri is turned into a file path because the upload builds a File from
                // it.
                realPathOfImage = CommonUtil.getPathFromUri(mContext, file);
            }
        }
    }

    void getCategories() {
        // The prompt goes in first, at index 0 of both lists, so server categories start at index
        // 1. Example: if ids 7 and 9 arrive, the id list is [0, 7, 9], and choosing spinner
        // position 2 sets categoryId to 9.
        categoriesNameList.add(0, getString(R.string.categoriy));
        categoriesIdList.add(0, 0);
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getSubCategories(mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<CategoriesResponse>() {
                    @Override
                    public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                        hideMyProgressBar();
                        // When the HTTP call is unsuccessful or value is not "1", no adapter is
                        // set and the spinner stays empty; the progress bar is hidden in every
                        // case.
                        if (response.isSuccessful() && response.body().getValue().equals("1")) {

                            for (int i = 0; i < response.body().getData().size(); i++) {

                                categoriesIdList.add(response.body().getData().get(i).getId());
                                categoriesNameList.add(response.body().getData().get(i).getValue());

                            }
                            categoriesSpinnerAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item,
                                    categoriesNameList);
                            categoriesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerActivity.setAdapter(categoriesSpinnerAdapter);

                            spinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Position 0 is the prompt. Its id 0 makes the category
                                    // check ask for a choice again.
                                    categoryId = categoriesIdList.get(position);
                                    categoryName = categoriesNameList.get(position);
                                    Log.e("<<<categoryId", String.valueOf(categoryId));
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                        // The progress bar is hidden here as well, so neither callback leaves it
                        // showing.
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
    }


    //======================Add Service
    private void validAndAddNewService() {
        // An image is required before any field is validated; without one, only the toast at the
        // end is shown.
        if (!(realPathOfImage.equals(""))) {
            // Each check is expected to return false when its value is fine. Because && stops at
            // the first check that returns true, later checks are skipped, in the order category,
            // name, price, details.
            if (!Validation.checkStringText(mContext, String.valueOf(categoryId), "0", getString(R.string.choose_category)) &&
                    !Validation.checkEditTextError(serviceName, getString(R.string.required)) &&
                    !Validation.checkEditTextError(servicePrice, getString(R.string.required)) &&
                    !Validation.checkEditTextError(serviceDetails, getString(R.string.required))) {
                File file = new File(realPathOfImage);
                // The picked file becomes a form part named "image" that carries its own file
                // name.
                requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                imagePart = MultipartBody.Part.createFormData("image",
                        file.getName(), requestBody);

                showMyProgressBar();
                // The stored user's JWT is sent with a "Bearer " prefix. The name, price and
                // details go as strings, and the category goes as its int id.
                RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                        .addService("Bearer "+mSharedPrefManager.getUserData().getJwt_token(),
                                serviceName.getText().toString(),
                                imagePart,
                                categoryId,
                                servicePrice.getText().toString(),
                                serviceDetails.getText().toString(),
                                mLanguagePrefManager.getAppLanguage())
                        .enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                hideMyProgressBar();
                                // An unsuccessful HTTP status shows nothing beyond hiding the
                                // progress bar.
                                if (response.isSuccessful()) {
                                    // Only value "1" closes the screen; any other value shows the
                                    // server message and keeps the form open for another try.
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

        }else{
            CommonUtil.makeToast(mContext,getString(R.string.choose_images));
        }
    }
}
