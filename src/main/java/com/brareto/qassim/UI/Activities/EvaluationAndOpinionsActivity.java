/*
 * Shows a provider's reviews in a paged list and lets a logged-in user post a new review from a
 * bottom sheet. onResume, pull-to-refresh and a successful post each reset the page counter, the
 * list and both flags, then call getAllReview. The scroll listener instead raises currentPage and
 * calls getAllReview again for the next page. Each accepted response goes to getMyData, which
 * picks the provider or client adapter from the owner flag and fills or appends to reviewList. It
 * also sets isLoading and isLastPage, which the scroll listener reads to decide whether to ask for
 * more. The providerId intent extra is sent with every fetch and every post.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Listeners.PaginationScrollListener;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.ReviewMainModel;
import com.brareto.qassim.Models.ReviewModel;
import com.brareto.qassim.Models.ReviewResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.SideBarItems.SignInActivity;
import com.brareto.qassim.UI.Adapters.ReviewClientAdapter;
import com.brareto.qassim.UI.Adapters.ReviewProviderAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluationAndOpinionsActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.addReview)
    Button addReview;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    /**
     * Taken from the "providerId" intent extra in initializeComponents and sent with both the
     * review fetch and the new-review post; getStringExtra gives null when the extra is absent.
     */
    String providerId;
    ReviewProviderAdapter providerAdapter;
    ReviewClientAdapter clientAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Both adapters get this list at construction, but getMyData may replace the field with the
     * list from the first response page.
     */
    List<ReviewMainModel> reviewList = new ArrayList<>();
    BottomSheetDialog bottomSheetDialog;
    EditText commentText;
    TextView userRating;
    ImageView sadImage;
    /**
     * Last value picked on the sheet's rating bar, 0 until the user moves it; it is posted
     * unchanged by addNewComment.
     */
    float ratingValue = 0;
    AppCompatRatingBar ratingBar;
    Button sendEvaluate;
    LinearLayout close;
    /**
     * isLoading blocks further page requests while one is in flight, and isLastPage stops them
     * once the final page has arrived; the scroll listener reads both.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * currentPage starts at 1 and is the page sent to the server; TOTAL_PAGES comes from each
     * response's pagination.
     */
    private int TOTAL_PAGES, currentPage = 1;
    /**
     * Stays null until a fetch runs while logged in, then holds "Bearer " plus the JWT; later
     * fetches keep sending whatever value it last held.
     */
    String userToken = null;

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
        Animatoo.animateSlideDown(mContext);
    }

    @OnClick(R.id.addReview)
    void addNewReview() {
        // A logged-in user gets the review sheet; anyone else sees a toast and is sent to
        // SignInActivity.
        if (mSharedPrefManager.getLoginStatus())
            showBottomSheetDialog();
        else {
            CommonUtil.makeToast(mContext, getString(R.string.register_first));
            startActivity(new Intent(mContext, SignInActivity.class));
            Animatoo.animateSlideUp(mContext);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before the fetch makes getMyData see an empty list, so page 1 replaces the
        // adapter contents through updateAll instead of being appended.
        currentPage = 1;
        reviewList.clear();
        isLastPage = false;
        isLoading = false;
        getAllReview();
    }

    @Override
    protected void initializeComponents() {
        providerId = getIntent().getStringExtra("providerId");
        title.setText(getString(R.string.comments));
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvRecycle.setLayoutManager(linearLayoutManager);
        providerAdapter = new ReviewProviderAdapter(mContext, reviewList, R.layout.rv_card_provider_reviews);
        clientAdapter = new ReviewClientAdapter(mContext, reviewList, R.layout.rv_card_client_reviews);
        swipeRefresh.setColorSchemeResources(R.color.colorBlue,
                R.color.colorOpenBlue,
                R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as onResume, so a pull reloads from page 1 and allows scrolling to
                // load pages again.
                currentPage = 1;
                reviewList.clear();
                isLastPage = false;
                isLoading = false;
                getAllReview();
            }
        });
        rvRecycle.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the call so the scroll listener does not request another page until
                // getMyData or onFailure clears the flag.
                isLoading = true;
                currentPage += 1;
                getAllReview();

            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void getAllReview() {
        if (mSharedPrefManager.getLoginStatus()) {
            userToken = "Bearer " + mSharedPrefManager.getUserData().getJwt_token();
        }
        // The loading indicator is shown for every fetch and hidden by getMyData, by a server
        // error, or by onFailure.
        avi.setVisibility(View.VISIBLE);
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getReviews(userToken, providerId, currentPage).enqueue(new Callback<ReviewResponse>() {
            @Override
            public void onResponse(Call<ReviewResponse> call, Response<ReviewResponse> response) {
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful()) {
                    // A value of "1" means the server returned reviews; any other value hides the
                    // indicator and shows the server's message.
                    if (response.body().getValue().equals("1")) {
                        getMyData(response.body().getData());
                    } else {
                        avi.hide();
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReviewResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                avi.hide();
                swipeRefresh.setRefreshing(false);
                isLoading = false;
                // Steps the page back so the next scroll asks for the same page again; for
                // example, a failed page 3 leaves currentPage at 2, and loadMoreItems then
                // requests 3 again.
                if (currentPage > 1) currentPage--;
            }
        });
    }

    private void getMyData(ReviewModel reviewModel) {
        // Handles one response page: it stores the total page count, picks the adapter from the
        // owner flag, adds the page, and shows the empty-state layout when the list is empty.
        this.TOTAL_PAGES = reviewModel.getPagination().getTotal_pages();
        int owner = reviewModel.getOwner();
        // An owner value of 1 hides the add button and shows providerAdapter; any other value
        // shows the button and clientAdapter. The adapter is set again on every response.
        if (owner == 1) {
            addReview.setVisibility(View.GONE);
            rvRecycle.setAdapter(providerAdapter);
            // With TOTAL_PAGES 3, pages 1 and 2 land here and only clear isLoading, and page 3
            // takes the next branch and sets isLastPage. A currentPage above the total, such as
            // page 1 with a total of 0, adds nothing and only sets isLastPage.
            if (this.currentPage < this.TOTAL_PAGES) {
                // An empty list means this is page 1 after a reset, so the page's list replaces
                // the adapter contents; otherwise the page is appended to both reviewList and the
                // adapter.
                if (reviewList.isEmpty()) {
                    reviewList = reviewModel.getReviews();
                    providerAdapter.updateAll(reviewList);
                } else {
                    reviewList.addAll(reviewModel.getReviews());
                    providerAdapter.InsertAll(reviewModel.getReviews());
                }
                this.isLoading = false;
            } else if (this.currentPage == this.TOTAL_PAGES) {
                if (reviewList.isEmpty()) {
                    reviewList = reviewModel.getReviews();
                    providerAdapter.updateAll(reviewList);
                    this.isLastPage = true;
                } else {
                    reviewList.addAll(reviewModel.getReviews());
                    providerAdapter.InsertAll(reviewModel.getReviews());
                    this.isLoading = false;
                    this.isLastPage = true;
                }
            } else {
                // Nothing from this response is added, and isLoading is left as it was.
                this.isLastPage = true;
            }
            avi.hide();
        } else {
            addReview.setVisibility(View.VISIBLE);
            rvRecycle.setAdapter(clientAdapter);
            // Same three page cases as the provider branch, applied to clientAdapter.
            if (this.currentPage < this.TOTAL_PAGES) {
                if (reviewList.isEmpty()) {
                    reviewList = reviewModel.getReviews();
                    clientAdapter.updateAll(reviewList);
                } else {
                    reviewList.addAll(reviewModel.getReviews());
                    clientAdapter.InsertAll(reviewModel.getReviews());
                }
                this.isLoading = false;
            } else if (this.currentPage == this.TOTAL_PAGES) {
                if (reviewList.isEmpty()) {
                    reviewList = reviewModel.getReviews();
                    clientAdapter.updateAll(reviewList);
                    this.isLastPage = true;
                } else {
                    reviewList.addAll(reviewModel.getReviews());
                    clientAdapter.InsertAll(reviewModel.getReviews());
                    this.isLoading = false;
                    this.isLastPage = true;
                }
            } else {
                this.isLastPage = true;
            }
            avi.hide();
        }

        Log.e("COUNT_SIZE",String.valueOf(reviewList.size()));
        // The empty-state layout follows the size of reviewList after this page has been merged;
        // the indicator is hidden in both cases.
        if (reviewList.size() == 0) {
            layNoItem.setVisibility(View.VISIBLE);
            avi.hide();
        }else {
            layNoItem.setVisibility(View.GONE);
            avi.hide();
        }
    }

    void showBottomSheetDialog() {
        // The sheet and its views are built anew on each call. They are kept in fields because the
        // rating listener and addNewComment read them.
        bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetStyle);
        bottomSheetDialog.setContentView(R.layout.card_evaluate_bottom_sheet);
        bottomSheetDialog.setCancelable(true);
        commentText = bottomSheetDialog.findViewById(R.id.commentText);
        ratingBar = bottomSheetDialog.findViewById(R.id.ratingBar);
        sadImage = bottomSheetDialog.findViewById(R.id.sadImage);
        userRating = bottomSheetDialog.findViewById(R.id.userRating);
        sendEvaluate = bottomSheetDialog.findViewById(R.id.sendEvaluate);
        close = bottomSheetDialog.findViewById(R.id.line);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingValue = ratingBar.getRating();
                userRating.setText(String.valueOf(ratingValue));

                // Chooses the face image from the rating: 2.5 up to below 5 shows smiling, exactly
                // 5 shows very_smiling, and anything below 2.5 shows confused. For example, 3.5
                // gives smiling and 2.0 gives confused.
                if (ratingValue >= 2.5 && ratingValue < 5) {
                    sadImage.setImageResource(R.drawable.smiling);
                } else if (ratingValue == 5) {
                    sadImage.setImageResource(R.drawable.very_smiling);
                } else {
                    sadImage.setImageResource(R.drawable.confused);
                }

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the sheet through the line view only cancels the dialog; nothing typed
                // is sent.
                bottomSheetDialog.cancel();
            }
        });

        sendEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty comment shows the "required" error and stops here; the rating is not
                // checked, so 0 can be posted.
                if (Validation.checkEditTextError(commentText, getString(R.string.required)))
                    return;
                addNewComment();

            }
        });

        bottomSheetDialog.show();
    }

    private void addNewComment() {
        showMyProgressBar();
        // Sends the logged-in user's token, the provider, the comment text and ratingValue. The
        // token is read directly here because addNewReview only opens the sheet after a login
        // check.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).
                addNewReview(
                        "Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                        providerId,
                        commentText.getText().toString(),
                        ratingValue
                ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    // On acceptance, the sheet closes and the list resets and reloads from page 1
                    // so the new review is fetched. A value other than "1" only hides the progress
                    // bar.
                    if (response.body().getValue().equals("1")) {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                        bottomSheetDialog.cancel();
                        currentPage = 1;
                        reviewList.clear();
                        isLastPage = false;
                        isLoading = false;
                        getAllReview();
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

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_evaluation_and_opinions;
    }

    @Override
    protected boolean isRecycle() {
        return true;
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
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
