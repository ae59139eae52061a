/*
 * Rule and failure-path tests for the side-bar pages and notifications. They cover search paging,
 * required-field order, guest limits, the mute switch, and pages asked for again after a failed
 * request. An `@Before` sets English before every test so messages can be compared. Paging tests
 * either touch the last row or call `flingToEnd`, which lays the list out at a fixed size and
 * scrolls it. Failures come from `server.fail` with a status of 0 or 500 and are undone by
 * `server.heal`. Each case is checked through the connection-error toast, the refresh spinner and
 * the `avi` loader.
 */
package com.brareto.qassim;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareto.qassim.Pereferences.SharedPrefManager;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.ComplainsActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.ContactUsActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.FAQsActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.NotificationActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.brareto.qassim.FavouriteJobsTest.row;
import static com.brareto.qassim.SideBarJobsTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules behind notifications and the side-bar pages: search paging, required fields, guests, the mute switch. */
public class SideBarRulesTest extends Harness {

    @Before
    public void english() {
        SideBarJobsTest.english();
    }

    @Test
    public void faqSearchPagesKeepKeyword() {
        FAQsActivity a = launch(FAQsActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_recycle);
        waitForRows(list, 10);
        type(a, R.id.searchText, "d");
        click(a, R.id.search);
        // A search for "d" fills exactly one page of 10.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        row(list, 9);
        // Asking for the last row loads the next page; the 11 rows, each containing "d" in
        // question or answer, show the later page was asked for with the same keyword.
        waitForRows(list, 11);
        assertEquals(11, list.getAdapter().getItemCount());
        for (int i = 0; i < 11; i++) {
            String shown = text(row(list, i).findViewById(R.id.question)) + text(row(list, i).findViewById(R.id.answer));
            assertTrue(shown, shown.toLowerCase().contains("d"));
        }
    }

    @Test
    public void faqSearchNeedsText() {
        FAQsActivity a = launch(FAQsActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_recycle);
        waitForRows(list, 10);
        click(a, R.id.search);
        // Searching with an empty field only marks it as required and leaves the 10 loaded rows in
        // place.
        assertEquals(a.getString(R.string.required), error(a, R.id.searchText));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void contactUsChecksPhoneThenMessage() {
        ContactUsActivity a = launch(ContactUsActivity.class);
        click(a, R.id.send);
        // Checks run in order, phone then message. Here an empty phone is reported as required, a
        // 5-digit phone as too short, and only a valid phone lets the empty message be reported.
        assertEquals(a.getString(R.string.required), error(a, R.id.phone));
        type(a, R.id.phone, "05000");
        click(a, R.id.send);
        assertEquals(a.getString(R.string.phone_length), error(a, R.id.phone));
        type(a, R.id.phone, "0500000009");
        click(a, R.id.send);
        assertEquals(a.getString(R.string.required), error(a, R.id.message));
        // No valid form was sent, so the screen stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void guestMustRegisterToComplain() throws Exception {
        ComplainsActivity a = launch(ComplainsActivity.class);
        type(a, R.id.complainText, "Open on Fridays");
        click(a, R.id.send);
        assertEquals(a.getString(R.string.register_first), ShadowToast.getTextOfLatestToast());
        // The guest's complaint is refused on the device, and the server keeps only its seeded
        // complaint.
        assertEquals(1, api().getComplains(1, "en").execute().body().getData().getComplains().size());
    }

    @Test
    public void complaintNeedsText() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        ComplainsActivity a = launch(ComplainsActivity.class);
        click(a, R.id.send);
        assertEquals(a.getString(R.string.required), error(a, R.id.complainText));
        assertEquals(1, api().getComplains(1, "en").execute().body().getData().getComplains().size());
    }

    @Test
    public void mutedPushIsNotShown() {
        // The flag is cleared before the push, so neither a system notification nor a change to
        // the counter may follow.
        new SharedPrefManager(context()).setNotificationStatus(false);
        MainActivity.notificationNumber = 0;
        push("New offer", "20% off dates");
        assertTrue(shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertEquals(0, MainActivity.notificationNumber);
    }

    @Test
    public void guestCannotTurnNotificationsOn() {
        SettingActivity a = launch(SettingActivity.class);
        click(a, R.id.notificationStatus);
        Switch s = a.findViewById(R.id.notificationStatus);
        assertEquals(a.getString(R.string.register_first), ShadowToast.getTextOfLatestToast());
        // For a guest the switch stays off and disabled, and a click only shows the register-first
        // toast.
        assertFalse(s.isChecked());
        assertFalse(s.isEnabled());
    }

    @Test
    public void muteIsKeptAndCanBeUndone() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        SettingActivity first = launch(SettingActivity.class);
        click(first, R.id.notificationStatus);
        waitForToast(first.getString(R.string.turned_off_notification));
        // A second launch must read the mute back from storage and show the switch off.
        SettingActivity again = launch(SettingActivity.class);
        Switch s = again.findViewById(R.id.notificationStatus);
        assertFalse(s.isChecked());
        ShadowToast.reset();
        click(again, R.id.notificationStatus);
        SharedPrefManager prefs = new SharedPrefManager(context());
        // Turning notifications back on is checked on the local flag first, then on the stored
        // user and the server.
        waitUntil(prefs::getNotificationStatus);
        assertEquals(0, prefs.getUserData().getMute_notifications());
        assertEquals(0, api().myProfile(token()).execute().body().getData().getMute_notifications());
        // Unmuting shows no toast, unlike muting.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        // Returns null when the field has no error, so a test can tell that apart from an error
        // with empty text.
        return e == null ? null : e.toString();
    }

    @Test
    public void faqPageIsAskedAgainAfterFailureOrErrorStatus() {
        FAQsActivity a = launch(FAQsActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_recycle);
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh);
        waitForRows(list, 10);
        // Both failure modes, 0 and 500, must end in the connection-error toast when the next page
        // is asked for.
        for (int status : new int[]{0, 500}) {
            server.fail("questions", status);
            ShadowToast.reset();
            flingToEnd(list);
            waitForToast(a.getString(R.string.connection_error));
            server.heal();
        }
        // After healing, the same page is asked for again and the list reaches 12 rows.
        flingToEnd(list);
        waitForRows(list, 12);
        for (int status : new int[]{0, 500}) {
            server.fail("questions", status);
            ShadowToast.reset();
            pullToRefresh(swipe);
            waitForToast(a.getString(R.string.connection_error));
            assertFalse(swipe.isRefreshing());
            // After a failed refresh neither the spinner nor the `avi` loader may stay visible.
            assertFalse(a.findViewById(R.id.avi).isShown());
        }
        ShadowToast.reset();
        // The last loop leaves the 500 failure in place, so this search fails too, and its loader
        // must be hidden as well.
        type(a, R.id.searchText, "password");
        click(a, R.id.search);
        waitForToast(a.getString(R.string.connection_error));
        assertFalse(a.findViewById(R.id.avi).isShown());
    }

    @Test
    public void notificationPageIsAskedAgainAfterFailure() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        // These ten reviews by the customer give the provider enough notifications to fill more
        // than one page, which the later wait for 11 rows needs.
        for (int i = 1; i <= 10; i++) {
            api().addNewReview(token(), "1", "Review " + i, 4f).execute();
        }
        signIn(PROVIDER, PROVIDER_PASS);
        NotificationActivity a = launch(NotificationActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_recycle);
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh);
        waitForRows(list, 10);
        server.fail("notifications", 0);
        flingToEnd(list);
        waitForToast(a.getString(R.string.connection_error));
        server.heal();
        flingToEnd(list);
        waitForRows(list, 11);
        // The failure is set again before the refresh so that it also hits the first page, and the
        // spinner must stop.
        server.fail("notifications", 0);
        ShadowToast.reset();
        pullToRefresh(swipe);
        waitForToast(a.getString(R.string.connection_error));
        assertFalse(swipe.isRefreshing());
    }

    /** Lays a short list out, then flings it to its top and back to its end, as a user does. */
    private static void flingToEnd(RecyclerView list) {
        // Measures and lays out the list at a fixed 480x200, so it has a size and its rows can be
        // scrolled even outside a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        // The scroll distances go far past any list length, so the list stops at the top and then
        // at its end, and the last row comes into view.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        idle();
    }
}
