/*
 * Lists the provider's own services in a RecyclerView and gives each row three actions. More opens
 * ServicesDetailsActivity and edit opens EditServiceActivity, both passing the service id as
 * serviceId. Delete asks for confirmation in a dialog before calling the delete endpoint. On a
 * successful reply whose value is "1", the adapter shows the server message, closes the dialog and
 * calls Delete with the row's position. The dialog and its views are kept in fields that each new
 * dialog overwrites.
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
import com.brareto.qassim.Models.ServicesMainModel;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.EditServiceActivity;
import com.brareto.qassim.UI.Activities.ServicesDetailsActivity;
import com.brareto.qassim.Uitls.CommonUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesProviderAdapter extends ParentRecyclerAdapter<ServicesMainModel> {

    /**
     * Holds the most recent delete dialog; the reply callback dismisses whatever this field refers
     * to when the reply arrives.
     */
    private Dialog dialogDeleteServices;
    private LinearLayout cardLayout;
    private TextView agree, cancele;


    public ServicesProviderAdapter(Context context, List<ServicesMainModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mcontext).inflate(layoutId,parent,false);
        return new ServicesHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means a holder is only reused for the same row.
        return position;
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder viewHolder, int position) {
        ServicesHolder holder = (ServicesHolder) viewHolder;
        ServicesMainModel model = data.get(position);
        Picasso.get().load(model.getImage()).into(holder.serviceImage);
        holder.serviceName.setText(model.getName());
        holder.serviceDetails.setText(model.getDetails());
        holder.deleteServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured here is the one at bind time, and it is the value Delete
                // later receives.
                dialogForDeleteService(model.getId(),position);
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, ServicesDetailsActivity.class);
                intent.putExtra("serviceId",model.getId());
                mcontext.startActivity(intent);
            }
        });
        holder.editServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, EditServiceActivity.class);
                intent.putExtra("serviceId",model.getId());
                mcontext.startActivity(intent);
            }
        });
    }

    public class ServicesHolder extends ParentRecyclerViewHolder {
        @BindView(R.id.serviceImage)
        ImageView serviceImage;
        @BindView(R.id.deleteServices)
        ImageView deleteServices;
        @BindView(R.id.serviceName)
        TextView serviceName;
        @BindView(R.id.serviceDetails)
        TextView serviceDetails;
        @BindView(R.id.editServices)
        TextView editServices;
        @BindView(R.id.more)
        TextView more;


        public ServicesHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds a fresh dialog from card_delete_service on each call and wires its three clickable
     * views. Tapping outside, the cancel button or the card layout all cancel it without sending a
     * request.
     */
    private void dialogForDeleteService(String service_id, int pos) {
        dialogDeleteServices = new Dialog(mcontext, android.R.style.Theme_Black_NoTitleBar);
        // A transparent window background replaces the black fill of Theme_Black_NoTitleBar, so
        // only the card layout's own drawing shows.
        dialogDeleteServices.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDeleteServices.setContentView(R.layout.card_delete_service);
        dialogDeleteServices.setCanceledOnTouchOutside(true);
        dialogDeleteServices.setCancelable(true);
        dialogDeleteServices.show();
        cardLayout = dialogDeleteServices.findViewById(R.id.cardLayout);
        agree = dialogDeleteServices.findViewById(R.id.agree);
        cancele = dialogDeleteServices.findViewById(R.id.cancel);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress bar is hidden on both the response path and the failure path, so
                // every reply clears it.
                showMyProgressBar();
                // The request sends the stored JWT as a Bearer token, together with the service id
                // and the current app language.
                RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                        .deleteService("Bearer "+mSharedPrefManager.getUserData().getJwt_token(),service_id
                        ,mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideMyProgressBar();
                        // Only an HTTP success whose body value is "1" deletes. Any other reply
                        // leaves the dialog open and the row in place, with no message shown.
                        if (response.isSuccessful()){
                            if (response.body().getValue().equals("1")){
                                CommonUtil.makeToast(mcontext,response.body().getMsg());
                                dialogDeleteServices.dismiss();
                                Delete(pos);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Network and conversion failures are passed to
                        // CommonUtil.handleException; the dialog stays open, so agree can be
                        // tapped again.
                        CommonUtil.handleException(mcontext,t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
            }
        });
        cancele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() rather than dismiss() also runs any cancel listener, but none is set
                // here.
                dialogDeleteServices.cancel();
            }
        });
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDeleteServices.cancel();
            }
        });
    }

}
