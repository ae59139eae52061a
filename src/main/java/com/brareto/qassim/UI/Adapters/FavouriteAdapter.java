/*
 * Lists a user's favourites, which are providers or other items, and lets the user open or remove
 * each one. onBindViewHolder fills a row and wires two taps: the row opens a store or product
 * screen, and the like image opens a confirmation dialog. Confirming sends a removal request
 * through ServicesApi with the stored user's JWT token. On a success value of "1", the dialog
 * closes and Delete is called with the row's position.
 */
package com.brareto.qassim.UI.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.FavouriteMainModel;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.ProductDetailsActivity;
import com.brareto.qassim.UI.Activities.StoreDetailsActivity;
import com.brareto.qassim.Uitls.CommonUtil;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteAdapter extends ParentRecyclerAdapter<FavouriteMainModel> {
    /**
     * Hold the confirmation dialog and its views; each call of dialogForDeleteFromFavourite
     * replaces them with new ones.
     */
    private Dialog dialogDelete;
    private LinearLayout cardLayout;
    private TextView agree,cancele,text_dialog;
    public FavouriteAdapter(Context context, List<FavouriteMainModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(layoutId,viewGroup,false);
        return new FavouriteHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder viewHolder, int position) {
        final FavouriteHolder favouriteHolder = (FavouriteHolder) viewHolder;
        final FavouriteMainModel model = data.get(position);

        Picasso.get().load(model.getImage()).into(favouriteHolder.favoriteImage);
        favouriteHolder.favoriteName.setText(model.getName());
        // Providers show their details text and every other type shows its category. getType()
        // must not be null, since equals is called on it.
        if (model.getType().equals("provider")){
            favouriteHolder.favoriteDetails.setText(model.getDetails());

        } else {
            favouriteHolder.favoriteDetails.setText(model.getCategory());

        }

        favouriteHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A provider opens StoreDetailsActivity with providerId and trader 2. Anything
                // else opens ProductDetailsActivity with id and type 1. Both slide the new screen
                // up after starting it.
                if (model.getType().equals("provider")) {
                    Intent intent = new Intent(mcontext, StoreDetailsActivity.class);
                    intent.putExtra("providerId", model.getId());
                    intent.putExtra("trader", 2);
                    mcontext.startActivity(intent);
                    Animatoo.animateSlideUp(mcontext);
                } else {
                    Intent intent = new Intent(mcontext, ProductDetailsActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("type", 1);
                    mcontext.startActivity(intent);
                    Animatoo.animateSlideUp(mcontext);

                }
            }
        });
        favouriteHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on as the index Delete receives
                // after a successful removal.
                dialogForDeleteFromFavourite(model.getId(),model.getType(),position);
            }
        });

    }

    /**
     * Shows a full-screen dialog with a transparent background, asking to confirm removal of the
     * favourite with this id and type. The views are looked up after show(). Tapping agree sends
     * the removal request. The cancel button, the card layout and the back key only close the
     * dialog.
     */
    private void dialogForDeleteFromFavourite(final String id,final String type, final int pos) {
        dialogDelete = new Dialog(mcontext, android.R.style.Theme_Black_NoTitleBar);
        dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDelete.setContentView(R.layout.card_delete_service);
        dialogDelete.setCanceledOnTouchOutside(true);
        dialogDelete.setCancelable(true);
        dialogDelete.show();
        cardLayout = dialogDelete.findViewById(R.id.cardLayout);
        agree = dialogDelete.findViewById(R.id.agree);
        cancele = dialogDelete.findViewById(R.id.cancel);
        text_dialog = dialogDelete.findViewById(R.id.text_dialog);
        text_dialog.setText(mcontext.getString(R.string.sure_delete_from_favourite));
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token goes as a Bearer value built from the stored user data. Retrofit runs
                // the call asynchronously and returns its callbacks on the main thread, so they
                // may touch the dialog and adapter.
                RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                        .removeFromMyFavourite("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),id,type)
                        .enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                               // Only a successful response whose value is "1" closes the dialog
                               // and calls Delete. Any other value shows the server's msg as a
                               // toast and leaves the dialog open.
                               if (response.isSuccessful()){
                                   if (response.body().getValue().equals("1")){
                                       dialogDelete.cancel();
                                       Delete(pos);

                                   } else {
                                       CommonUtil.makeToast(mcontext,response.body().getMsg());
                                   }
                               }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                // On a network or conversion failure, the error is reported
                                // through CommonUtil, the trace is printed and the dialog is
                                // closed.
                                CommonUtil.handleException(mcontext, t);
                                t.printStackTrace();
                                dialogDelete.cancel();

                            }
                        });
            }
        });
        cancele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDelete.cancel();
            }
        });
        // A tap on the card layout dismisses the dialog just as the cancel button does.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDelete.cancel();

            }
        });

    }

    public class FavouriteHolder extends ParentRecyclerViewHolder {
        @BindView(R.id.favoriteImage)
        ImageView favoriteImage;
        @BindView(R.id.likeImage)
        ImageView likeImage;
        @BindView(R.id.favoriteName)
        TextView favoriteName;
        @BindView(R.id.favoriteDetails)
        TextView favoriteDetails;

        public FavouriteHolder(View itemView) {
            super(itemView);
        }
    }
}
