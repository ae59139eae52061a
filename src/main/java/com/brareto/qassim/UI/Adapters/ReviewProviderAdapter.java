/*
 * Shows reviews without vote controls and lets a user report one. Binding fills the row from a
 * ReviewMainModel and wires the report icon to sendNewReport. That method shows a progress bar and
 * posts the review id with the saved user's token. When the server answers "1", it shows a
 * confirmation and deletes the review's row; other answers show a message and keep the row.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.ReviewMainModel;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewProviderAdapter extends ParentRecyclerAdapter<ReviewMainModel> {

    public ReviewProviderAdapter(Context context, List<ReviewMainModel> data, int layoutId) {
        super(context, data, layoutId);


    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row comes from the single layout id given at construction.
        View view = LayoutInflater.from(mcontext).inflate(layoutId, viewGroup, false);
        return new ReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, final int position) {
        final ReviewHolder reviewHolder = (ReviewHolder) holder;
        final ReviewMainModel model = data.get(position);

        Picasso.get().load(model.getAvatar()).into(reviewHolder.userImage);
        reviewHolder.userName.setText(model.getName());
        reviewHolder.createdDate.setText(model.getCreated_at());
        reviewHolder.details.setText(model.getComment());
        // Concatenation hands setText a string rather than a number.
        reviewHolder.rateNumber.setText(model.getRate() + "");
        reviewHolder.userRating.setRating(model.getRate());
        // The listener captures this bind's model, so it reports the review shown now; the
        // position is not kept, since it may be out of date when the answer arrives.
        reviewHolder.addSpam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sendNewReport(model.getId(),model);
            }
        });

    }

    public class ReviewHolder extends ParentRecyclerViewHolder {

        @BindView(R.id.addSpam)
        ImageView addSpam;
        @BindView(R.id.userImage)
        CircleImageView userImage;
        @BindView(R.id.createdDate)
        TextView createdDate;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.rateNumber)
        TextView rateNumber;
        @BindView(R.id.details)
        TextView details;
        @BindView(R.id.userRating)
        AppCompatRatingBar userRating;

        public ReviewHolder(View view) {
            super(view);

        }
    }

    private void sendNewReport(String reportId,ReviewMainModel model) {
        // The progress bar is hidden on every path: first in onResponse before any branch, and in
        // onFailure.
        showMyProgressBar();
        // reportId is the review's own id; the model is passed too, so the row can be found again
        // after the reply.
        Call<BaseResponse> call = RetroWeb.getQassimRetrofit().create(ServicesApi.class).sendReportReview("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                reportId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    // Only a body value of "1" means the report was taken; any other value shows
                    // the server's message and keeps the row.
                    if (response.body().getValue().equals("1")) {
                        CommonUtil.makeToast(mcontext,mcontext.getString(R.string.ok_report));
                        // Runs only after the server accepts the report. The row is looked up
                        // now, as rows above it may have gone since it was bound; a second tap's
                        // answer finds it already gone.
                        int position = data.indexOf(model);
                        if (position != -1)
                            Delete(position);
                    } else {
                        CommonUtil.makeToast(mcontext,response.body().getMsg());
                    }
                } else {
                    // A non-2xx status shows the generic connection error.
                    CommonUtil.makeToast(mcontext, R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // After a network or parse failure no row is removed.
                CommonUtil.handleException(mcontext, t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }
}
