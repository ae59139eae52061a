/*
 * Lists notifications and lets the user delete one after a confirmation dialog. Context, the model
 * list, the row layout, the stored user and the progress helpers come from the
 * ParentRecyclerAdapter base. Confirming sends a delete request with the user's bearer token, and
 * the row is removed through the base Delete method only when the server reports value "1".
 */
package com.brareto.qassim.UI.Adapters;

import android.app.Dialog;
import android.content.Context;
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
import com.brareto.qassim.Models.NotificationsMainModel;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAdapter extends ParentRecyclerAdapter<NotificationsMainModel> {

    public NotificationAdapter(Context context, List<NotificationsMainModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationHolder(LayoutInflater.from(mcontext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, int position) {
        NotificationHolder notificationHolder = (NotificationHolder) holder;

        NotificationsMainModel model = data.get(position);

        notificationHolder.notificationBody.setText(model.getData());


        notificationHolder.deleteNotification.setOnClickListener(v -> {

            // The server id names the notification to delete, while the position is kept for
            // removing the row locally once that succeeds.
            dialogForDeleteNotification(model.getId(), position);


        });

    }

    /**
     * The dialog and its views are fields reassigned on every delete tap, so the callbacks below
     * act on whichever dialog was opened last.
     */
    private Dialog dialogDelete;
    private TextView agree;
    private TextView cancele;
    private TextView text_dialog;
    private LinearLayout cardLayout;

    private void dialogForDeleteNotification(String id, int pos) {
        // A full-screen, title-less theme with a transparent window background, so only the card
        // from the layout is drawn over the list.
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
        text_dialog.setText(mcontext.getString(R.string.sure_delete_notification));

        agree.setOnClickListener(view -> {

            // The progress bar stays up until one of the two callbacks hides it.
            showMyProgressBar();
            RetroWeb.getQassimRetrofit()
                    .create(ServicesApi.class)
                    .deleteNotification("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), id)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            hideMyProgressBar();
                            // An HTTP error or a value other than "1" only hides the progress bar:
                            // the dialog stays open and the row stays in place.
                            if (response.isSuccessful()) {
                                if (response.body().getValue().equals("1")) {

                                    CommonUtil.makeToast(mcontext, mcontext.getString(R.string.removed));

                                    dialogDelete.dismiss();

                                    Delete(pos);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            // On a network failure the dialog also stays open, so the user can
                            // confirm again.
                            CommonUtil.handleException(mcontext, t);
                            t.printStackTrace();
                            hideMyProgressBar();

                        }
                    });


        });


        cancele.setOnClickListener(view -> dialogDelete.cancel());

        // Tapping cardLayout cancels the dialog just like the cancel button.
        cardLayout.setOnClickListener(view -> dialogDelete.cancel());
    }


    public class NotificationHolder extends ParentRecyclerViewHolder {

        @BindView(R.id.deleteNotification)
        ImageView deleteNotification;


        @BindView(R.id.notificationBody)
        TextView notificationBody;


        public NotificationHolder(View itemView) {
            super(itemView);
        }
    }
}
