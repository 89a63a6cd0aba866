/*
 * Starts the FirebaseUI sign-in flow, limited to phone-number authentication, and reports the
 * outcome to its caller through setResult. onCreate starts the flow through deleteShopAccount with
 * request code DSA_VERIFY, while showSocialSignIn builds the same intent under RC_SIGN_IN.
 * onActivityResult treats both codes alike apart from the cancel message: success returns
 * RESULT_OK, anything else shows a toast chosen from the IdpResponse and returns RESULT_CANCELED.
 * In every handled case the activity then finishes, so it lives for a single sign-in attempt.
 */
package com.quameria.loko.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.quameria.loko.BuildConfig;
import com.quameria.loko.R;
import com.quameria.loko.utils.PrefManager;

import java.util.Arrays;

import timber.log.Timber;

public class LoginActivity extends AppCompatActivity {
    /**
     * Request codes that let onActivityResult tell the two launches apart.
     */
    private static final int RC_SIGN_IN = 12;
    private static final int DSA_VERIFY = 17;
    /**
     * Assigned inside whichever launch method runs, so it is non-null only after one of them.
     */
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // savedInstanceState is non-null after recreation such as rotation; the flow is already
        // running then, and launching it again would stack a second sign-in screen.
        if (savedInstanceState == null) {
            deleteShopAccount();
        }
    }

    private void showSocialSignIn(){
        prefManager = new PrefManager(this);
        // Maps FirebaseUI's picker slots to the button and terms view ids inside
        // activity_social_login.
        AuthMethodPickerLayout customLayout = new AuthMethodPickerLayout
                .Builder(R.layout.activity_social_login)
                .setGoogleButtonId(R.id.google_button)
                .setEmailButtonId(R.id.email_button)
                .setPhoneButtonId(R.id.phone_button)
                .setTosAndPrivacyPolicyId(R.id.main_tos_and_pp)
                .build();

        // Only the phone provider is enabled; terms and privacy URLs come from PrefManager, Smart
        // Lock is off in debug builds, and anonymous auto-upgrade links a current anonymous user
        // to the new credential instead of replacing it.
        Intent loginIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(Arrays.asList(
                        new AuthUI.IdpConfig.PhoneBuilder().build()
                ))
                .setTosAndPrivacyPolicyUrls(
                        prefManager.getTermsOfService(),
                        prefManager.getPrivacyPolicy())
                .setIsSmartLockEnabled(!BuildConfig.DEBUG, true)
                .enableAnonymousUsersAutoUpgrade()
                .setAuthMethodPickerLayout(customLayout)
                .setTheme(R.style.AppThemeFirebaseAuth)
                .build();

        startActivityForResult(loginIntent, RC_SIGN_IN);
    }

    /**
     * Builds the same intent as showSocialSignIn; only the request code differs, and that decides
     * which cancel message onActivityResult shows.
     */
    private void deleteShopAccount(){
        prefManager = new PrefManager(this);
        AuthMethodPickerLayout customLayout = new AuthMethodPickerLayout
                .Builder(R.layout.activity_social_login)
                .setGoogleButtonId(R.id.google_button)
                .setEmailButtonId(R.id.email_button)
                .setPhoneButtonId(R.id.phone_button)
                .setTosAndPrivacyPolicyId(R.id.main_tos_and_pp)
                .build();

        Intent loginIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(Arrays.asList(
                        new AuthUI.IdpConfig.PhoneBuilder().build()
                ))
                .setTosAndPrivacyPolicyUrls(
                        prefManager.getTermsOfService(),
                        prefManager.getPrivacyPolicy())
                .setIsSmartLockEnabled(!BuildConfig.DEBUG, true)
                .enableAnonymousUsersAutoUpgrade()
                .setAuthMethodPickerLayout(customLayout)
                .setTheme(R.style.AppThemeFirebaseAuth)
                .build();

        startActivityForResult(loginIntent, DSA_VERIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // fromResultIntent gives null when the user backed out without a response, which the
            // branch below treats as a cancellation.
            IdpResponse response = IdpResponse.fromResultIntent(data);
            Intent intent = new Intent();

            if (resultCode == RESULT_OK) {
                // Successfully signed in

                setResult(RESULT_OK, intent);
            } else {
                //show failed notification
                if (response == null){
                    showSnackBar(R.string.sign_in_cancelled);
                    Timber.tag("inSign").i("AM HERE");
                }else if (response.getError() != null && response.getError().getErrorCode() == ErrorCodes.NO_NETWORK){
                    // Reached only for the NO_NETWORK error code; other errors, and responses
                    // without an error, fall to the unknown-error toast.
                    showSnackBar(R.string.no_internet_connection);
                }else{
                    showSnackBar(R.string.unknown_error);
                }

                if (response!=null){
                    Timber.e(response.getError(), "Sign-in error: ");
                }
                // RESULT_CANCELED with an empty intent tells the caller that sign-in did not
                // complete.
                setResult(RESULT_CANCELED, intent);
            }

            // Finishing in both branches hands control straight back to the caller.
            finish();
        }else if (requestCode == DSA_VERIFY){
            // Same handling as RC_SIGN_IN, with a verification-specific cancel message.
            IdpResponse response = IdpResponse.fromResultIntent(data);
            Intent intent = new Intent();

            if (resultCode == RESULT_OK) {
                // Successfully signed in

                setResult(RESULT_OK, intent);
            } else {
                //show failed notification
                if (response == null){
                    showSnackBar(R.string.verification_cancelled);
                    Timber.tag("inSign").i("AM HERE");
                }else if (response.getError() != null && response.getError().getErrorCode() == ErrorCodes.NO_NETWORK){
                    showSnackBar(R.string.no_internet_connection);
                }else{
                    showSnackBar(R.string.unknown_error);
                }

                if (response!=null){
                    Timber.e(response.getError(), "Sign-in error: ");
                }
                setResult(RESULT_CANCELED, intent);
            }

            finish();
        }
    }

    /**
     * Shows a short Toast rather than a snackbar; the String overload below does the same for
     * literal text.
     */
    private void showSnackBar(int errorMessageRes){
        Toast.makeText(LoginActivity.this, getString(errorMessageRes), Toast.LENGTH_SHORT).show();
    }

    private void showSnackBar(String s){
        Toast.makeText(LoginActivity.this, s, Toast.LENGTH_SHORT).show();
    }
}
