/*
 * Builds a form for submitting a new offer. The user picks a category from a spinner filled by a
 * network call, enters a name and details, chooses start and end dates in a bottom-sheet date
 * picker, and picks an image from the gallery. The image's file path is kept in realPathOfImage
 * and is checked first on submit. After that the category and text fields are validated in turn,
 * the image is wrapped as a multipart part, and the offer is sent with the stored bearer token. A
 * response value of "1" closes the screen; any other value only shows the server message.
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
import android.widget.Button;
import android.widget.DatePicker;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOffersActivity extends ParentActivity {


    @BindView(R.id.spinnerActivity)
    Spinner spinnerActivity;
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.dateFromText)
    TextView dateFromText;
    @BindView(R.id.dateToText)
    TextView dateToText;
    @BindView(R.id.offerDetails)
    EditText offerDetails;
    @BindView(R.id.offerImage)
    ImageView offerImage;
    @BindView(R.id.offerName)
    EditText offerName;

    DatePicker picker;
    Button confirm;
    /**
     * Set to 1 by dateFrom and to 2 by dateTo before the picker opens. The confirm handler reads
     * it when tapped to decide which text view gets the chosen date.
     */
    int typeDate;

    BottomSheetDialog bottomSheetDialog;

    ArrayAdapter<String> categoriesSpinnerAdapter;

    /**
     * Empty until a gallery pick returns, and validAndAddNewOffer refuses to submit while it is
     * still empty.
     */
    String realPathOfImage ="";
    private MultipartBody.Part imagePart;
    private RequestBody requestBody;
    /**
     * These two lists run in parallel: index i of the name list and of the id list describe the
     * same category. Index 0 holds the placeholder with id 0 that getCategories adds.
     */
    ArrayList<String> categoriesNameList = new ArrayList<>();
    ArrayList<Integer> categoriesIdList = new ArrayList<>();
    /**
     * Stays 0 until a real category is selected, and submission treats the text "0" as no choice
     * made.
     */
    int categoryId = 0 ;
    String categoryName;

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.dateFrom)
    void dateFrom(){
        typeDate = 1;
        showBottomSheetDialog();
    }

    @OnClick(R.id.dateTo)
    void dateTo(){
        typeDate = 2;
        showBottomSheetDialog();
    }

    @OnClick(R.id.addNewOffer)
    void addNewOffer() {
       validAndAddNewOffer();
    }

    @OnClick(R.id.openGallery)
    void openGallery() {
        // When storage read permission is missing, only the permission request is made and no
        // picker opens on this tap.
        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);

            } else {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 777 is the value onActivityResult matches to treat the result as
                // the picked image.
                startActivityForResult(intent, 777);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 777 and non-null data is taken as the image pick. The image is
        // shown through Glide and its file path is resolved for the later upload.
        if (requestCode == 777 && data != null) {
            offerImage.setVisibility(View.VISIBLE);
            Uri selectedImageUri = data.getData();
            Glide.with(mContext).load(selectedImageUri).into(offerImage);
            offerImage.setVisibility(View.VISIBLE);
            realPathOfImage =  CommonUtil.getPathFromUri(mContext,selectedImageUri);
        }
    }
    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.add_offer));
        getCategories();

        // The listener lets the details field scroll its own text inside a scrolling layout.
        offerDetails.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // While the field has focus, the parent is asked not to intercept touches. A
                // scroll action releases that request again and is consumed.
                if (offerDetails.hasFocus())
                {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()&MotionEvent.ACTION_MASK)
                    {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }});

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_offers;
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
        return false;
    }

   void showBottomSheetDialog() {
        // A new dialog and picker are built on each tap, so the confirm listener always writes
        // into whichever field typeDate names at that moment.
        bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(R.layout.card_date_picker_bottom_sheet);
        bottomSheetDialog.setCancelable(true);


        picker = bottomSheetDialog.findViewById(R.id.datePicker);
        // The minimum is one second before now, so today can be chosen but no earlier day.
        picker . setMinDate(System.currentTimeMillis() - 1000);
        confirm = bottomSheetDialog.findViewById(R.id.confirmDate);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int year = picker.getYear();
                // DatePicker months run from 0 to 11, hence the +1. The text is not zero-padded,
                // so month index 2 and day 5 end in "-3-5".
                int month = picker.getMonth() + 1;
                int day = picker.getDayOfMonth();

                if (typeDate == 1)
                    dateFromText.setText(year + "-" + month + "-" + day);
                else
                    dateToText.setText(year + "-" + month + "-" + day);

                bottomSheetDialog.cancel();
                // Both errors are cleared, since validation may have flagged either date field
                // before a date was chosen.
                dateFromText.setError(null);
                dateToText.setError(null);
            }
        });

        bottomSheetDialog.show();

    }

    void getCategories() {
        // The placeholder goes in at index 0 before the call, so spinner position 0 maps to id 0.
        categoriesNameList.add(0, getString(R.string.categoriy));
        categoriesIdList.add(0, 0);
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getSubCategories(mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        // Server categories are appended after the placeholder, which keeps ids
                        // and names aligned by index.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            categoriesIdList.add(response.body().getData().get(i).getId());
                            categoriesNameList.add(response.body().getData().get(i).getValue());
                        }

                        // The adapter and the selection listener are set only when the response
                        // value is "1".
                        categoriesSpinnerAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, categoriesNameList);
                        categoriesSpinnerAdapter .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerActivity.setAdapter(categoriesSpinnerAdapter );
                        spinnerActivity .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Position 0 is the placeholder and leaves categoryId and
                                // categoryName unchanged.
                                if (i != 0){
                                    categoryId  = categoriesIdList.get(i);
                                    categoryName = categoriesNameList.get(i);
                                    Log.e("<<<categoryId", String.valueOf(categoryId));
                                }
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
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

    private void validAndAddNewOffer() {
        // The image check comes first, and only with a path set are the other fields validated.
        if (!realPathOfImage.equals("")) {
            // Submission stops at the first check that returns true. The order is category
            // (categoryId compared with "0"), name, start date, end date, then details.
            if (Validation.checkStringText(mContext,String.valueOf(categoryId),"0", getString(R.string.choose_category))||
                    Validation.checkEditTextError(offerName, getString(R.string.required))||
                    Validation.checkTextViewError(dateFromText, getString(R.string.required))||
                    Validation.checkTextViewError(dateToText, getString(R.string.required))||
                    Validation.checkEditTextError(offerDetails, getString(R.string.required))){
                return;
            }
            File photo = new File(realPathOfImage);
            requestBody = RequestBody.create(MediaType.parse("image/*"), photo);
            imagePart = MultipartBody.Part.createFormData("image", photo.getName(), requestBody);
            showMyProgressBar();
            // The stored JWT is prefixed with "Bearer " to form the authorization value. The dates
            // are sent as the "year-month-day" text shown in the form.
            RetroWeb.getQassimRetrofit().create(ServicesApi.class).addNewOffer(
                    "Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                    offerName.getText().toString(),
                    imagePart, categoryId,
                    dateFromText.getText().toString(),
                    offerDetails.getText().toString(), dateToText.getText().toString(),
                    mLanguagePrefManager.getAppLanguage())
                    .enqueue(new Callback<BaseResponse>() {
                        @Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            hideMyProgressBar();
                            if (response.isSuccessful()) {
                                // Value "1" means success: the server message is shown and the
                                // screen closes. Otherwise only the message is shown and the form
                                // keeps its input.
                                if (response.body().getValue().equals("1")) {
                                    CommonUtil.makeToast(mContext, response.body().getMsg());
                                    AddOffersActivity.this.finish();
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
            CommonUtil.makeToast(mContext, getString(R.string.choose_images));
        }

    }

}
