package com.brareto.qassim;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareto.qassim.Models.ReviewMainModel;
import com.brareto.qassim.Pereferences.LanguagePrefManager;
import com.brareto.qassim.Pereferences.SharedPrefManager;
import com.brareto.qassim.UI.Activities.EvaluationAndOpinionsActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.SignInActivity;
import com.brareto.qassim.UI.Activities.StoreDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.brareto.qassim.BrowseSupport.scrollToEnd;
import static com.brareto.qassim.FavouriteJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviews and reports: read, rate, like, report a review or a store, and the rules they rest on. */
public class ReviewJobsTest extends Harness {

    /**
     * Runs before every test so literal English toast and label texts can be compared.
     */
    @Before
    public void english() {
        new LanguagePrefManager(context()).setAppLanguage("en");
    }

    @Test
    public void readStoreReviews() throws Exception {
        // The server is seeded with one review for store `"1"`; a signed-in customer sees it with
        // its like button and the add-review button.
        signIn(CUSTOMER, CUSTOMER_PASS);
        EvaluationAndOpinionsActivity a = reviews();
        View r = row(list(a), 0);
        assertEquals("Fresh dates and fast service", text(r.findViewById(R.id.details)));
        assertEquals("Ahmed Al-Qassimi", text(r.findViewById(R.id.userName)));
        assertEquals("4.5", text(r.findViewById(R.id.rateNumber)));
        assertEquals(View.VISIBLE, r.findViewById(R.id.like).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.addReview).getVisibility());
    }

    @Test
    public void rateAndReviewStore() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        EvaluationAndOpinionsActivity a = reviews();
        // The add-review button opens a bottom sheet that becomes the latest dialog.
        click(a, R.id.addReview);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.<RatingBar>findViewById(R.id.ratingBar).setRating(4f);
        // The label beside the rating bar follows the bar, here a rating of 4 shown as "4.0".
        assertEquals("4.0", text(sheet.findViewById(R.id.userRating)));
        sheet.<EditText>findViewById(R.id.commentText).setText("Good coffee");
        sheet.findViewById(R.id.sendEvaluate).performClick();
        waitForToast("Thank you for your review");
        // The new review joins the seeded one, two rows in all, and both the screen and the server
        // put it first.
        waitForRows(list(a), 2);
        assertFalse(sheet.isShowing());
        assertEquals("Good coffee", text(row(list(a), 0).findViewById(R.id.details)));
        ReviewMainModel saved = serverReviews().get(0);
        assertEquals("Good coffee", saved.getComment());
        assertEquals(4f, saved.getRate(), 0f);
    }

    @Test
    public void likeReview() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        View r = row(list(reviews()), 0);
        r.findViewById(R.id.like).performClick();
        // Waits on the like counter because it changes only after the server's answer arrives.
        waitUntil(() -> "1".equals(text(r.findViewById(R.id.likeNumber))));
        assertEquals(R.drawable.hand_like_blue, icon(r, R.id.like));
        // `my_like` is read with the customer's token, so 1 means this user's like was stored.
        assertEquals(1, serverReviews().get(0).getMy_like());
    }

    @Test
    public void ownerReportsReview() throws Exception {
        // The provider signed in here is treated as the store's owner: the add-review button is
        // gone and rows offer a report button instead.
        signIn(PROVIDER, PROVIDER_PASS);
        EvaluationAndOpinionsActivity a = reviews();
        assertEquals(View.GONE, a.findViewById(R.id.addReview).getVisibility());
        row(list(a), 0).findViewById(R.id.addSpam).performClick();
        waitForToast(a.getString(R.string.ok_report));
        // A report by the owner removes the row on screen and the review on the server, leaving
        // both empty.
        assertEquals(0, list(a).getAdapter().getItemCount());
        assertTrue(serverReviews().isEmpty());
    }

    @Test
    public void reportStore() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        StoreDetailsActivity a = store();
        click(a, R.id.spam);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.<EditText>findViewById(R.id.reportText).setText("Fake prices");
        sheet.findViewById(R.id.sendReport).performClick();
        waitForToast("Thank you, your report was sent");
        assertFalse(sheet.isShowing());
    }

    @Test
    public void dislikeClearsLike() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        View r = row(list(reviews()), 0);
        r.findViewById(R.id.like).performClick();
        // The like must land before the dislike is sent, so the test checks how switching a vote
        // undoes the previous one.
        waitUntil(() -> "1".equals(text(r.findViewById(R.id.likeNumber))));
        r.findViewById(R.id.disLike).performClick();
        waitUntil(() -> "1".equals(text(r.findViewById(R.id.dislikeNumber))));
        // Switching to a dislike clears the like: the counter returns to 0, the icon to gray, and
        // the server keeps only the dislike.
        assertEquals("0", text(r.findViewById(R.id.likeNumber)));
        assertEquals(R.drawable.hand_like_gray, icon(r, R.id.like));
        ReviewMainModel saved = serverReviews().get(0);
        assertEquals(0, saved.getLikes());
        assertEquals(1, saved.getMy_unlike());
    }

    @Test
    public void refusedLikeShowsServerMessage() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        View r = row(list(reviews()), 0);
        // The owner's token is taken straight from the API, so the customer stays signed in on the
        // device.
        String owner = "Bearer " + api().signIn(PROVIDER, PROVIDER_PASS, "d", "android", "en").execute().body().getData().getJwt_token();
        // The review is removed on the server while the screen still lists it, so the next like is
        // refused.
        api().sendReportReview(owner, "1").execute();
        r.findViewById(R.id.like).performClick();
        // The toast must carry the server's own message, and the counter stays at 0.
        waitForToast("Review not found");
        assertEquals("0", text(r.findViewById(R.id.likeNumber)));
    }

    @Test
    public void guestMustRegisterToLikeOrReview() throws Exception {
        // No `signIn` here, so the screen runs as a guest.
        EvaluationAndOpinionsActivity a = reviews();
        row(list(a), 0).findViewById(R.id.like).performClick();
        idle();
        assertEquals(a.getString(R.string.register_first), ShadowToast.getTextOfLatestToast());
        // Cleared between the two clicks so the second assertion proves the add-review click
        // raised its own toast.
        ShadowToast.reset();
        click(a, R.id.addReview);
        assertEquals(a.getString(R.string.register_first), ShadowToast.getTextOfLatestToast());
        // The first activity started from the screen must be sign-in, and the server's like count
        // stays 0.
        assertEquals(SignInActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, serverReviews().get(0).getLikes());
    }

    @Test
    public void guestMustRegisterToReportStore() {
        StoreDetailsActivity a = store();
        click(a, R.id.spam);
        assertEquals(a.getString(R.string.register_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewNeedsComment() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        EvaluationAndOpinionsActivity a = reviews();
        click(a, R.id.addReview);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.<RatingBar>findViewById(R.id.ratingBar).setRating(5f);
        // A rating alone is not enough: the empty comment gets the required error, the sheet stays
        // open, and the server still has only the seeded review.
        sheet.findViewById(R.id.sendEvaluate).performClick();
        idle();
        assertEquals(a.getString(R.string.required), sheet.<EditText>findViewById(R.id.commentText).getError().toString());
        assertTrue(sheet.isShowing());
        assertEquals(1, serverReviews().size());
    }

    @Test
    public void storeReportNeedsReason() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        StoreDetailsActivity a = store();
        click(a, R.id.spam);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.sendReport).performClick();
        idle();
        assertEquals(a.getString(R.string.required), sheet.<EditText>findViewById(R.id.reportText).getError().toString());
        assertTrue(sheet.isShowing());
    }

    private static EvaluationAndOpinionsActivity reviews() {
        // Every review test targets store `"1"`, the one the server seeds with a review.
        Intent i = new Intent(context(), EvaluationAndOpinionsActivity.class).putExtra("providerId", "1");
        EvaluationAndOpinionsActivity a = launch(EvaluationAndOpinionsActivity.class, i);
        // Returns only once the first row is there, so callers can read row 0 at once.
        waitForRows(list(a), 1);
        return a;
    }

    private static StoreDetailsActivity store() {
        Intent i = new Intent(context(), StoreDetailsActivity.class).putExtra("providerId", "1").putExtra("trader", 2);
        StoreDetailsActivity a = launch(StoreDetailsActivity.class, i);
        // An empty store name means the store's details have not arrived yet.
        waitUntil(() -> !text(a.findViewById(R.id.storeName)).isEmpty());
        return a;
    }

    private static RecyclerView list(EvaluationAndOpinionsActivity a) {
        return a.findViewById(R.id.rv_recycle);
    }

    private static List<ReviewMainModel> serverReviews() throws Exception {
        // Token only when signed in, so a guest test reads the public view; `my_like` and
        // `my_unlike` then describe whoever is signed in.
        String auth = new SharedPrefManager(context()).getLoginStatus() ? token() : null;
        return api().getReviews(auth, "1", 1).execute().body().getData().getReviews();
    }

    private static int icon(View row, int id) {
        // Gives the drawable resource the icon was created from, so tests compare it with drawable
        // ids such as the blue and gray hands.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void reviewPagesAddOnlyNewRowsAndFailedPageIsAskedAgain() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        // Twenty extra reviews make the list longer than one page, so scrolling to the end asks
        // for another page.
        for (int i = 1; i <= 20; i++) {
            api().addNewReview(token(), "1", "Review " + i, 4f).execute();
        }
        // The same flow runs for the customer and then for the owner, since the two see rows
        // differently; the reviews added above stay on the server between the passes.
        for (String[] user : new String[][]{{CUSTOMER, CUSTOMER_PASS}, {PROVIDER, PROVIDER_PASS}}) {
            signIn(user[0], user[1]);
            EvaluationAndOpinionsActivity a = reviews();
            RecyclerView list = list(a);
            // The next page request fails, and the screen must show the connection-error toast
            // rather than stop paging.
            server.fail("reviews", 0);
            ShadowToast.reset();
            scrollToEnd(list);
            waitForToast(a.getString(R.string.connection_error));
            server.heal();
            // After healing, scrolling back to the top and then to the end again must ask for the
            // failed page a second time.
            list.scrollBy(0, -100000);
            scrollToEnd(list);
            waitForRows(list, 20);
            // An exact count, where `waitForRows` only checks a lower bound, so a page added twice
            // would fail here.
            assertEquals(20, list.getAdapter().getItemCount());
            SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh);
            server.fail("reviews", 0);
            ShadowToast.reset();
            pullToRefresh(swipe);
            waitForToast(a.getString(R.string.connection_error));
            // A failed refresh must also stop the spinner that `pullToRefresh` turned on.
            assertFalse(swipe.isRefreshing());
            server.heal();
        }
    }

    @Test
    public void ownerReportRemovesOnlyTheTappedRows() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        // With the seeded review, the list holds four rows, and the first and third are reported
        // below.
        for (int i = 1; i <= 3; i++) {
            api().addNewReview(token(), "1", "Review " + i, 4f).execute();
        }
        signIn(PROVIDER, PROVIDER_PASS);
        RecyclerView list = list(reviews());
        View first = row(list, 0), third = row(list, 2);
        String second = text(row(list, 1).findViewById(R.id.details)), fourth = text(row(list, 3).findViewById(R.id.details));
        // The third row is tapped twice, before the answer for the first row lands.
        first.findViewById(R.id.addSpam).performClick();
        third.findViewById(R.id.addSpam).performClick();
        third.findViewById(R.id.addSpam).performClick();
        // One toast per click, three in all, marks that every answer has come back.
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(text(row(list, i).findViewById(R.id.details)));
        }
        // Only the untouched second and fourth reviews may remain, in their first order.
        assertEquals(Arrays.asList(second, fourth), shown);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reboundRowShowsItsOwnVote() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        api().addNewReview(token(), "1", "Good coffee", 4f).execute();
        // The customer likes the new review, which lists first, through the API before the screen
        // opens, so only row 0 starts with a vote.
        api().like(token(), serverReviews().get(0).getId(), "like").execute();
        RecyclerView list = list(reviews());
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound to different rows in turn, as when the list recycles views while
        // scrolling.
        RecyclerView.ViewHolder h = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(h, 0);
        assertEquals(R.drawable.hand_like_blue, icon(h.itemView, R.id.like));
        adapter.bindViewHolder(h, 1);
        // Rebinding to the unvoted seeded review must turn the like icon back to gray, not keep
        // the previous row's blue.
        assertEquals(R.drawable.hand_like_gray, icon(h.itemView, R.id.like));
        h.itemView.findViewById(R.id.disLike).performClick();
        waitUntil(() -> "1".equals(text(h.itemView.findViewById(R.id.dislikeNumber))));
        // Binding to row 0 and back to 1 checks that the dislike was stored with row 1 and is
        // shown again when that row is bound.
        adapter.bindViewHolder(h, 0);
        adapter.bindViewHolder(h, 1);
        assertEquals(R.drawable.hand_dislike_blue, icon(h.itemView, R.id.disLike));
    }

    @Test
    public void errorStatusLeavesVotesAndReportedRow() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        EvaluationAndOpinionsActivity a = reviews();
        View r = row(list(a), 0);
        // The `"like"` endpoint is made to answer 500; both the like and the dislike buttons go
        // through it, and each must end in the connection-error toast.
        server.fail("like", 500);
        for (int button : new int[]{R.id.like, R.id.disLike}) {
            ShadowToast.reset();
            r.findViewById(button).performClick();
            waitForToast(a.getString(R.string.connection_error));
        }
        // Neither counter may change when the server refuses the vote.
        assertEquals("0", text(r.findViewById(R.id.likeNumber)));
        assertEquals("0", text(r.findViewById(R.id.dislikeNumber)));
        signIn(PROVIDER, PROVIDER_PASS);
        EvaluationAndOpinionsActivity owner = reviews();
        server.fail("report-review", 500);
        ShadowToast.reset();
        row(list(owner), 0).findViewById(R.id.addSpam).performClick();
        waitForToast(owner.getString(R.string.connection_error));
        // A failed report keeps the row on screen.
        assertEquals(1, list(owner).getAdapter().getItemCount());
    }
}
