/*
 * Shows the signed-in user's profile. Each resume requests it with the stored token as a Bearer
 * header, then fills the name, phone, email and avatar. The category name is added when the
 * account type is provider. The change-password button opens ChangePasswordActivity with a
 * slide-up animation.
 */
package com.brareto.qassim.UI.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.BaseFragment;
import com.brareto.qassim.Models.RegisterResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.ChangePasswordActivity;
import com.brareto.qassim.Uitls.CommonUtil;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends BaseFragment {
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.activityType)
    TextView activityType;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.profileImage)
    CircleImageView profileImage;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initializeComponents(View view) {
    }

    @OnClick(R.id.changePassword)
    void changPassword() {
        startActivity(new Intent(mContext, ChangePasswordActivity.class));
        Animatoo.animateSlideUp(mContext);
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        getMyProfileData();
    }

    /**
     * The token is read from stored user data with no login check, so this screen expects a
     * signed-in user. No network check comes before the call.
     */
    private void getMyProfileData() {
        showMyProgressBar();
        Call<RegisterResponse> call = RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .myProfile("Bearer " + mSharedPrefManager.getUserData().getJwt_token());
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        // activityType is set only for providers; for any other type it keeps what
                        // the layout shows.
                        if (response.body().getData().getType().equals("provider")) {
                            activityType.setText(response.body().getData().getCategory_name());
                        }
                        // Picasso loads the avatar URL asynchronously into the circular image
                        // view.
                        Picasso.get().load(response.body().getData().getAvatar()).into(profileImage);
                        name.setText(response.body().getData().getName());
                        phone.setText(response.body().getData().getPhone());
                        email.setText(response.body().getData().getEmail());
                    } else {
                        // For a value other than 1 the server's message is toasted. A non-2xx
                        // status changes nothing beyond hiding the progress bar.
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // A failed call hands the throwable to CommonUtil.handleException and leaves the
                // fields as they were.
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }
}
