/*
 * Checks the refusals and branches around the account screens: field checks that stop before any
 * request, server refusals shown as toasts, sign-in of a pending account, and what the stored
 * session holds through sign-in and logout. refused treats a new shown dialog as proof that a
 * request started, since the screens show a wait dialog whenever they call the server. Server
 * refusals are checked by their exact toast text. Session checks read SharedPrefManager directly
 * and compare it with the server through helpers shared with AccountJobsTest.
 */
package com.brareto.qassim;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brareto.qassim.Pereferences.LanguagePrefManager;
import com.brareto.qassim.Pereferences.SharedPrefManager;
import com.brareto.qassim.UI.Activities.ChangePasswordActivity;
import com.brareto.qassim.UI.Activities.ForgetPasswordActivity;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.RegisterActivity;
import com.brareto.qassim.UI.Activities.ValidationCodeRegisterActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.SettingActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brareto.qassim.AccountJobsTest.NEW_PHONE;
import static com.brareto.qassim.AccountJobsTest.assertOpens;
import static com.brareto.qassim.AccountJobsTest.profile;
import static com.brareto.qassim.AccountJobsTest.signInValue;
import static com.brareto.qassim.AccountJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account rules: field checks, the server's refusals, the pending-account branch, and the kept session. */
public class AccountRulesTest extends Harness {

    /**
     * Runs before every test so that toast texts and string resources compare in English.
     */
    @Before
    public void english() {
        new LanguagePrefManager(context()).setAppLanguage("en");
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        // getError returns a CharSequence, which may be styled. Converting it to String lets
        // assertEquals match it against getString, and no error reads as null.
        return e == null ? null : e.toString();
    }

    /** Clicks and checks that the field shows the error and that no request went out (no wait dialog). */
    private static void refused(Activity a, int button, int field, int message) {
        // The count is taken just before the click, since earlier steps in the same test may
        // already have shown dialogs.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(a, button);
        assertEquals(a.getString(message), error(a, field));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // A refused click must also start no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Fills every register field validly, so only the phone passed in decides the outcome.
     */
    private static void fillRegister(RegisterActivity a, String phone) {
        type(a, R.id.name, "Sara");
        type(a, R.id.phone, phone);
        type(a, R.id.email, "sara@mail.example");
        type(a, R.id.password, "secret1");
        type(a, R.id.confirmPassword, "secret1");
    }

    private static void signInWith(SignInActivity a, String phone, String pass) {
        type(a, R.id.phone, phone);
        type(a, R.id.password, pass);
        click(a, R.id.login);
    }

    @Test
    public void registerChecksEachFieldInTurnAndSendsNothing() throws Exception {
        RegisterActivity a = launch(RegisterActivity.class);
        refused(a, R.id.register, R.id.name, R.string.required);
        type(a, R.id.name, "Sara");
        refused(a, R.id.register, R.id.phone, R.string.required);
        type(a, R.id.phone, "051111111");
        refused(a, R.id.register, R.id.phone, R.string.phone_length);
        type(a, R.id.phone, NEW_PHONE);
        type(a, R.id.email, "sara@mail");
        refused(a, R.id.register, R.id.email, R.string.enter_correct_email);
        type(a, R.id.email, "sara@mail.example");
        type(a, R.id.password, "12345");
        refused(a, R.id.register, R.id.password, R.string.password_length);
        type(a, R.id.password, "secret1");
        refused(a, R.id.register, R.id.confirmPassword, R.string.required);
        type(a, R.id.confirmPassword, "secret2");
        refused(a, R.id.register, R.id.confirmPassword, R.string.password_and_confirm);
        // The server has no such account, which shows that nothing was sent.
        assertFalse("1".equals(signInValue(NEW_PHONE, "secret1")));
    }

    @Test
    public void registerWithTakenPhoneShowsServerMsg() {
        RegisterActivity a = launch(RegisterActivity.class);
        fillRegister(a, CUSTOMER);
        click(a, R.id.register);
        // The server's refusal is shown as a toast. The screen stays open and nothing is stored.
        waitForToast("This phone number is already registered");
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(new SharedPrefManager(context()).getUserData());
    }

    @Test
    public void passwordChecksOnChangePassword() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        ChangePasswordActivity a = launch(ChangePasswordActivity.class);
        type(a, R.id.newPassword, "12345");
        refused(a, R.id.send, R.id.newPassword, R.string.password_length);
        type(a, R.id.newPassword, "newpass1");
        type(a, R.id.confirmNewPassword, "newpass2");
        refused(a, R.id.send, R.id.confirmNewPassword, R.string.password_and_confirm);
        assertFalse(a.isFinishing());
        // The current password still works because nothing was sent.
        assertEquals("1", signInValue(CUSTOMER, CUSTOMER_PASS));
    }

    @Test
    public void signInNeedsPhoneThenPassword() {
        SignInActivity a = launch(SignInActivity.class);
        refused(a, R.id.login, R.id.phone, R.string.required);
        // While the phone is missing, the password field shows no error, so the phone is checked
        // first.
        assertNull(error(a, R.id.password));
        type(a, R.id.phone, CUSTOMER);
        refused(a, R.id.login, R.id.password, R.string.required);
    }

    @Test
    public void wrongPasswordShowsServerMsgAndStaysGuest() {
        SignInActivity a = launch(SignInActivity.class);
        signInWith(a, CUSTOMER, "wrong-pass");
        waitForToast("Wrong phone number or password");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(new SharedPrefManager(context()).getLoginStatus());
        // A refused sign-in leaves the app a guest, with no stored user.
        assertNull(new SharedPrefManager(context()).getUserData());
    }

    @Test
    public void unknownPhoneForResetShowsServerMsg() {
        ForgetPasswordActivity a = launch(ForgetPasswordActivity.class);
        type(a, R.id.phone, "0599999999");
        click(a, R.id.send);
        waitForToast("No account uses this phone number");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pendingAccountSignInGoesToActivation() throws Exception {
        // The account is registered through the API only, so prefs start empty.
        api().registerNewAccount("Sara", NEW_PHONE, "sara@mail.example", "secret1", "en").execute();
        SignInActivity a = launch(SignInActivity.class);
        signInWith(a, NEW_PHONE, "secret1");
        assertOpens(a, ValidationCodeRegisterActivity.class);
        assertEquals("Your account is not active yet, enter the code sent to your phone",
                ShadowToast.getTextOfLatestToast());
        // A pending account's sign-in stores the user without logging in and opens activation. The
        // sign-in screen is not finished.
        assertFalse(a.isFinishing());
        SharedPrefManager prefs = new SharedPrefManager(context());
        assertFalse(prefs.getLoginStatus());
        assertEquals(NEW_PHONE, prefs.getUserData().getPhone());

        ValidationCodeRegisterActivity code = launch(ValidationCodeRegisterActivity.class);
        refused(code, R.id.activation, R.id.validationCode, R.string.required);
        // Picks a code that cannot match the one last sent: "1111" if that code is "0000",
        // otherwise "0000".
        type(code, R.id.validationCode, server.lastCode(NEW_PHONE).equals("0000") ? "1111" : "0000");
        click(code, R.id.activation);
        waitForToast("Wrong code");
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void signInKeepsSessionAndLogoutClearsIt() throws Exception {
        // Seeds a push token in its own preferences file. Sign-in copies it into the user's device
        // id.
        context().getSharedPreferences("qassim_fcm_pref", Context.MODE_PRIVATE).edit()
                .putString("qassim_fcm_token", "push-7").commit();
        SignInActivity a = launch(SignInActivity.class);
        signInWith(a, CUSTOMER, CUSTOMER_PASS);
        assertOpens(a, MainActivity.class);
        SharedPrefManager prefs = new SharedPrefManager(context());
        assertTrue(prefs.getLoginStatus());
        assertEquals("push-7", prefs.getUserDeviceId());
        assertEquals("1", profile(token()).getValue());

        MainActivity main = launch(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.logout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.goLogin).getVisibility());
        click(main, R.id.logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        assertOpens(main, SignInActivity.class);
        // prefs is read again after logout. Both the session and the device id are cleared, but
        // the chosen language is kept.
        assertFalse(prefs.getLoginStatus());
        assertNull(prefs.getUserData());
        assertEquals("", prefs.getUserDeviceId());
        assertEquals("en", new LanguagePrefManager(context()).getAppLanguage());
    }

    @Test
    public void guestCustomerAndProviderBranches() throws Exception {
        MainActivity guest = launch(MainActivity.class);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.goLogin).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.logout).getVisibility());
        assertEquals(View.GONE, launch(SettingActivity.class).findViewById(R.id.deleteMyAccount).getVisibility());

        signIn(CUSTOMER, CUSTOMER_PASS);
        assertEquals(View.GONE, launch(MainActivity.class).findViewById(R.id.goStoreDetails).getVisibility());
        assertEquals(View.VISIBLE, launch(SettingActivity.class).findViewById(R.id.deleteMyAccount).getVisibility());

        // Signing in again replaces the customer's session with the provider's.
        signIn(PROVIDER, PROVIDER_PASS);
        MainActivity owner = launch(MainActivity.class);
        assertEquals(View.VISIBLE, owner.findViewById(R.id.goStoreDetails).getVisibility());
        View profile = tab(owner, 1).getView();
        waitUntil(() -> text(profile.findViewById(R.id.activityType)).equals("Groceries"));
    }
}
