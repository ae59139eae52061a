/*
 * Shows reviews in a list and lets a logged-in user like or dislike each one. Binding fills a row
 * from a ReviewMainModel and sets the vote icons from the model's flags. A tap checks the login
 * first, then doLike or doDislike sends the vote; on a "1" answer they change the icons, counts
 * and model flags together. The two votes exclude each other: adding one clears the other if its
 * icon is blue. The context, data list, layout id and shared preference manager come from
 * ParentRecyclerAdapter.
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

public class ReviewClientAdapter  extends ParentRecyclerAdapter<ReviewMainModel> {

    /**
     * The layout id is inflated for every row, so it must contain every view that ReviewHolder
     * binds.
     */
    public ReviewClientAdapter(Context context, List<ReviewMainModel> data, int layoutId) {
        super(context, data, layoutId);


    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row uses the same layout; passing false uses the parent's
        // layout params but leaves adding the view to the list.
        View view = LayoutInflater.from(mcontext).inflate(layoutId, viewGroup, false);
        return new ReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, int position) {
        final ReviewHolder reviewHolder = (ReviewHolder) holder;
        // The listeners below capture this model, so a tap acts on the review bound at that
        // moment; a later bind replaces both listeners.
        final ReviewMainModel model = data.get(position);

        Picasso.get().load(model.getAvatar()).into(reviewHolder.userImage);
        reviewHolder.userName.setText(model.getName());
        reviewHolder.createdDate.setText(model.getCreated_at());
        reviewHolder.details.setText(model.getComment());
        // Concatenation hands setText a string, not a number that could be taken as a resource id.
        reviewHolder.rateNumber.setText(model.getRate()+"");
        reviewHolder.userRating.setRating(model.getRate());
        reviewHolder.likeNumber.setText(model.getLikes()+"");
        reviewHolder.dislikeNumber.setText(model.getUnlikes()+"");

        // A value of 1 means the current user has already voted this way, so the icon starts blue;
        // otherwise it starts gray, also on a row reused from another review.
        if (model.getMy_like() == 1) {
            reviewHolder.like.setImageResource(R.drawable.hand_like_blue);
        } else {
            reviewHolder.like.setImageResource(R.drawable.hand_like_gray);
        }
        if (model.getMy_unlike() == 1) {
            reviewHolder.disLike.setImageResource(R.drawable.hand_dislike_blue);

        } else {
            reviewHolder.disLike.setImageResource(R.drawable.hand_dislike_gray);
        }

        reviewHolder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest gets a toast and no request is sent; the login check comes first because
                // doLike reads the saved user's token.
                if (mSharedPrefManager.getLoginStatus()) {

                    doLike(reviewHolder, model);
                } else {

                    CommonUtil.makeToast(mcontext, mcontext.getString(R.string.register_first));
                }

            }
        });
        reviewHolder.disLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSharedPrefManager.getLoginStatus()) {

                    doDislike(reviewHolder, model);
                } else {

                    CommonUtil.makeToast(mcontext, mcontext.getString(R.string.register_first));
                }

            }
        });
    
    }

    /**
     * Sends a "like" toggle. On success, the icon tells the current state, and the model's vote
     * flags follow it. A blue icon means the like is being removed: the icon turns gray and the
     * count drops by one.
     * Otherwise the like is added, and any active dislike is cleared. For example, likes 4 gray
     * and dislikes 2 blue become likes 5 blue and dislikes 1 gray.
     */
    private void doLike(ReviewHolder reviewHolder, ReviewMainModel model) {
        // The same endpoint serves both votes: the last argument picks the kind, and the token is
        // sent as a Bearer header value.
        Call<BaseResponse> call = RetroWeb.getQassimRetrofit().create(ServicesApi.class).like("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                model.getId(), "like");
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    // A successful HTTP reply still carries its own result: only a value of "1"
                    // counts, and any other value shows the server's message and leaves the icons
                    // and counts as they are.
                    if (response.body().getValue().equals("1")) {
                        // The direction is read from the icon rather than from my_like: the
                        // drawable's constant state is compared with that of the blue icon
                        // resource.
                        if (reviewHolder.like.getDrawable().getConstantState() == mcontext.getResources().getDrawable(R.drawable.hand_like_blue).getConstantState()) {
                            reviewHolder.like.setImageResource(R.drawable.hand_like_gray);
                            // The model changes together with the text, so a later rebind shows the
                            // same count and icon.
                            model.setLikes(model.getLikes()-1);
                            model.setMy_like(0);
                            reviewHolder.likeNumber.setText(String.valueOf(model.getLikes()));
                        } else {
                            reviewHolder.like.setImageResource(R.drawable.hand_like_blue);
                            model.setLikes(model.getLikes()+1);
                            model.setMy_like(1);
                            reviewHolder.likeNumber.setText(String.valueOf(model.getLikes()));
                            // The dislike side is judged by its own icon too, so a gray dislike is
                            // left untouched and its count does not change.
                            if (reviewHolder.disLike.getDrawable().getConstantState() == mcontext.getResources().getDrawable(R.drawable.hand_dislike_blue).getConstantState()) {
                                reviewHolder.disLike.setImageResource(R.drawable.hand_dislike_gray);
                                model.setUnlikes(model.getUnlikes()-1);
                                model.setMy_unlike(0);
                                reviewHolder.dislikeNumber.setText(String.valueOf(model.getUnlikes()));

                            }
                        }
                    } else {
                        CommonUtil.makeToast(mcontext,response.body().getMsg());
                    }
                } else {
                    // A non-2xx status shows the generic connection error without reading the
                    // body.
                    CommonUtil.makeToast(mcontext, R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network or parsing failures go to the shared handler; no icon, count or model
                // flag changes.
                CommonUtil.handleException(mcontext, t);
                t.printStackTrace();
            }
        });
    }

    /**
     * Mirrors doLike for the dislike vote and sends "unlike" to the same endpoint. For example,
     * dislikes 1 gray and likes 3 blue become dislikes 2 blue and likes 2 gray; tapping the blue
     * dislike again gives dislikes 1 gray and leaves likes at 2.
     */
    private void doDislike(ReviewHolder reviewHolder, ReviewMainModel model) {
        Call<BaseResponse> call = RetroWeb.getQassimRetrofit().create(ServicesApi.class).like("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                model.getId(), "unlike");
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        if (reviewHolder.disLike.getDrawable().getConstantState() == mcontext.getResources().getDrawable(R.drawable.hand_dislike_blue).getConstantState()) {
                            reviewHolder.disLike.setImageResource(R.drawable.hand_dislike_gray);
                            model.setUnlikes(model.getUnlikes()-1);
                            model.setMy_unlike(0);
                            reviewHolder.dislikeNumber.setText(String.valueOf(model.getUnlikes()));
                        } else {
                            reviewHolder.disLike.setImageResource(R.drawable.hand_dislike_blue);
                            model.setUnlikes(model.getUnlikes()+1);
                            model.setMy_unlike(1);
                            reviewHolder.dislikeNumber.setText(String.valueOf(model.getUnlikes()));

                            // An active like is cleared when a dislike is added, which keeps the
                            // two votes exclusive.
                            if (reviewHolder.like.getDrawable().getConstantState() == mcontext.getResources().getDrawable(R.drawable.hand_like_blue).getConstantState()) {
                                reviewHolder.like.setImageResource(R.drawable.hand_like_gray);
                                model.setLikes(model.getLikes()-1);
                                model.setMy_like(0);
                                reviewHolder.likeNumber.setText(String.valueOf(model.getLikes()));

                            }
                        }
                    } else {
                        CommonUtil.makeToast(mcontext,response.body().getMsg());
                    }
                } else {
                    CommonUtil.makeToast(mcontext, R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                CommonUtil.handleException(mcontext, t);
                t.printStackTrace();
            }
        });
    }


    public class ReviewHolder extends ParentRecyclerViewHolder {

        @BindView(R.id.like)
        ImageView like;
        @BindView(R.id.disLike)
        ImageView disLike;
        @BindView(R.id.likeNumber)
        TextView likeNumber;
        @BindView(R.id.dislikeNumber)
        TextView dislikeNumber;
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

        public ReviewHolder(View itemView) {
            super(itemView);

        }
    }


}
