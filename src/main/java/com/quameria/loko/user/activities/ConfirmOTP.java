/*
 * Checks a one-time code typed by the user against a Firestore document in the LokoAuthenticate
 * collection, keyed by the userToken intent extra, then signs in to Firebase with the custom token
 * stored in that document. Intent extras choose the mode. With signInVerify equal to 12, a
 * successful check opens HomeActivity. With deleteAccVerify equal to 17, it returns RESULT_OK to
 * the caller and closes. In both modes a tap waits ten seconds before reading the document, and a
 * successful sign-in passes the messaging token to UserRepository. onActivityResult turns results
 * that arrive under either stored request code into this screen's own result and finishes.
 */
package com.quameria.loko.user.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityConfirmOtpBinding;
import com.quameria.loko.user.repository.UserRepository;
import com.quameria.loko.utils.PrefManager;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

public class ConfirmOTP extends AppCompatActivity {

    /**
     * Set from the intent extras in onCreate. Each stays 0 when its extra is absent; that mode's
     * button handler is then not installed, and onActivityResult compares request codes against 0.
     */
    private int RC_SIGN_IN;
    private int DSA_VERIFY;
    private ProgressDialog progressDialog;
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    private UserRepository repository;
    private PrefManager prefManager;
    /**
     * Both come from the intent in onCreate. userToken is the id of the LokoAuthenticate document
     * and is also stored through prefManager.setUserFCMToken after a matching code.
     */
    private String userPhoneNo;
    private String userToken;
    private ActivityConfirmOtpBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = ActivityConfirmOtpBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        progressDialog = new ProgressDialog(this);
        repository = new UserRepository();
        prefManager = new PrefManager(ConfirmOTP.this);
        Intent signInConfirmation = getIntent();
        // hasExtra guards each read, so the getIntExtra defaults are never used. The stored value
        // is whatever the caller sent, and a mode is active only if that value equals 12 or 17
        // below.
        if (signInConfirmation.hasExtra("signInVerify")) {
            RC_SIGN_IN = signInConfirmation.getIntExtra("signInVerify",12);
        }
        if (signInConfirmation.hasExtra("deleteAccVerify")) {
            DSA_VERIFY = signInConfirmation.getIntExtra("deleteAccVerify",17);
        }
        userPhoneNo = signInConfirmation.getStringExtra("userPhoneNo");
        userToken = signInConfirmation.getStringExtra("userToken");
        // The intent must carry both string extras: getStringExtra returns null for a missing key,
        // and isEmpty is called on the result here and in the click handlers.
        if (userPhoneNo.isEmpty()) {
            binding.phoneNumberTextView.setText("");
        }
        else {
            binding.phoneNumberTextView.setText(userPhoneNo);
        }
        // The back-arrow area acts like the system back button.
        binding.imageRL.setOnClickListener(view1 -> {
            onBackPressed();
        });
        binding.tvTermsOfService.setOnClickListener(view1 -> {
            Intent intentTermsOfService = new Intent(ConfirmOTP.this, TermsOfService.class);
            startActivity(intentTermsOfService);
        });
        binding.tvPrivacyPolicy.setOnClickListener(view1 -> {
            Intent intentPrivacyPolicy = new Intent(ConfirmOTP.this, PrivatePolicy.class);
            startActivity(intentPrivacyPolicy);
        });
        // Sign-in mode: the handler checks the input, waits, compares the code and, on success,
        // opens HomeActivity.
        if (RC_SIGN_IN == 12) {
            binding.buttonVerifyPhoneNumber.setOnClickListener(view1 -> {
                String otp = binding.otpView.getText().toString();
                // Only an empty entry is rejected here. Length is not checked against six, so a
                // code of the wrong length fails later at the equality test with "Incorrect Code".
                if (otp.length() == 0) {
                    Toasty.error(getApplicationContext(), "Provide The Six Digit Code Sent To You", Toast.LENGTH_LONG).show();
                }
                else {
                    // With an empty token the tap does nothing and no progress dialog appears.
                    if (!userToken.isEmpty()) {
                        progressDialog.setTitle("Please wait");
                        progressDialog.setMessage("Confirming...");
                        progressDialog.show();
                        // Handler() is created on the UI thread inside the click, so run executes
                        // there 10000 ms (ten seconds) after the tap, with the progress dialog
                        // showing throughout the wait.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                db.collection("LokoAuthenticate")
                                        .document(userToken)
                                        .get()
                                        .addOnSuccessListener(documentSnapshot -> {
                                            // When the snapshot is null or the document does not
                                            // exist, neither the sign-in nor the "Incorrect Code"
                                            // branch runs.
                                            if ((documentSnapshot != null) && documentSnapshot.exists()) {
                                                // Each of the four fields is read with toString, so
                                                // the document must contain all of them.
                                                final String usrTkn = documentSnapshot.get("userToken").toString();
                                                final String phoneNumber = documentSnapshot.get("phoneNumber").toString();
                                                final String otpCode = documentSnapshot.get("otpCode").toString();
                                                final String customToken = documentSnapshot.get("custToken").toString();
                                                Timber.tag("userToken").i(usrTkn);
                                                Timber.tag("phoneNumber").i(phoneNumber);
                                                // Compares the typed text with the stored otpCode as
                                                // strings. A stored number 123 becomes "123", so
                                                // typing "0123" does not match.
                                                if (otp.equals(otpCode)) {
                                                    prefManager.setUserFCMToken(userToken);
                                                    // Signs in with the custom token taken from the
                                                    // document. The listeners are tied to this activity,
                                                    // so they are removed if it stops before the task
                                                    // completes.
                                                    firebaseAuth.signInWithCustomToken(customToken)
                                                            .addOnCompleteListener(ConfirmOTP.this, task2 -> {
                                                                if (task2.isSuccessful()) {
                                                                    removeProgressDialog();
                                                                    FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                                                                    // Requests the current messaging token and passes it
                                                                    // to repository.saveFCMKey when it arrives, while
                                                                    // the dialog and navigation below go ahead at once.
                                                                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(repository::saveFCMKey);
                                                                    // Shows the UID in a dialog and a toast, then starts
                                                                    // HomeActivity without finishing this activity.
                                                                    new MaterialAlertDialogBuilder(ConfirmOTP.this)
                                                                            .setTitle("Sign In Complete")
                                                                            .setMessage("Your Firebase User ID is " + firebaseUser.getUid())
                                                                            .setNegativeButton("Cancel",(dialog, which) -> {
                                                                                dialog.dismiss();
                                                                            })
                                                                            .show();
                                                                    Toasty.success(getApplicationContext(), firebaseUser.getUid(), Toast.LENGTH_LONG).show();
                                                                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                                                    startActivity(intent);
                                                                }
                                                            })
                                                            .addOnFailureListener(ConfirmOTP.this, e -> {
                                                                // On sign-in failure, tells the user to confirm the
                                                                // number again; pressing Ok closes the dialog and
                                                                // goes back.
                                                                new MaterialAlertDialogBuilder(ConfirmOTP.this)
                                                                        .setTitle("User Token Expired.")
                                                                        .setMessage("Kindly confirm your phone number again.")
                                                                        .setPositiveButton("Ok",(dialog, which) -> {
                                                                            dialog.dismiss();
                                                                            onBackPressed();
                                                                        })
                                                                        .show();
                                                                removeProgressDialog();
                                                                Timber.tag("customTokenError").e(e);
                                                            });
                                                }
                                                else {
                                                    removeProgressDialog();
                                                    Toasty.error(getApplicationContext(), "Incorrect Code", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        })
                                        .addOnFailureListener(e -> {
                                            // A failed Firestore read dismisses the dialog and
                                            // only logs the error, so the user sees no message.
                                            removeProgressDialog();
                                            Timber.e(e);
                                        });
                            }
                        }, 10000);
                    }
                }
            });
        }

        // Account-deletion mode uses the same checks and ten-second wait. Success returns
        // RESULT_OK and finishes instead of opening HomeActivity. If both extras matched their
        // values, this listener replaces the sign-in one, because a view keeps only one click
        // listener.
        if (DSA_VERIFY == 17) {
            binding.buttonVerifyPhoneNumber.setOnClickListener(view1 -> {
                String otp = binding.otpView.getText().toString();
                if (otp.length() == 0) {
                    Toasty.error(getApplicationContext(), "Provide The Six Digit Code Sent To You", Toast.LENGTH_LONG).show();
                }
                else {
                    if (!userToken.isEmpty()) {
                        progressDialog.setTitle("Please wait");
                        progressDialog.setMessage("Confirming...");
                        progressDialog.show();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                db.collection("LokoAuthenticate")
                                        .document(userToken)
                                        .get()
                                        .addOnSuccessListener(documentSnapshot -> {
                                            if ((documentSnapshot != null) && documentSnapshot.exists()) {
                                                final String usrTkn = documentSnapshot.get("userToken").toString();
                                                final String phoneNumber = documentSnapshot.get("phoneNumber").toString();
                                                final String otpCode = documentSnapshot.get("otpCode").toString();
                                                final String customToken = documentSnapshot.get("custToken").toString();
                                                Timber.tag("userToken").i(usrTkn);
                                                Timber.tag("phoneNumber").i(phoneNumber);
                                                if (otp.equals(otpCode)) {
                                                    prefManager.setUserFCMToken(userToken);
                                                    firebaseAuth.signInWithCustomToken(customToken)
                                                            .addOnCompleteListener(ConfirmOTP.this, task2 -> {
                                                                if (task2.isSuccessful()) {
                                                                    removeProgressDialog();
                                                                    FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                                                                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(repository::saveFCMKey);
                                                                    // The caller receives RESULT_OK with an intent that
                                                                    // has no extras.
                                                                    Intent intent = new Intent();
                                                                    setResult(RESULT_OK,intent);
                                                                    finish();
                                                                }
                                                            })
                                                            .addOnFailureListener(ConfirmOTP.this, e -> {
                                                                removeProgressDialog();
                                                                new MaterialAlertDialogBuilder(ConfirmOTP.this)
                                                                        .setTitle("User Token Expired.")
                                                                        .setMessage("Kindly confirm your phone number again.")
                                                                        .setPositiveButton("Ok",(dialog, which) -> {
                                                                            dialog.dismiss();
                                                                            onBackPressed();
                                                                        })
                                                                        .show();
                                                                Timber.tag("customTokenError").e(e);
                                                            });
                                                }
                                                else {
                                                    removeProgressDialog();
                                                    Toasty.error(getApplicationContext(), "Incorrect Code", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        })
                                        .addOnFailureListener(e -> {
                                            removeProgressDialog();
                                            Timber.e(e);
                                        });
                            }
                        }, 10000);
                    }
                }
            });
        }
    }


    /**
     * Handles results whose request code equals RC_SIGN_IN or DSA_VERIFY. Both branches finish
     * this activity at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked first, so when both fields hold the same value (for example both 0 with neither
        // extra present) only this branch runs.
        if (requestCode == RC_SIGN_IN) {
            // fromResultIntent gives null when data holds no response; the non-OK path treats null
            // as a cancellation.
            IdpResponse response = IdpResponse.fromResultIntent(data);
            Intent result = new Intent();
            if (resultCode == RESULT_OK) {
                // isSigned defaults to true when absent. If data is null or isSigned is false, no
                // result is set, and finishing leaves the default RESULT_CANCELED.
                if ((data != null) && (data.getBooleanExtra("isSigned",true))) {
                    setResult(RESULT_OK,result);
                }
            }
            else {
                // Picks one message for a non-OK result: cancelled when there is no response,
                // no-internet for the NO_NETWORK error code, and unknown error otherwise.
                if (response == null) {
                    showSnackBar(R.string.sign_in_cancelled);
                    Timber.tag("inSign").i("AM HERE");
                }
                else if ((response.getError() != null) && (response.getError().getErrorCode() == (ErrorCodes.NO_NETWORK))) {
                    showSnackBar(R.string.no_internet_connection);
                }
                else {
                    showSnackBar(R.string.unknown_error);
                }
                if (response != null) {
                    Timber.e(response.getError(), "Sign-in error: ");
                }
                // Every non-OK result code reports RESULT_CANCELED after its message.
                setResult(RESULT_CANCELED, result);
            }
            finish();
        }
        else if (requestCode == DSA_VERIFY) {
            IdpResponse response = IdpResponse.fromResultIntent(data);
            Intent result = new Intent();
            if (resultCode == RESULT_OK) {
                // Same rule as the sign-in branch, using isAccDeleted, which also defaults to true
                // when absent.
                if ((data != null) && (data.getBooleanExtra("isAccDeleted",true))) {
                    setResult(RESULT_OK,result);
                }
            }
            else {
                if (response == null) {
                    showSnackBar(R.string.verification_cancelled);
                    Timber.tag("inSign").i("AM HERE");
                }
                else if ((response.getError() != null) && (response.getError().getErrorCode() == (ErrorCodes.NO_NETWORK))) {
                    showSnackBar(R.string.no_internet_connection);
                }
                else {
                    showSnackBar(R.string.unknown_error);
                }
                if (response != null) {
                    Timber.e(response.getError(), "Sign-in error: ");
                }
                // Every non-OK result code in deletion mode reports RESULT_CANCELED after its
                // message.
                setResult(RESULT_CANCELED, result);
            }
            finish();
        }
    }

    /**
     * Shows the string resource as a short Toast.
     */
    private void showSnackBar(@StringRes int message) {
        Toast.makeText(this,getString(message),Toast.LENGTH_SHORT).show();
    }

    /**
     * Guarded, so it can be called on any outcome, whether or not the dialog is still showing.
     */
    private void removeProgressDialog(){
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
