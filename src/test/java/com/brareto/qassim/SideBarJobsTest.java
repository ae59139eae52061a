package com.brareto.qassim;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.qassim.Fcm.MyFirebaseMessagingService;
import com.brareto.qassim.Pereferences.LanguagePrefManager;
import com.brareto.qassim.Pereferences.SharedPrefManager;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.AboutAppActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.ComplainsActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.ContactUsActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.FAQsActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.NotificationActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.SettingActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.TermsActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.brareto.qassim.FavouriteJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notifications and the side-bar pages: push, list, mute, language, FAQs, terms, about, contact us, complaints. */
public class SideBarJobsTest extends Harness {

    @Test
    public void pushIsShownAndCountedOnBadge() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        // The counter is static and so outlives earlier tests in the JVM; it is zeroed so the
        // badge starts from the server's seeded single notification, shown as "1".
        MainActivity.notificationNumber = 0;
        MainActivity a = launch(MainActivity.class);
        waitForRows(a.findViewById(R.id.rv_products), 1);
        TextView badge = a.findViewById(R.id.notificationCount);
        assertEquals("1", text(badge));
        // A push raises the badge to "2" and posts exactly one system notification carrying the
        // pushed title.
        push("New offer", "20% off dates");
        assertEquals("2", text(badge));
        List<Notification> shown = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New offer", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        click(a, R.id.goNotifications);
        // Opening notifications resets the badge to "0" and starts the notification screen.
        assertEquals("0", text(badge));
        assertEquals(NotificationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewAndDeleteNotification() throws Exception {
        english();
        signIn(CUSTOMER, CUSTOMER_PASS);
        NotificationActivity a = launch(NotificationActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_recycle);
        waitForRows(list, 1);
        View r = row(list, 0);
        assertEquals("Welcome to Qassim", text(r.findViewById(R.id.notificationBody)));
        r.findViewById(R.id.deleteNotification).performClick();
        // Deleting asks for confirmation first; only the dialog's agree button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        waitForToast(a.getString(R.string.removed));
        assertEquals(0, list.getAdapter().getItemCount());
        // The screen's list and the server's list must both end up empty.
        assertTrue(api().getNotifications(token(), 1).execute().body().getData().getNotifications().isEmpty());
    }

    @Test
    public void muteNotifications() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        SettingActivity a = launch(SettingActivity.class);
        // A signed-in user starts with notifications on.
        assertTrue(((Switch) a.findViewById(R.id.notificationStatus)).isChecked());
        click(a, R.id.notificationStatus);
        waitForToast(a.getString(R.string.turned_off_notification));
        SharedPrefManager prefs = new SharedPrefManager(context());
        assertEquals(false, prefs.getNotificationStatus());
        // The mute is kept in three places that must agree: the local flag, the stored user, and
        // the server profile.
        assertEquals(1, prefs.getUserData().getMute_notifications());
        assertEquals(1, api().myProfile(token()).execute().body().getData().getMute_notifications());
    }

    @Test
    public void changeLanguage() {
        SettingActivity a = launch(SettingActivity.class);
        ((Spinner) a.findViewById(R.id.spinnerLang)).setSelection(2);
        idle();
        assertEquals("en", new LanguagePrefManager(context()).getAppLanguage());
        assertEquals("en", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void appTextsFollowLanguage() {
        // Item 1 is checked against the Arabic texts and item 2 against the English ones, on both
        // a drawer entry and the exit toast.
        pickLanguageThenCheckMain(1, "الأسئلة الشائعة", "اضغط رجوع مرة أخرى للخروج");
        pickLanguageThenCheckMain(2, "FAQs", "Press back again to exit");
    }

    private static void pickLanguageThenCheckMain(int item, String drawerEntry, String backToast) {
        ((Spinner) launch(SettingActivity.class).findViewById(R.id.spinnerLang)).setSelection(item);
        idle();
        // A new `MainActivity` is launched after the choice so its texts are loaded in the chosen
        // language.
        MainActivity m = launch(MainActivity.class);
        assertEquals(drawerEntry, text(m.findViewById(R.id.goFAQs)));
        // One back press shows the press-again toast rather than leaving.
        m.onBackPressed();
        waitForToast(backToast);
    }

    @Test
    public void readAndSearchFaqs() {
        english();
        FAQsActivity a = launch(FAQsActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_recycle);
        // The first page holds 10 questions; asking for row 9, the last of them, brings the next
        // page and at least 12 rows.
        waitForRows(list, 10);
        row(list, 9);
        waitForRows(list, 12);
        type(a, R.id.searchText, "password");
        click(a, R.id.search);
        // The search replaces the list, so the wait is for exactly 1 row, the one matching
        // "password".
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("How do I recover my password?", text(row(list, 0).findViewById(R.id.question)));
    }

    @Test
    public void readTerms() {
        english();
        TermsActivity a = launch(TermsActivity.class);
        waitUntil(() -> text(a.findViewById(R.id.termsText)).startsWith("By using the app you agree"));
    }

    @Test
    public void aboutTheApp() {
        english();
        AboutAppActivity a = launch(AboutAppActivity.class);
        waitUntil(() -> text(a.findViewById(R.id.aboutText)).startsWith("Qassim brings the region's stores"));
    }

    @Test
    public void contactTheOwner() {
        english();
        ContactUsActivity a = launch(ContactUsActivity.class);
        // Contact details are filled in only after the server answers, so the phone field is the
        // sign that loading finished.
        waitUntil(() -> "0163000000".equals(text(a.findViewById(R.id.appPhone))));
        assertEquals("support@qassim.example", text(a.findViewById(R.id.appEmail)));
        assertEquals("Buraidah, King Abdulaziz Road", text(a.findViewById(R.id.appAddress)));
        type(a, R.id.phone, "0500000009");
        type(a, R.id.message, "Please call me back");
        click(a, R.id.send);
        waitForToast("Your message was sent, thank you");
        // The screen closes itself once the message is sent.
        assertTrue(a.isFinishing());
    }

    @Test
    public void sendComplaintAndReadList() throws Exception {
        english();
        signIn(CUSTOMER, CUSTOMER_PASS);
        ComplainsActivity a = launch(ComplainsActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_recycle);
        waitForRows(list, 1);
        // The server seeds one complaint that already has an answer.
        assertEquals("Thank you, we are working on it", text(row(list, 0).findViewById(R.id.answer)));
        type(a, R.id.complainText, "More parking please");
        click(a, R.id.send);
        waitForToast("Thank you, your message was sent");
        waitForRows(list, 2);
        // The new complaint shows first, the input is cleared, and the server holds both.
        assertEquals("More parking please", text(row(list, 0).findViewById(R.id.question)));
        assertEquals("", text(a.findViewById(R.id.complainText)));
        assertEquals(2, api().getComplains(1, "en").execute().body().getData().getComplains().size());
    }

    static void push(String title, String body) {
        // The service is built and created by Robolectric and handed a data message directly, so
        // no messaging connection is involved.
        MyFirebaseMessagingService s = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        s.onMessageReceived(new RemoteMessage.Builder("qassim@fcm.example").addData("title", title).addData("body", body).build());
        idle();
    }

    /**
     * Static so `SideBarRulesTest` can run it before each of its tests.
     */
    static void english() {
        new LanguagePrefManager(context()).setAppLanguage("en");
    }
}
