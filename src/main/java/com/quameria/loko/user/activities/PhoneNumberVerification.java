/*
 * Collects a phone number, looks it up in the Firestore "LokoAuthenticate" collection and hands
 * over to ConfirmOTP with a freshly generated six-digit code. The launching intent picks the mode:
 * "signInVerify" set to 12 or "deleteAccVerify" set to 17 decides which click handler the verify
 * button gets. In sign-in mode a known number keeps its stored userToken and an unknown one gets a
 * new 28-character token, then ConfirmOTP is started for a result; in delete mode an unknown
 * number only gets an error dialog and a known one is forwarded to ConfirmOTP before this screen
 * finishes. Every accepted path passes token, number and code to
 * UserRepository.saveUserTokenForAuthentication before a delay and the next screen.
 */
package com.quameria.loko.user.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.quameria.loko.databinding.ActivityPhoneNumberVerificationBinding;
import com.quameria.loko.user.repository.UserRepository;
import com.quameria.loko.utils.PrefManager;

import java.security.SecureRandom;

import timber.log.Timber;

public class PhoneNumberVerification extends AppCompatActivity {

    /**
     * One SecureRandom shared by both static generators, giving unpredictable values unlike
     * java.util.Random.
     */
    private static final SecureRandom secureRandom = new SecureRandom();

    private ProgressDialog progressDialog;
    private ActivityPhoneNumberVerificationBinding binding;
    private UserRepository repository;
    private PrefManager prefManager;

    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

    /**
     * Mode markers read from the intent; each stays 0 when its extra is absent, which leaves the
     * matching click handler unregistered.
     */
    private int RC_SIGN_IN;
    private int DSA_VERIFY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneNumberVerificationBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);

        progressDialog = new ProgressDialog(this);
        repository = new UserRepository();
        prefManager = new PrefManager(this);

        Intent verifyData = getIntent();

        if (verifyData.hasExtra("signInVerify")){
            // The default 12 applies only when the extra exists but holds no int.
            RC_SIGN_IN = verifyData.getIntExtra("signInVerify", 12);
        }

        if (verifyData.hasExtra("deleteAccVerify")){
            DSA_VERIFY = verifyData.getIntExtra("deleteAccVerify", 17);
        }

        binding.imageRL.setOnClickListener(v -> onBackPressed());

        // Ties the picker to the phone field so getFullNumber returns the country code followed by
        // the typed digits, which is the value queried and passed on below.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.inputLayoutPhoneNumber.getEditText());
        binding.countryCodePicker.setDetectCountryWithAreaCode(true);
        binding.countryCodePicker.setAutoDetectedCountry(true);

        // A view keeps one click listener, so if both extras are set the handler registered under
        // DSA_VERIFY replaces this one.
        if(RC_SIGN_IN == 12){
            binding.buttonVerifyPhoneNumber.setOnClickListener(v -> {
                String userPhoneNumber = binding.inputLayoutPhoneNumber.getEditText().getText().toString().trim();

                // The emptiness check uses the raw field text, while the query below uses the
                // picker's full number.
                if (TextUtils.isEmpty(userPhoneNumber)) {
                    binding.inputLayoutPhoneNumber.setError("Please Provide Your Phone Number");
                } else {
                    binding.inputLayoutPhoneNumber.setErrorEnabled(false);

                    // Matches on the full number; when several documents match, only the first one
                    // is used.
                    db.collection("LokoAuthenticate")
                            .whereEqualTo("phoneNumber", binding.countryCodePicker.getFullNumber())
                            .get()
                            .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                                @Override
                                public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                    if (!queryDocumentSnapshots.isEmpty()) {
                                        // Get the user document from the query result
                                        DocumentSnapshot userDocument = queryDocumentSnapshots.getDocuments().get(0);

                                        // Get the user data from the document
                                        String otpCodee = userDocument.get("otpCode").toString();
                                        // toString on these fields throws NullPointerException if
                                        // the matched document lacks any of them.
                                        String phoneNumber = userDocument.get("phoneNumber").toString();
                                        String userToken = userDocument.get("userToken").toString();

                                        Timber.tag("phoneNumber").i(phoneNumber + " - " + binding.countryCodePicker.getFullNumber());

                                        // A new code is generated on every attempt; the code held
                                        // in the document is not reused.
                                        String otpCode = generateOTPCode(6);

                                        progressDialog.setTitle("Please wait");
                                        progressDialog.setMessage("Verifying Phone Number...OTP Message will be sent to you shortly.");
                                        progressDialog.show();

                                        // The existing token is kept for a known number, together
                                        // with the full number and the new code.
                                        repository.saveUserTokenForAuthentication(userToken, binding.countryCodePicker.getFullNumber(), otpCode);

                                        // Handler() binds to the current thread's looper;
                                        // Firestore listeners run on the main thread by default,
                                        // so the Runnable runs there after 500 ms.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                removeProgressDialog();
                                                Intent signInConfirmation = new Intent(getApplicationContext(), ConfirmOTP.class);

                                                signInConfirmation.putExtra("userPhoneNo", binding.countryCodePicker.getFullNumber());
                                                signInConfirmation.putExtra("userToken", userToken);
                                                // The mode value travels with the intent and is also
                                                // used as the request code, so ConfirmOTP's result
                                                // returns under RC_SIGN_IN.
                                                signInConfirmation.putExtra("signInVerify", RC_SIGN_IN);
                                                startActivityForResult(signInConfirmation, RC_SIGN_IN);
                                            }
                                        }, 500);

                                    } else {

                                        // An unknown number gets a new 28-character token in place
                                        // of a stored one.
                                        String otpCode = generateOTPCode(6);

                                        String uidToken = generateUID(28);
                                        progressDialog.setTitle("Please wait");
                                        progressDialog.setMessage("Verifying Phone Number...OTP Message will be sent to you shortly.");
                                        progressDialog.show();

                                        repository.saveUserTokenForAuthentication(uidToken, binding.countryCodePicker.getFullNumber(), otpCode);

                                        Handler handler = new Handler();
                                        // Waits 15 seconds here, against 500 ms for a known
                                        // number, before opening ConfirmOTP; the progress dialog
                                        // stays up in the meantime.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                removeProgressDialog();
                                                Intent signInConfirmation = new Intent(getApplicationContext(), ConfirmOTP.class);
                                                signInConfirmation.putExtra("userPhoneNo", binding.countryCodePicker.getFullNumber());
                                                signInConfirmation.putExtra("userToken", uidToken);
                                                signInConfirmation.putExtra("signInVerify", RC_SIGN_IN);
                                                startActivityForResult(signInConfirmation, RC_SIGN_IN);
                                            }

                                        }, 15000);
                                    }
                                }
                            })
                            .addOnFailureListener(this::showLookupFailed);
                }
            });
        }

        // Delete mode accepts only numbers already present in the collection.
        if(DSA_VERIFY == 17){
            binding.buttonVerifyPhoneNumber.setOnClickListener(v -> {
            String userPhoneNumber = binding.inputLayoutPhoneNumber.getEditText().getText().toString().trim();

            if (TextUtils.isEmpty(userPhoneNumber)) {
                binding.inputLayoutPhoneNumber.setError("Please Provide Your Phone Number");
            } else {
                binding.inputLayoutPhoneNumber.setErrorEnabled(false);

                db.collection("LokoAuthenticate")
                        .whereEqualTo("phoneNumber", binding.countryCodePicker.getFullNumber())
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                if (!queryDocumentSnapshots.isEmpty()) {
                                    // Get the user document from the query result
                                    DocumentSnapshot userDocument = queryDocumentSnapshots.getDocuments().get(0);

                                    // Get the user data from the document
                                    String otpCodee = userDocument.get("otpCode").toString();
                                    String phoneNumber = userDocument.get("phoneNumber").toString();
                                    String userToken = userDocument.get("userToken").toString();

                                    Timber.tag("phoneNumber").i(phoneNumber + " - " + binding.countryCodePicker.getFullNumber());

                                    String otpCode = generateOTPCode(6);

                                    progressDialog.setTitle("Please wait");
                                    progressDialog.setMessage("Verifying Phone Number...OTP Message will be sent to you shortly.");
                                    progressDialog.show();

                                    repository.saveUserTokenForAuthentication(userToken, binding.countryCodePicker.getFullNumber(), otpCode);

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            removeProgressDialog();
                                            Intent verificationInMain = new Intent(getApplicationContext(), ConfirmOTP.class);

                                            verificationInMain.putExtra("userPhoneNo", binding.countryCodePicker.getFullNumber());
                                            verificationInMain.putExtra("userToken", userToken);
                                            verificationInMain.putExtra("deleteAccVerify", DSA_VERIFY);
                                            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's
                                            // pending result request on to ConfirmOTP, so its
                                            // result goes straight to whoever started this screen;
                                            // finish then removes this screen.
                                            startActivity(verificationInMain.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                                            finish();

                                        }
                                    }, 500);

                                } else {
                                    // An unknown number is rejected with a dialog, and no token or
                                    // code is created.
                                    new MaterialAlertDialogBuilder(PhoneNumberVerification.this)
                                            .setTitle("Incorrect Phone Number")
                                            .setMessage("Enter Correct Phone Number To Continue")
                                            .setPositiveButton("OK", ((dialog, which) -> {
                                                dialog.dismiss();
                                            }))
                                            .show();
                                }
                            }
                        })
                        .addOnFailureListener(this::showLookupFailed);
            }

            });
        }

        // The legal pages open as separate activities on top, so back returns to this form.
        binding.tvTermsOfService.setOnClickListener(v -> {
            Intent intentTermsOfService = new Intent(PhoneNumberVerification.this, TermsOfService.class);
            startActivity(intentTermsOfService);
        });

        binding.tvPrivacyPolicy.setOnClickListener(v -> {
            Intent intentPrivacyPolicy = new Intent(PhoneNumberVerification.this, PrivatePolicy.class);
            startActivity(intentPrivacyPolicy);
        });
    }


    /**
     * Called from the delayed Runnables just before moving to ConfirmOTP.
     */
    private void removeProgressDialog() {
        /**
         * Remove the progress dialog if it is showing
         */
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Draws each of length characters uniformly from the ten digits, so leading zeros are kept,
     * e.g. "042917"; a length of 6 allows 10^6 different codes.
     */
    public static String generateOTPCode(int length) {
        String characters = "0123456789";

        StringBuilder otcCode = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            // nextInt(characters.length()) yields 0 to 9, always a valid index into characters.
            int index = secureRandom.nextInt(characters.length());
            otcCode.append(characters.charAt(index));
        }

        return otcCode.toString();
    }

    /**
     * Shared failure listener for both lookups, used through a method reference; it only logs and
     * informs, leaving the form ready for another tap.
     */
    private void showLookupFailed(Exception e) {
        Timber.e(e, "Phone number lookup failed");
        new MaterialAlertDialogBuilder(PhoneNumberVerification.this)
                .setTitle("Verification Failed")
                .setMessage("Could not verify your phone number. Check your connection and try again.")
                .setPositiveButton("OK", ((dialog, which) -> dialog.dismiss()))
                .show();
    }

    /**
     * Builds the token by drawing each character independently, with repeats allowed, from the
     * characters string; with length 28 it yields the token passed to
     * saveUserTokenForAuthentication for unknown numbers.
     */
    public static String generateUID(int length) {
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz0123456789";

        StringBuilder uid = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            // The bound passed to nextInt keeps the index between 0 and length minus one.
            int index = secureRandom.nextInt(characters.length());
            uid.append(characters.charAt(index));
        }

        return uid.toString();
    }
}
