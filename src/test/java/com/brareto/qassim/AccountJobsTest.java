/*
 * Runs each account job end to end through the real screens against the test server, then checks
 * both the session kept in SharedPrefManager and what the server itself now answers. A started
 * activity is only recorded by Robolectric, not run, so most tests check which screen a step
 * starts and then launch that screen themselves. waitForStart and assertOpens read those recorded
 * starts. tab switches the main screen's tabs. profile, signInAnswer and signInValue call the
 * server synchronously, apart from the UI, so each job's effect is checked at its source.
 * AccountRulesTest reuses these static helpers.
 */
package com.brareto.qassim;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brareto.qassim.Models.RegisterResponse;
import com.brareto.qassim.Models.UserModel;
import com.brareto.qassim.Pereferences.LanguagePrefManager;
import com.brareto.qassim.Pereferences.SharedPrefManager;
import com.brareto.qassim.UI.Activities.ChangePasswordActivity;
import com.brareto.qassim.UI.Activities.EditProfileActivity;
import com.brareto.qassim.UI.Activities.ForgetPasswordActivity;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.NewPasswordActivity;
import com.brareto.qassim.UI.Activities.RegisterActivity;
import com.brareto.qassim.UI.Activities.RegisterAsTraderActivity;
import com.brareto.qassim.UI.Activities.ValidationCodeActivity;
import com.brareto.qassim.UI.Activities.ValidationCodeRegisterActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.SettingActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.SignInActivity;
import com.brareto.qassim.UI.Fragments.SignInFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Call;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job for the account screens: register, activate, sign in, reset, profile, logout, delete. */
public class AccountJobsTest extends Harness {
    /**
     * Phone number of the account the tests create. It has ten digits, which passes the length
     * check, while AccountRulesTest shows that nine digits are refused.
     */
    static final String NEW_PHONE = "0511111111";
    /**
     * Base64 image bytes. The avatar test decodes them into a cache file so that the picked Uri
     * points at a real image.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * Runs before every test so that expected texts and server messages match English; j2 switches
     * to Arabic after this has run.
     */
    @Before
    public void english() {
        new LanguagePrefManager(context()).setAppLanguage("en");
    }

    /**
     * Polls with peek, which leaves the intent in place, until the start that follows a server
     * reply is recorded. It then takes the intent with getNext, so the next call sees only a later
     * start.
     */
    static Intent waitForStart(Activity a) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Compares by class name, which works for explicit intents only, since getComponent must be
     * set.
     */
    static void assertOpens(Activity a, Class<?> target) {
        assertEquals(target.getName(), waitForStart(a).getComponent().getClassName());
    }

    /**
     * Selecting the tab only queues the fragment change; idling the main looper commits it, so the
     * fragment read from mainFrame is the new one. For a guest, tab 2 is the sign-in fragment and
     * tab 1 also holds a sign-in form. For a signed-in user, tab 1 shows the profile.
     */
    static Fragment tab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(position).select();
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    /**
     * Executes on the test thread and returns the parsed body. Retrofit gives null there for a
     * non-success HTTP reply.
     */
    static RegisterResponse profile(String auth) throws Exception {
        return api().myProfile(auth).execute().body();
    }

    /**
     * Sends a fixed device id, platform and language. The tests read the status ("pending" or
     * "active") and the value ("1" when the server accepts).
     */
    static RegisterResponse signInAnswer(String phone, String pass) throws Exception {
        return api().signIn(phone, pass, "d", "android", "en").execute().body();
    }

    static String signInValue(String phone, String pass) throws Exception {
        return signInAnswer(phone, pass).getValue();
    }

    /**
     * Leaves the same state that a successful register screen does, as j1 checks: the user is
     * stored but not logged in. This lets the activation screen be launched directly and find the
     * phone in prefs.
     */
    static void registerPending() throws Exception {
        RegisterResponse r = api().registerNewAccount("Sara", NEW_PHONE, "sara@mail.example", "secret1", "en")
                .execute().body();
        new SharedPrefManager(context()).setUserData(r.getData());
    }

    /**
     * With all five fields valid, register opens the activation screen and finishes itself. The
     * server keeps the account pending until it is activated.
     */
    @Test
    public void j1RegisterAsCustomer() throws Exception {
        RegisterActivity a = launch(RegisterActivity.class);
        type(a, R.id.name, "Sara");
        type(a, R.id.phone, NEW_PHONE);
        type(a, R.id.email, "sara@mail.example");
        type(a, R.id.password, "secret1");
        type(a, R.id.confirmPassword, "secret1");
        click(a, R.id.register);
        assertOpens(a, ValidationCodeRegisterActivity.class);
        assertTrue(a.isFinishing());
        UserModel stored = new SharedPrefManager(context()).getUserData();
        assertEquals(NEW_PHONE, stored.getPhone());
        assertFalse(new SharedPrefManager(context()).getLoginStatus());
        assertEquals("pending", signInAnswer(NEW_PHONE, "secret1").getStatus());
    }

    @Test
    public void j2ActivateWithCodeAndResend() throws Exception {
        // Runs in Arabic to show that the resend countdown and label come from string resources in
        // the current language.
        new LanguagePrefManager(context()).setAppLanguage("ar");
        registerPending();
        ValidationCodeRegisterActivity a = launch(ValidationCodeRegisterActivity.class);
        TextView resend = a.findViewById(R.id.resendCode);
        assertTrue(text(resend).startsWith(a.getString(R.string.please_wait)));
        assertFalse(resend.isClickable());
        // Advancing the main looper 61 seconds runs the countdown to its end, so the label turns
        // to resend_code and becomes clickable.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(a.getString(R.string.resend_code), text(resend));
        assertTrue(resend.isClickable());
        resend.performClick();
        // Resending restarts the countdown, which makes the label unclickable again.
        waitUntil(() -> !resend.isClickable());
        assertTrue(text(resend).startsWith(a.getString(R.string.please_wait)));
        // The code the server last sent to this phone. It must be four digits before it is typed
        // in.
        String code = server.lastCode(NEW_PHONE);
        assertTrue(code, code.matches("[0-9]{4}"));
        type(a, R.id.validationCode, code);
        click(a, R.id.activation);
        // A correct code leads to sign-in, and the server then reports the account as active.
        assertOpens(a, SignInActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("active", signInAnswer(NEW_PHONE, "secret1").getStatus());
    }

    @Test
    public void j3RegisterAsTraderOnPortal() {
        SignInActivity signIn = launch(SignInActivity.class);
        click(signIn, R.id.traderAccount);
        assertOpens(signIn, RegisterAsTraderActivity.class);
        RegisterAsTraderActivity a = launch(RegisterAsTraderActivity.class);
        // One second of looper time lets the screen issue its first page load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WebView web = a.findViewById(R.id.webSiteRegister);
        String signUp = "https://trader-portal.example/show_sign_up/provider";
        assertEquals(signUp, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A link inside the portal stays in the WebView, since false lets it load.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://trader-portal.example/terms"));
        // Loading a blank page first shows that the reload after the blocked link is the client's
        // own doing.
        web.loadUrl("about:blank");
        // A link to another host is blocked. The client reloads the sign-up page instead, and no
        // outside app is started.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/x"));
        assertEquals(signUp, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(a).getNextStartedActivity());
        boolean[] allowed = new boolean[2];
        // Location is granted to the portal's https origin only; the same host over http is
        // refused.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://trader-portal.example",
                (origin, allow, retain) -> allowed[0] = allow);
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://trader-portal.example",
                (origin, allow, retain) -> allowed[1] = allow);
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
    }

    @Test
    public void j4SignInFromDrawer() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.goLogin);
        assertOpens(main, SignInActivity.class);
        SignInActivity a = launch(SignInActivity.class);
        type(a, R.id.phone, CUSTOMER);
        type(a, R.id.password, CUSTOMER_PASS);
        click(a, R.id.login);
        assertOpens(a, MainActivity.class);
        assertTrue(new SharedPrefManager(context()).getLoginStatus());
        assertEquals(CUSTOMER, new SharedPrefManager(context()).getUserData().getPhone());
        // Passwords travel in the request body, never in the URL.
        for (Call<?> c : Arrays.asList(api().signIn(CUSTOMER, CUSTOMER_PASS, "d", "android", "en"),
                api().registerNewAccount("Sara", NEW_PHONE, "sara@mail.example", "secret1", "en"),
                api().resetPassword(token(), "fresh99", "en"), api().changePassword(token(), "newpass1", "en"))) {
            assertNull(c.request().url().queryParameter("password"));
        }
    }

    @Test
    public void j4SignInFromGuestTabs() {
        MainActivity main = launch(MainActivity.class);
        // Tab 2 is the guest sign-in fragment. The form used below is on tab 1.
        assertTrue(tab(main, 2) instanceof SignInFragment);
        View form = tab(main, 1).getView();
        ((TextView) form.findViewById(R.id.phone)).setText(PROVIDER);
        ((TextView) form.findViewById(R.id.password)).setText(PROVIDER_PASS);
        form.findViewById(R.id.login).performClick();
        // A successful sign-in from the tabs restarts MainActivity and finishes the old one, so
        // the screen is rebuilt for the signed-in provider.
        assertOpens(main, MainActivity.class);
        assertTrue(main.isFinishing());
        SharedPrefManager prefs = new SharedPrefManager(context());
        assertTrue(prefs.getLoginStatus());
        assertEquals("provider", prefs.getUserData().getType());
    }

    @Test
    public void j5ResetForgottenPassword() throws Exception {
        SignInActivity signIn = launch(SignInActivity.class);
        click(signIn, R.id.forgetPassword);
        assertOpens(signIn, ForgetPasswordActivity.class);
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
        type(forget, R.id.phone, CUSTOMER);
        click(forget, R.id.send);
        assertOpens(forget, ValidationCodeActivity.class);
        ValidationCodeActivity code = launch(ValidationCodeActivity.class);
        type(code, R.id.validationCode, server.lastCode(CUSTOMER));
        click(code, R.id.send);
        assertOpens(code, NewPasswordActivity.class);
        NewPasswordActivity pass = launch(NewPasswordActivity.class);
        type(pass, R.id.newPassword, "fresh99");
        type(pass, R.id.confirmNewPassword, "fresh99");
        click(pass, R.id.send);
        assertOpens(pass, SignInActivity.class);
        // The server now accepts only the new password and refuses the old one.
        assertEquals("1", signInValue(CUSTOMER, "fresh99"));
        assertNotEquals("1", signInValue(CUSTOMER, CUSTOMER_PASS));
    }

    @Test
    public void j6ViewMyProfile() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        MainActivity main = launch(MainActivity.class);
        View v = tab(main, 1).getView();
        // The profile loads asynchronously from the server, so the test waits for the name before
        // checking the other fields.
        waitUntil(() -> text(v.findViewById(R.id.name)).equals("Ahmed Al-Qassimi"));
        assertEquals(CUSTOMER, text(v.findViewById(R.id.phone)));
        assertEquals("customer@qassim.example", text(v.findViewById(R.id.email)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.editProfile).getVisibility());
    }

    @Test
    public void j7ChangePassword() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        MainActivity main = launch(MainActivity.class);
        tab(main, 1).getView().findViewById(R.id.changePassword).performClick();
        assertOpens(main, ChangePasswordActivity.class);
        ChangePasswordActivity a = launch(ChangePasswordActivity.class);
        type(a, R.id.newPassword, "newpass1");
        type(a, R.id.confirmNewPassword, "newpass1");
        click(a, R.id.send);
        // The screen finishes only after the server accepts the change.
        waitUntil(a::isFinishing);
        assertEquals("1", signInValue(CUSTOMER, "newpass1"));
        assertNotEquals("1", signInValue(CUSTOMER, CUSTOMER_PASS));
    }

    @Test
    public void j8EditProfileWithoutAvatar() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        MainActivity main = launch(MainActivity.class);
        tab(main, 1);
        click(main, R.id.editProfile);
        assertOpens(main, EditProfileActivity.class);
        EditProfileActivity a = launch(EditProfileActivity.class);
        // Waiting for the loaded name before typing keeps a late profile load from overwriting the
        // new text.
        waitUntil(() -> text(a.findViewById(R.id.name)).equals("Ahmed Al-Qassimi"));
        type(a, R.id.name, "Ahmed Q");
        click(a, R.id.saveEdit);
        waitUntil(a::isFinishing);
        assertEquals("Ahmed Q", profile(token()).getData().getName());
        assertEquals("Ahmed Q", new SharedPrefManager(context()).getUserData().getName());
        // Saving without picking an image leaves the avatar unset on the server.
        assertNull(profile(token()).getData().getAvatar());
    }

    @Test
    public void j8EditProfileWithAvatarFromGallery() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        // Granting storage read up front lets the profile image click go straight to the picker,
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditProfileActivity a = launch(EditProfileActivity.class);
        waitUntil(() -> text(a.findViewById(R.id.email)).equals("customer@qassim.example"));
        click(a, R.id.profileImage);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File img = new File(context().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            out.write(Base64.decode(PNG, 0));
        }
        // Hands the picker's answer to the screen's result handler, as the system would. idle then
        // lets the picked image be applied before saving.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        idle();
        click(a, R.id.saveEdit);
        waitUntil(a::isFinishing);
        String avatar = profile(token()).getData().getAvatar();
        // The uploaded avatar comes back as a server path under /uploads/, and the same value is
        // copied into the stored user.
        assertTrue(avatar, avatar != null && avatar.contains("/uploads/"));
        assertEquals(avatar, new SharedPrefManager(context()).getUserData().getAvatar());
    }

    @Test
    public void j9LogOut() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        String auth = token();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.logout);
        Dialog d = ShadowDialog.getLatestDialog();
        // Logging out first asks for confirmation in a dialog.
        assertEquals(main.getString(R.string.sure_logout), text(d.findViewById(R.id.text_dialog)));
        d.findViewById(R.id.agree).performClick();
        assertOpens(main, SignInActivity.class);
        assertFalse(d.isShowing());
        assertFalse(new SharedPrefManager(context()).getLoginStatus());
        // The token saved before logout is no longer accepted, so logout also ends the session on
        // the server.
        assertNotEquals("1", profile(auth).getValue());
    }

    @Test
    public void j10DeleteMyAccount() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        SettingActivity a = launch(SettingActivity.class);
        click(a, R.id.deleteMyAccount);
        // Delete asks for confirmation in a sheet dialog; yesDelete confirms it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.yesDelete).performClick();
        assertOpens(a, MainActivity.class);
        assertTrue(a.isFinishing());
        assertFalse(new SharedPrefManager(context()).getLoginStatus());
        assertNull(new SharedPrefManager(context()).getUserData());
        // After deletion, the old credentials no longer sign in.
        assertNotEquals("1", signInValue(CUSTOMER, CUSTOMER_PASS));
    }
}
