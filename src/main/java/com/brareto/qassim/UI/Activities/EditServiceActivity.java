/*
 * Lets a user edit an existing service that is identified by the "serviceId" intent extra.
 * initializeComponents starts getServiceInformation, which fills the name, price, details and
 * image fields and sets categoryId. It then calls getCategories to fill the spinner, and picking a
 * spinner entry updates categoryId. On save, editService sends the current field texts and
 * categoryId. realPathOfImage decides which request is used: it is set by a gallery pick, cleared
 * by the delete button, and when it is empty the request without an image is sent.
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
import com.brareto.qassim.Models.ServicesInfoResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditServiceActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.spinnerActivity)
    Spinner spinnerActivity;
    @BindView(R.id.serviceName)
    EditText serviceName;
    @BindView(R.id.servicePrice)
    EditText servicePrice;
    @BindView(R.id.serviceDetails)
    EditText serviceDetails;
    @BindView(R.id.serviceImage)
    ImageView serviceImage;
    /**
     * Created only after the category list arrives with value "1"; until then the spinner has no
     * adapter and no selection listener.
     */
    ArrayAdapter<String> categoriesSpinnerAdapter;
    /**
     * Parallel to categoriesIdList: the spinner position indexes both, so position 2 gives the
     * name at index 2 and the id at index 2.
     */
    ArrayList<String> categoriesNameList = new ArrayList<>();
    ArrayList<Integer> categoriesIdList = new ArrayList<>();
    /**
     * Overwritten by the service's own category id once the info loads. After that it follows the
     * spinner entry the user picks; position 0 gives back the service's own id.
     */
    int categoryId = 0;
    /**
     * Both are rebuilt on each save that carries a new image, from the file at realPathOfImage.
     */
    private RequestBody requestBody;
    private MultipartBody.Part imagePart;
    /**
     * An empty realPathOfImage means no new image was picked. serviceId is sent in both the info
     * request and the edit request.
     */
    String realPathOfImage = "", categoryName, serviceId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_service;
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
    protected boolean hideInputType() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @OnClick(R.id.deleteServiceImage)
    void deleteServiceImage() {
        // Clearing the path makes the next save use editServiceWithoutImage, and hiding the view
        // also hides any image that was loaded from the server.
        serviceImage.setVisibility(View.GONE);
        realPathOfImage = "";
    }

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.saveEdit)
    void saveEdit() {
        editService();
    }

    @OnClick(R.id.openGallery)
    void openGallery() {
        try {
            // When read permission is missing, this tap only requests read and write storage with
            // request code 5 and does not open the gallery.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted ask Storage permission
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
            } else {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 777 must match the check in onActivityResult.
                startActivityForResult(pickPhoto, 777);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview is loaded from the content Uri, while the file path from
        // CommonUtil.getPathFromUri is what editService later uploads.
        if (requestCode == 777 && data != null) {
            Uri pickedImage = data.getData();
            Glide.with(mContext).load(pickedImage).into(serviceImage);
            serviceImage.setVisibility(View.VISIBLE);
            realPathOfImage = CommonUtil.getPathFromUri(mContext, pickedImage);
        }
    }

    @Override
    protected void initializeComponents() {
        // Read before getServiceInformation, because that request and the later edit request both
        // send this id.
        serviceId = getIntent().getStringExtra("serviceId");
        Log.e("<<<serviceId", serviceId);
        title.setText(getString(R.string.service));
        getServiceInformation();
        // Lets the multi-line details field scroll inside a parent that scrolls too: while the
        // field has focus, the parent may not take over the gesture.
        serviceDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (serviceDetails.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // When the finger lifts, interception is handed back to the parent.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false keeps the EditText's own touch handling, such as cursor
                // placement and scrolling.
                return false;
            }
        });
    }

    /**
     * Puts the service's current category at position 0 with its id, ahead of the fetched list.
     * Position 0 therefore stands for "keep current".
     */
    void getCategories(String currentCategory) {
        categoriesNameList.add(0, currentCategory);
        categoriesIdList.add(0, categoryId);
        // Both callbacks hide the progress bar that getServiceInformation showed. Fetched
        // categories are added after position 0 in the order the server gives.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getSubCategories(mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    // If the value is not "1", the spinner gets no adapter, and categoryId keeps
                    // the id from the service info.
                    if (response.body().getValue().equals("1")) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            categoriesIdList.add(response.body().getData().get(i).getId());
                            categoriesNameList.add(response.body().getData().get(i).getValue());
                        }
                        // The current category can also appear among the fetched rows, so it may
                        // be listed twice.
                        categoriesSpinnerAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, categoriesNameList);
                        categoriesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerActivity.setAdapter(categoriesSpinnerAdapter);
                        spinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0, which the first selection callback after setAdapter
                                // reports, holds the category id loaded from the service info.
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

    /**
     * Shows the progress bar and leaves it visible on success. It is hidden later by the callbacks
     * of getCategories, or here when the info does not load.
     */
    void getServiceInformation() {
        showMyProgressBar();
        // The stored JWT is sent with a "Bearer " prefix, together with the service id and the app
        // language.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getServicesInfo("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), serviceId, mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<ServicesInfoResponse>() {
            @Override
            public void onResponse(Call<ServicesInfoResponse> call, Response<ServicesInfoResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        // The server image only goes into the view; realPathOfImage stays empty,
                        // so saving without picking a new image sends the request without an
                        // image.
                        Picasso.get().load(response.body().getData().getImage()).into(serviceImage);
                        serviceName.setText(response.body().getData().getName());
                        servicePrice.setText(response.body().getData().getPrice());
                        serviceDetails.setText(response.body().getData().getDetails());
                        // categoryId is set first, because getCategories puts it at position 0.
                        categoryId = response.body().getData().getCategory_id();
                        getCategories(response.body().getData().getCategory());
                    } else {
                        hideMyProgressBar();
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                } else {
                    hideMyProgressBar();
                    CommonUtil.makeToast(mContext, R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<ServicesInfoResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }

    void editService() {
        showMyProgressBar();
        // The empty path picks the endpoint without an image part; any other path is sent as an
        // uploaded file.
        if (realPathOfImage.equals("")) {
            RetroWeb.getQassimRetrofit().create(ServicesApi.class).editServiceWithoutImage("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), serviceId, serviceName.getText().toString(), categoryId, servicePrice.getText().toString(), serviceDetails.getText().toString(), mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Only a value of "1" shows the server message and closes the screen; any
                    // other value shows the message and keeps the form open.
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
        } else {
            File file = new File(realPathOfImage);
            requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            imagePart = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
            RetroWeb.getQassimRetrofit().create(ServicesApi.class).editService("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), serviceId, serviceName.getText().toString(), imagePart, categoryId, servicePrice.getText().toString(), serviceDetails.getText().toString(), mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Same handling as the request without an image: the progress bar is hidden
                    // first, and the activity closes only on a value of "1".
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
}
