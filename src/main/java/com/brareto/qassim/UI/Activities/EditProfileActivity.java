/*
 * Fetches the signed-in user's profile with the stored JWT and fills the fields; for a provider it
 * then fetches categories into the spinner. A gallery pick sets realPathOfImage and the spinner
 * listener sets categoryId, and validAndEditProfile reads both to choose the plain or the
 * multipart edit request. Each request shows the progress bar just before it is enqueued and hides
 * it in both callbacks. A body counts as a success only when its value is "1"; any other value
 * shows the server's message, and a non-2xx response only hides the bar.
 */
package com.brareto.qassim.UI.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.CategoriesResponse;
import com.brareto.qassim.Models.RegisterResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the signed-in user's name, phone, email and avatar. A provider also picks its activity
 * category. A saved change replaces the stored user, so MainActivity shows the new avatar on return.
 */
public class EditProfileActivity extends ParentActivity {

    /**
     * EditProfileActivity_ViewBinding assigns these from the id in each annotation and sets them
     * back to null in its unbind(), so these views are usable only while the binding is live.
     */
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.profileImage)
    CircleImageView profileImage;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    /**
     * Filled by getCategories; its selection listener is the only code that writes categoryId.
     */
    @BindView(R.id.spinnerActivity)
    Spinner spinnerActivity;

    /**
     * An empty string means no new avatar was picked, so the save uses editProfile without an image
     * part.
     */
    String realPathOfImage = "";

    private RequestBody requestBody;
    /**
     * Wraps requestBody as the form part named "avatar", using the file's own name as its
     * filename.
     */
    private MultipartBody.Part imagePart;

    /**
     * Parallel lists: entry i of the names matches entry i of the ids. Index 0 holds the provider's
     * current category name with id 0.
     */
    ArrayList<String> categoriesNameList = new ArrayList<>();
    ArrayList<Integer> categoriesIdList = new ArrayList<>();
    /**
     * Created only after a successful category fetch, so after a failed fetch the spinner has no
     * adapter and shows nothing.
     */
    ArrayAdapter<String> categoriesSpinnerAdapter;
    /**
     * 0 means the category is left as it is. A customer always sends 0; a provider sends the id of
     * the spinner entry it picked.
     */
    int categoryId = 0;

    /**
     * Every id that the binding class looks up must exist in this layout, because its required
     * lookups fail on a missing view.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_profile;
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

    /**
     * Only starts the profile fetch; the fields and the spinner are filled when its response
     * arrives, not here.
     */
    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.edit_profile));
        getMyProfileData();
    }

    /**
     * Leaves without saving, so typed text and a picked image are dropped; the slide-up transition
     * runs after onBackPressed.
     */
    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
        Animatoo.animateSlideUp(mContext);
    }

    @OnClick(R.id.saveEdit)
    void saveEdit() {
        validAndEditProfile();
    }

    /**
     * Without the storage permission, a tap only requests it and does not open the gallery; any
     * exception is printed and goes no further.
     */
    @OnClick(R.id.profileImage)
    void openGallery() {
        try {
            int permissionStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // A nonzero status means the permission is not granted. Request code 5 identifies this
            // request.
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
            } else {
                // ACTION_PICK on the external image collection lets the user choose one image from
                // the device's media store.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 777 must match the code checked in onActivityResult.
                startActivityForResult(galleryIntent, 777);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick without an Intent changes nothing, so the current avatar stays.
        if (requestCode == 777) {
            if (data != null) {
                // The URI is shown at once through Glide, while a file path is also kept because
                // the upload builds a File from it.
                Uri file = data.getData();
                Glide.with(mContext).load(file).into(profileImage);
                realPathOfImage = CommonUtil.getPathFromUri(mContext, file);
            }
        }
    }

    /**
     * The token comes from the user stored in SharedPrefManager and is sent with a "Bearer "
     * prefix, as both edit requests also send it.
     */
    private void getMyProfileData() {
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .myProfile("Bearer " + mSharedPrefManager.getUserData().getJwt_token())
                .enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        hideMyProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                // Picasso loads the server avatar here; a later gallery pick
                                // replaces it in the same view through Glide.
                                Picasso.get().load(response.body().getData().getAvatar()).into(profileImage);
                                name.setText(response.body().getData().getName());
                                phone.setText(response.body().getData().getPhone());
                                email.setText(response.body().getData().getEmail());
                                // Only a provider has an activity category, so only a provider
                                // sees the spinner.
                                if (response.body().getData().getType().equals("provider")) {
                                    spinnerActivity.setVisibility(View.VISIBLE);
                                    // The current category name is passed so that it can become
                                    // spinner entry 0.
                                    getCategories(response.body().getData().getCategory_name());
                                }
                            } else {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        // If the profile fetch fails, the fields stay unfilled;
                        // CommonUtil.handleException reports the error.
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
    }

    /**
     * value is the category name shown first; categories are requested in the app language, so the
     * entry names follow that setting.
     */
    void getCategories(final String value) {
        // The provider's current category name is put at index 0 with id 0, so the spinner first
        // shows it without changing categoryId.
        categoriesNameList.add(0, value);
        categoriesIdList.add(0, 0);
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getSubCategories(mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<CategoriesResponse>() {
                    @Override
                    public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                        hideMyProgressBar();
                        // On any other outcome the lists hold only entry 0, no adapter is set and
                        // categoryId stays 0.
                        if (response.isSuccessful() && response.body().getValue().equals("1")) {

                            // Ids and names are appended in the same order to keep the lists
                            // parallel: with server entries A (id 4) and B (id 7), positions 1 and
                            // 2 map to ids 4 and 7.
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                categoriesIdList.add(response.body().getData().get(i).getId());
                                categoriesNameList.add(response.body().getData().get(i).getValue());
                            }
                            categoriesSpinnerAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item,
                                    categoriesNameList);
                            // The closed spinner uses R.layout.spinner_item, while the open list
                            // uses the platform's simple dropdown row.
                            categoriesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerActivity.setAdapter(categoriesSpinnerAdapter);

                            spinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Position 0 is the current category, so categoryId keeps 0.
                                    if (position != 0) {
                                        // position indexes categoriesIdList directly, which works
                                        // because the adapter shows categoriesNameList in the same
                                        // order.
                                        categoryId = categoriesIdList.get(position);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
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
     * Checks run top to bottom and stop at the first failure. The plain endpoint is used when no new
     * avatar was picked, the multipart one otherwise.
     */
    void validAndEditProfile() {
        // Each Validation call returns true for a failed check; the string passed with it is the
        // message for that failure.
        if (Validation.checkEditTextError(name, getString(R.string.required)))
            return;
        if (Validation.checkEditTextError(phone, getString(R.string.required)))
            return;
        // Length is checked only after the phone is known to be non-empty.
        if (Validation.checkPhoneLength(phone, getString(R.string.phone_length)))
            return;
        if (Validation.checkEditTextError(email, getString(R.string.required)))
            return;
        if (Validation.validateEmail(email, getString(R.string.enter_correct_email)))
            return;

        Call<RegisterResponse> call;
        // categoryId and the app language are sent in both branches; only the image part differs.
        if (realPathOfImage.equals("")) {
            call = RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                    .editProfile("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                            name.getText().toString(),
                            phone.getText().toString(),
                            email.getText().toString(),
                            mLanguagePrefManager.getAppLanguage(),
                            categoryId);
        } else {
            File imageFile = new File(realPathOfImage);
            requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            imagePart = MultipartBody.Part.createFormData("avatar",
                    imageFile.getName(), requestBody);
            call = RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                    .editProfileWithImage("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                            name.getText().toString(),
                            phone.getText().toString(),
                            email.getText().toString(),
                            imagePart,
                            mLanguagePrefManager.getAppLanguage(),
                            categoryId);
        }

        // The bar is shown only once every check has passed, so an early return never leaves it
        // showing.
        showMyProgressBar();
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    // On "1" the returned user replaces the stored one before the screen closes.
                    // Otherwise the server's message is shown and the fields are kept.
                    if (response.body().getValue().equals("1")) {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                        mSharedPrefManager.setUserData(response.body().getData());
                        finish();
                    } else {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // Network and parse failures keep the fields and the picked image, so pressing
                // save again resends the same values.
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }
}
