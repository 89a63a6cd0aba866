/*
 * Drives phone sign-in through PhoneNumberVerification and ConfirmOTP, account re-verification
 * before deletion, and FirebaseUI sign-in through LoginActivity, all under Robolectric. The flow
 * relies on LokoAuthenticate documents keyed by a user token, which hold the phone number, the
 * one-time code and a custom token. The tests either let the screen create that document (a new
 * number) or plant it first with plantAuth (a known number). They then read the code back with
 * authDoc and type it into ConfirmOTP. advance moves the main looper clock, so delayed steps such
 * as the 500 ms and 15 s waits actually run.
 */
package com.quameria.loko.user.activities;

import static com.quameria.loko.user.ShoppingData.doc;
import static com.quameria.loko.user.ShoppingData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;
import com.quameria.loko.R;
import com.quameria.loko.utils.PrefManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone sign-in with the app-made code, re-verification before deletion, FirebaseUI sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Empties the store, so a number counts as known only when plantAuth writes it.
        FirebaseFirestore.reset();
        // Passing nulls leaves no user signed in, which the refusal tests check against.
        FirebaseAuth.signInAs(null, null);
    }

    /** A first-time number gets a code, ConfirmOTP takes it, signs in and saves the token. */
    @Test
    public void newNumberSignsInWithTextedCode() {
        Intent start = new Intent(app, PhoneNumberVerification.class).putExtra("signInVerify", 12);
        PhoneNumberVerification verify = Robolectric.buildActivity(PhoneNumberVerification.class, start).setup().get();
        String phone = enterPhone(verify, "712345678");
        // Fifteen seconds covers the wait before a new number is forwarded to ConfirmOTP.
        advance(Duration.ofSeconds(15));

        Intent toConfirm = shadowOf(verify).getNextStartedActivity();
        assertEquals(ConfirmOTP.class.getName(), toConfirm.getComponent().getClassName());
        String userToken = toConfirm.getStringExtra("userToken");
        // The code document is found by the token that ConfirmOTP receives as an extra.
        DocumentSnapshot sms = authDoc(userToken);
        assertEquals(phone, sms.getString("phoneNumber"));

        ConfirmOTP confirm = Robolectric.buildActivity(ConfirmOTP.class, toConfirm).setup().get();
        assertEquals(phone, ((TextView) confirm.findViewById(R.id.phone_number_text_view)).getText().toString());
        ((EditText) confirm.findViewById(R.id.otp_view)).setText(sms.getString("otpCode"));
        confirm.findViewById(R.id.buttonVerifyPhoneNumber).performClick();
        advance(Duration.ofSeconds(10));

        String uid = FirebaseAuth.getInstance().getUid();
        assertNotNull(uid);
        // The saved token is the LokoAuthenticate token, not the push token.
        assertEquals(userToken, new PrefManager(app).getUserFCMToken());
        Task<String> pushToken = FirebaseMessaging.getInstance().getToken();
        idle();
        // The FCM document is keyed by the new user's uid and holds the push token.
        assertEquals(pushToken.getResult(), doc("FCM/" + uid).get("fcm_token"));
        assertEquals(HomeActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    /** A known number gets a fresh code after half a second; a wrong code is refused and frees the screen. */
    @Test
    public void knownNumberWrongCodeIsRefused() {
        Intent start = new Intent(app, PhoneNumberVerification.class).putExtra("signInVerify", 12);
        PhoneNumberVerification verify = Robolectric.buildActivity(PhoneNumberVerification.class, start).setup().get();
        // The document is planted under the full number the picker reports, so the screen finds it
        // and uses this token.
        plantAuth("tokenKnown", phoneOf(verify, "712345678"));
        enterPhone(verify, "712345678");
        // Half a second is enough for a known number, compared with 15 s for a new one.
        advance(Duration.ofMillis(500));

        Intent toConfirm = shadowOf(verify).getNextStartedActivity();
        assertEquals("tokenKnown", toConfirm.getStringExtra("userToken"));
        // This is the planted code, "123456", from plantAuth.
        String code = authDoc("tokenKnown").getString("otpCode");
        ConfirmOTP confirm = Robolectric.buildActivity(ConfirmOTP.class, toConfirm).setup().get();
        ((EditText) confirm.findViewById(R.id.otp_view)).setText(code.equals("000000") ? "111111" : "000000");
        confirm.findViewById(R.id.buttonVerifyPhoneNumber).performClick();
        advance(Duration.ofSeconds(10));

        assertEquals("Incorrect Code", ShadowToast.getTextOfLatestToast());
        // The progress dialog must close after the refusal, so the user can try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(new PrefManager(app).getUserFCMToken());
    }

    /** Re-verification before deleting the shop account hands RESULT_OK back to the caller. */
    @Test
    public void deleteAccountReverifyReturnsOk() {
        Intent start = new Intent(app, PhoneNumberVerification.class).putExtra("deleteAccVerify", 17);
        PhoneNumberVerification verify = Robolectric.buildActivity(PhoneNumberVerification.class, start).setup().get();
        plantAuth("tokenOwner", phoneOf(verify, "722000111"));
        enterPhone(verify, "722000111");
        advance(Duration.ofMillis(500));

        Intent toConfirm = shadowOf(verify).getNextStartedActivity();
        assertEquals(17, toConfirm.getIntExtra("deleteAccVerify", 0));
        // FLAG_ACTIVITY_FORWARD_RESULT lets ConfirmOTP's result reach whoever started
        // PhoneNumberVerification, which finishes right away.
        assertTrue((toConfirm.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(verify.isFinishing());

        ConfirmOTP confirm = Robolectric.buildActivity(ConfirmOTP.class, toConfirm).setup().get();
        ((EditText) confirm.findViewById(R.id.otp_view)).setText(authDoc("tokenOwner").getString("otpCode"));
        confirm.findViewById(R.id.buttonVerifyPhoneNumber).performClick();
        advance(Duration.ofSeconds(10));

        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** Errors: an empty number is asked for; deletion refuses a number that never signed in. */
    @Test
    public void phoneErrorsAreShown() {
        Intent start = new Intent(app, PhoneNumberVerification.class).putExtra("signInVerify", 12);
        PhoneNumberVerification verify = Robolectric.buildActivity(PhoneNumberVerification.class, start).setup().get();
        // An empty number is caught on the input layout before any lookup.
        enterPhone(verify, "");
        assertEquals("Please Provide Your Phone Number",
                ((TextInputLayout) verify.findViewById(R.id.inputLayoutPhoneNumber)).getError().toString());

        start = new Intent(app, PhoneNumberVerification.class).putExtra("deleteAccVerify", 17);
        verify = Robolectric.buildActivity(PhoneNumberVerification.class, start).setup().get();
        // No document was planted for this number, so deletion is refused with a dialog, and even
        // after 15 s nothing is started.
        enterPhone(verify, "733000222");
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Enter Correct Phone Number To Continue",
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        advance(Duration.ofSeconds(15));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    /** LoginActivity opens the FirebaseUI sign-in; when it is cancelled, it says so and returns cancelled. */
    @Test
    public void loginActivityRunsFirebaseUiSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // LoginActivity starts FirebaseUI's KickoffActivity on launch.
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(KickoffActivity.class.getName(), signIn.getComponent().getClassName());

        // Feeding a cancelled result with no data back to the login activity triggers its cancel
        // path.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.verification_cancelled), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    /**
     * Fills the number field and returns the picker's full number, which is the form the screen
     * uses to look up LokoAuthenticate.
     */
    private static String phoneOf(Activity screen, String number) {
        CountryCodePicker picker = screen.findViewById(R.id.countryCodePicker);
        ((TextInputLayout) screen.findViewById(R.id.inputLayoutPhoneNumber)).getEditText().setText(number);
        return picker.getFullNumber();
    }

    private static String enterPhone(Activity screen, String number) {
        String phone = phoneOf(screen, number);
        // The verify button starts the lookup; idle runs the work it queues, while delayed steps
        // still wait for advance.
        screen.findViewById(R.id.buttonVerifyPhoneNumber).performClick();
        idle();
        return phone;
    }

    private static void plantAuth(String token, String phone) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("userToken", token);
        doc.put("phoneNumber", phone);
        // A fixed code, so the tests can type it or pick one that differs from it.
        doc.put("otpCode", "123456");
        // The custom token lets ConfirmOTP sign in as the user for this phone once the code
        // matches.
        doc.put("custToken", FirebaseAuth.customTokenFor(phone));
        FirebaseFirestore.getInstance().collection("LokoAuthenticate").document(token).set(doc);
        idle();
    }

    /** The sign-in request as the code service answered it: the code the user reads in the SMS. */
    private static DocumentSnapshot authDoc(String token) {
        // A one-slot array lets the listener hand the snapshot out of the lambda; it stays null if
        // the read has not succeeded by the time idle returns.
        DocumentSnapshot[] doc = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().collection("LokoAuthenticate").document(token).get().addOnSuccessListener(d -> doc[0] = d);
        idle();
        return doc[0];
    }

    private static void advance(Duration duration) {
        // Moves the main looper's clock forward so delayed posts due within the duration run, then
        // idle drains any work they queue.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        idle();
    }
}
