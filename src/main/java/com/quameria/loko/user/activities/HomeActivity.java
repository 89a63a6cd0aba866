/*
 * Runs the home screen, where a bottom navigation bar swaps fragments into the content frame and
 * the sell tab opens a seller screen or shop creation, depending on whether a shop document keyed
 * by the user's UID exists. On start it stores global settings in PrefManager, registers the FCM
 * token when a user is signed in, offers a rating dialog for the last purchase and handles an
 * incoming link. A link's shopId shows a join invitation; its cid starts a chain of phone dialog,
 * OTP dialog with custom-token sign-in, then auto-onboarding against the outlet API and Firestore.
 * Handler delays step that chain along, and the later callbacks write to dialog views that
 * showAutoOnBoardingAlertDialog stores in fields.
 */
package com.quameria.loko.user.activities;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityHomeBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.Shop;
import com.quameria.loko.shop.activities.CreateNewShop;
import com.quameria.loko.shop.activities.JoinShopActivity;
import com.quameria.loko.shop.activities.SellActivity;
import com.quameria.loko.user.fragments.CartOrdersFragment;
import com.quameria.loko.user.fragments.HomeFragment;
import com.quameria.loko.user.fragments.MyAccountFragment;
import com.quameria.loko.user.fragments.MyLocationFragment;
import com.quameria.loko.user.fragments.RatingFragment;
import com.quameria.loko.user.repository.UserRepository;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.PrefManager;
import com.mukeshsolanki.OtpView;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Also acts as the RatingFragment's RatingsListener, so the rating dialog shown by
 * showRatingFragment can report back to this activity.
 */
public class HomeActivity extends AppCompatActivity implements RatingFragment.RatingsListener {

    /**
     * Request code used both as the startActivityForResult code and as an extra in
     * showSocialSignIn; onActivityResult matches it to tell a sign-in result apart from the
     * MY_REQUEST_CODE branch.
     */
    private static final int RC_SIGN_IN = 12;
    /**
     * Set at construction, before onCreate, so it is the instance used for signInWithCustomToken
     * in the OTP dialog; FirebaseAuth.getInstance() returns the default app's instance, the same
     * one later stored in auth.
     */
    private FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    /**
     * Each dialog is kept in a field because listeners created before builder.create() dismiss it
     * later; they read the field when clicked or when a delayed runnable runs, by which point it
     * has been assigned.
     */
    private AlertDialog alertDialogPhone;
    private AlertDialog alertDialogOTP;
    private AlertDialog alertDialogAuto;

    /**
     * Result code treated as the update flow's; any result other than RESULT_OK is logged and
     * reported with a toast.
     */
    private static final int MY_REQUEST_CODE = 235;

    private UserViewModel userViewModel;
    private FirebaseAuth auth;
    /**
     * Snapshot taken in onCreate and then kept current by authStateListener, so checks made later,
     * such as in the sell tab or the link handler, see a user who signed in through the OTP flow.
     */
    private FirebaseUser mCurrentUser;
    private FirebaseAuth.AuthStateListener authStateListener;

    private BottomNavigationView bottomNavigationView;
    /**
     * One progress dialog shared by the sell tab, the phone and OTP flows and shop saving;
     * removeProgressDialog dismisses it only while it is showing, so each path can call it without
     * checking.
     */
    private ProgressDialog progressDialog;

    private View parentView;
    private FirebaseFirestore db;

    private RatingFragment ratingFragment;

    private UserRepository repository;

    private PrefManager prefManager;

    /**
     * requestQueue carries the outlet lookup and the UID POST, while requestMasterQueue carries
     * the master-data lookup; onDestroy stops both.
     */
    private RequestQueue requestQueue;

    private RequestQueue requestMasterQueue;

    /**
     * Starts as an empty Shop in onCreate, is filled from the outlet API by getMasterData and is
     * written to Firestore by saveShopDetails.
     */
    private Shop mMyShopAccount;

    /**
     * These views belong to the auto_onboarding dialog and stay null until
     * showAutoOnBoardingAlertDialog binds them; submitToSystem, outletExistenceInFireStore and
     * saveShopDetails update them, so they must only run after that binding.
     */
    private TextView firebaseUidCheck;
    private TextView checkDoneUid;
    private ProgressBar progressbarUid;
    private ImageView baseCheckUid;
    private ImageView baseClearUid;

    private ImageView baseCheckId;
    private ImageView baseClearId;
    private TextView outletCheck;
    private TextView checkDoneId;
    private ProgressBar progressBarId;

    /**
     * Uri taken from the launching intent's "dynamicLinkData" extra, read once in onCreate.
     */
    private Uri data;

    /**
     * Both are set by handleIncomingDynamicLink; shopName is set in the shop lookup callback just
     * before createNotification reads it for the notification text.
     */
    private String shopId;
    private String shopName;

    private ActivityHomeBinding binding;

    @Override
    public void ratingCallBack(boolean success) {

    }

    /**
     * Setup order matters: the binding must exist before parentView and the bottom bar are read,
     * prefManager and progressDialog must exist before initBottomNavigation selects a tab, and
     * userViewModel must exist before showRatingFragment observes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // getFCMToken replaces this repository with a new one before saving the token.
        repository = new UserRepository();

        requestQueue = Volley.newRequestQueue(this);
        // A second queue is kept for the master-data request made later in the onboarding chain.
        requestMasterQueue = Volley.newRequestQueue(this);

        mMyShopAccount = new Shop();

        db = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        // Null when nobody is signed in; that skips FCM registration and the rating dialog, and it
        // makes the initial tab home.
        mCurrentUser = auth.getCurrentUser();
        progressDialog = new ProgressDialog(this);
        prefManager = new PrefManager(this);
        parentView = binding.parentView;
        // Selecting the starting tab runs the navigation listener at once, so this must come after
        // prefManager, progressDialog and mCurrentUser are set.
        initBottomNavigation();
        if(mCurrentUser != null) {
            // Registers a token only for a signed-in user; the OTP flow calls getFCMToken again
            // after a new sign-in.
            getFCMToken();
        }
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        showRatingFragment();

        // Firebase calls an AuthStateListener when it is registered and on each sign-in or
        // sign-out, so mCurrentUser follows the user signed in by signInWithCustomToken without
        // any other refresh.
        authStateListener = firebaseAuth -> mCurrentUser = firebaseAuth.getCurrentUser();
        auth.addAuthStateListener(authStateListener);
        // Only launches that carry the link extra go through link handling; a plain launch skips
        // it.
        if (getIntent().hasExtra("dynamicLinkData")) {
            data = getIntent().getParcelableExtra("dynamicLinkData");
            // Handle the dynamic link data here
            if (data != null) {
                handleIncomingDynamicLink(data);
            }
        }
        // Fetches one fixed settings document; on success its two address fields go into
        // PrefManager, and a missing document or field gives null from getString, which is passed
        // on unchanged.
        db.collection("Global Setting").document("7wgHlBV1hSZ8E6WsLnNr").get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        String addressPrivatePolicy = documentSnapshot.getString("addressPrivatePolicy");
                        String addressTerms = documentSnapshot.getString("addressTerms");
                        prefManager.setPrivacyPolicy(addressPrivatePolicy);
                        prefManager.setTermsOfService(addressTerms);
                        Timber.tag("globalSettings").i(addressPrivatePolicy);
                        Timber.tag("globalSettings").i(addressTerms);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
    }
    /**
     * Handles two request codes: a non-OK result for MY_REQUEST_CODE gives a log line and a toast,
     * while RC_SIGN_IN opens SellActivity on RESULT_OK and shows "Login failed" on
     * RESULT_CANCELED; other codes and result values are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Timber.e("Update flow failed! Result code: %s", resultCode);
                Toast.makeText(this, "Loko update failed", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == RC_SIGN_IN){
            if (resultCode == RESULT_OK) {
                showSnackBar("Login success. Welcome to Loko");
                // A successful sign-in goes straight to SellActivity, without the shop-existence
                // check the sell tab makes.
                Intent callSellFrag = new Intent(getApplicationContext(), SellActivity.class);
                startActivity(callSellFrag);

            } else if (resultCode == RESULT_CANCELED) {
                showSnackBar("Login failed");
            }
        }
    }
    /**
     * Reads three query parameters, shopId, cid and phone; the shopId and cid branches are
     * independent, so a link with both shows the shop invitation and also starts outlet
     * onboarding, and a link with neither only logs.
     */
    private void handleIncomingDynamicLink(Uri deepLinkUri) {
        if (deepLinkUri != null) {
            shopId = deepLinkUri.getQueryParameter("shopId");
            Timber.tag("dynamicLink").i("ShopId Found-> %s", shopId);
            // Process the shopId here
            String outletId = deepLinkUri.getQueryParameter("cid");
            String outletNo = deepLinkUri.getQueryParameter("phone");
            Timber.tag("dynamicLink").i("Retrieved outletId-> %s", outletId);
            Timber.tag("dynamicLink").i("Retrieved outletNo-> %s", outletNo);
            if(shopId != null){
                // Looks up the invited shop by id; when no such document exists nothing is shown,
                // and a failed read shows the error message in a toast.
                db.collection("Shops").document(shopId).get()
                        .addOnSuccessListener(documentSnapshot -> {
                            if(documentSnapshot != null && documentSnapshot.exists()){
                                shopName = documentSnapshot.getString("name");
                                Timber.tag("shopNameIdentity").i(shopName);
                                new MaterialAlertDialogBuilder(HomeActivity.this)
                                        .setTitle("Shop Invitation")
                                        .setMessage("You have received an invitation to join "+shopName+". Confirm Invitation?")
                                        .setPositiveButton("Accept", (dialog, which) -> {
                                            // A stored FCM token pref serves as the signed-in
                                            // marker: without one, Accept opens the phone sign-in
                                            // screen, otherwise it opens the seller screen.
                                            if (prefManager.getUserFCMToken() == null) {
                                                showSocialSignIn();
                                            } else {
                                                Intent callSellFrag = new Intent(getApplicationContext(), SellActivity.class);
                                                startActivity(callSellFrag);
                                            }
                                        })
                                        .setNegativeButton("Cancel", (dialog, which) -> {
                                            dialog.dismiss();
                                        }).show();
                                // Posted as soon as the invitation dialog appears, whether the
                                // user later accepts or cancels.
                                createNotification();
                            }
                        }).addOnFailureListener(e -> {
                            Timber.e(e);
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        });
            }
            // cid names the outlet to onboard; which dialog starts the flow depends on the sign-in
            // state checked next.
            if (outletId != null) {
                if (prefManager.getUserFCMToken() == null || mCurrentUser == null) {
                    // Not signed in yet: verify the phone number first
                    showUserPhoneAuthAlertDialog(outletId);
                } else {
                    //Automatically onboard outlet.
                    showAutoOnBoardingAlertDialog(outletId, mCurrentUser.getUid());
                }
            }
        }
    }

    /**
     * Builds a high-importance channel on Android O and later, then posts a notification whose tap
     * opens JoinShopActivity; the channel is looked up first, so repeated invitations reuse it
     * instead of creating it again.
     */
    private void createNotification(){
        String channelId = "my_notification_channel_id_00100";
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                channel = new NotificationChannel(channelId, "Invitation", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("This Notification appears after a user has been invited to LOKO App.");
                channel.enableVibration(true);
                // The pattern waits 0 ms, then vibrates for 100 ms.
                channel.setVibrationPattern(new long[]{0, 100});
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
            }
        }
        Intent notificationIntent = new Intent(HomeActivity.this, JoinShopActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing JoinShopActivity at the top of the stack
        // instead of stacking a new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_IMMUTABLE keeps the intent fixed after handoff and is required for PendingIntents
        // on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(HomeActivity.this,0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(HomeActivity.this, channelId)
                .setSmallIcon(R.drawable.lokologo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.lokologo))
                .setContentTitle("Shop Invitation")
                .setContentText("You have received an invitation from the owner of "+shopName+" to join their shop.")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[]{0, 100})
                .setAutoCancel(true)
                .setTicker("Shop Invite");
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());

        if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Without the notification permission nothing is posted
            return;
        }
        // The fixed notification id 1 makes each new invitation replace the one already shown.
        notificationManagerCompat.notify(1, notificationBuilder.build());
    }

    /**
     * Get and save the FCM Token
     */
    private void getFCMToken() {
        // Fetches the current FCM token asynchronously; on failure it logs and saves nothing,
        // otherwise it hands the token to UserRepository.saveFCMKey.
        repository = new UserRepository();
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Timber.e(task.getException(), "getInstanceId failed");
                        return;
                    }
                    // Get the new FCM token
                    String token = task.getResult();
                    repository.saveFCMKey(token);
                });
    }

    /**
     * Wires the bottom bar, picks the starting tab and then shows the location sheet. The listener
     * returns true to mark a tab selected after replacing the content fragment; the sell tab
     * always returns false, so the bar keeps the previous selection while a new activity opens.
     */
    private void initBottomNavigation() {

        bottomNavigationView = binding.bottomNavigation;
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {

            // Each tap builds a new fragment instance; the tag doubles as the title, for example
            // "HomeFragment" from the class's simple name, or "Orders" for the cart tab.
            Fragment fragment = null;
            String fragmentTag = "";

            switch (item.getItemId()) {
                case R.id.menu_item_account:
                    fragmentTag = MyAccountFragment.class.getSimpleName();
                    fragment = new MyAccountFragment();
                    break;

                case R.id.menu_item_cart_orders:
                    fragmentTag = "Orders";
                    fragment = new CartOrdersFragment();
                    break;

                case R.id.menu_item_home:
                    fragmentTag = HomeFragment.class.getSimpleName();
                    fragment = new HomeFragment();
                    break;

                case R.id.menu_item_sell:
                    // Without a stored FCM token the user is treated as signed out and sent to
                    // phone sign-in.
                    if (prefManager.getUserFCMToken() == null) {
                        showSocialSignIn();
                        return false;
                    } else {
                        try {
                            // Dismisses the dialog shown when the app starts on the seller page,
                            // before the asynchronous shop check begins.
                            removeProgressDialog();
                            // A shop document keyed by the user's UID decides the route: if it
                            // exists the seller screen opens, otherwise shop creation does; a null
                            // mCurrentUser throws here and is caught below.
                            db.collection("Shops").document(mCurrentUser.getUid()).get()
                                    .addOnSuccessListener(documentSnapshot -> {
                                        if (documentSnapshot != null && documentSnapshot.exists()) {
                                            Intent callSellFrag = new Intent(getApplicationContext(), SellActivity.class);
                                            startActivity(callSellFrag);
                                        } else {
                                            Intent accountIntent = new Intent(getApplicationContext(), CreateNewShop.class);
                                            // NEW_TASK is needed because the intent is started
                                            // from the application context.
                                            accountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(accountIntent);
                                        }
                                    }).addOnFailureListener(e -> {
                                        Log.i("outhere", "#####Here");
                                        Timber.e(e);
                                    });

                            return false;
                        } catch (Exception e) {
                            // No usable signed-in user: ask the user to sign in
                            Timber.e(e);
                            showSocialSignIn();
                            return false;
                        }
                    }
            }

            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // commitAllowingStateLoss lets the swap go through even if the activity state has
                // already been saved, where commit() would throw.
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, fragmentTag)
                        .commitAllowingStateLoss();
                setTitle(fragmentTag);
            }

            return true;
        });

        /*
            Start on the seller page when "prefManager.isDefaultSellerPage" is true
            and a user is signed in.
         */
        if(prefManager.isDefaultSellerPage() && mCurrentUser != null) {
            // Starting on the seller page selects the sell tab through the listener, which
            // dismisses this dialog again before checking the shop document.
            progressDialog.setTitle("Sell Page");
            progressDialog.setMessage("Starting with seller page...");
            progressDialog.show();
            bottomNavigationView.setSelectedItemId(R.id.menu_item_sell);
        } else {
            // set default selection
            bottomNavigationView.setSelectedItemId(R.id.menu_item_home);
        }

        // Shows the location sheet each time navigation is set up, seeded with an empty CartItem.
        MyLocationFragment myLocationFragment = MyLocationFragment.newInstance(new CartItem());
        myLocationFragment.show(getSupportFragmentManager(), myLocationFragment.getTag());
    }


    /**
     * Observes the user's past purchases; each time the LiveData emits a non-empty list, a rating
     * dialog opens for the list's first item, and empty or null lists show nothing.
     */
    private void showRatingFragment() {
        //get last purchased cart item and data to rating fragment
        if(mCurrentUser != null) {
            userViewModel.getPreviouslyPurchasedItems(mCurrentUser.getUid()).observe(this, cartItems -> {
                if (cartItems != null && !cartItems.isEmpty()) {
                    ratingFragment = RatingFragment.newInstance(cartItems.get(0));
                    ratingFragment.show(getSupportFragmentManager(), ratingFragment.getTag());
                }
            });
        }
    }

    /**
     * Builds the phone-entry dialog for onboarding the given outlet. On verify, a LokoAuthenticate
     * record matching the full number has its userToken reused, otherwise a new 28-character token
     * is made; either way a new 6-digit code is saved through the repository and the OTP dialog
     * opens after a delay.
     */
    public void showUserPhoneAuthAlertDialog(String outletId){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //First parameter is top view of the page, second is the empty dialog dummy item
        ViewGroup viewGroup = findViewById(android.R.id.content);

        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.user_auth_auto_onboarding, viewGroup, false);

        //Initialize the views of the custom alert dialog from the user_auth_auto_onboarding.xml
        ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);
        // The picker is bound below to the text field and detects the country from the area code,
        // so getFullNumber() returns the country code followed by the entered carrier number, and
        // that form is what the query and the saved record use.
        CountryCodePicker countryCodePicker = dialogView.findViewById(R.id.countryCodePicker);
        TextInputLayout inputLayoutPhoneNumber = dialogView.findViewById(R.id.inputLayoutPhoneNumber);
        Button buttonVerifyPhoneNumber = dialogView.findViewById(R.id.buttonVerifyPhoneNumber);
        TextView tvTermsOfService = dialogView.findViewById(R.id.tvTermsOfService);
        TextView tvPrivacyPolicy = dialogView.findViewById(R.id.tvPrivacyPolicy);

        //This adds the OnClickListener on the Dismiss button(X), that is to dismiss the dialog.
        imageDismiss.setOnClickListener(v -> alertDialogPhone.dismiss());

        // Linking the picker to the EditText lets it read and format the number the user types.
        countryCodePicker.registerCarrierNumberEditText(inputLayoutPhoneNumber.getEditText());

        countryCodePicker.setDetectCountryWithAreaCode(true);

        countryCodePicker.setAutoDetectedCountry(true);

        buttonVerifyPhoneNumber.setOnClickListener(view -> {
            String userPhoneNumber = inputLayoutPhoneNumber.getEditText().getText().toString().trim();
            //Phone number field validation: the number input must not be empty
            if(TextUtils.isEmpty(userPhoneNumber)) {
                inputLayoutPhoneNumber.setError("Please Provide Your Phone Number");
                return;
            } else {
                inputLayoutPhoneNumber.setErrorEnabled(false);
                // Looks for an existing authentication record by the full number; the first
                // matching document is used if several match.
                db.collection("LokoAuthenticate").whereEqualTo("phoneNumber", countryCodePicker.getFullNumber())
                        .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                if(!queryDocumentSnapshots.isEmpty()) {
                                    DocumentSnapshot document = queryDocumentSnapshots.getDocuments().get(0);
                                    String otpCodee = document.get("otpCode").toString();
                                    String phoneNumber = document.get("phoneNumber").toString();
                                    String userToken = document.get("userToken").toString();
                                    Timber.tag("phoneNumber").i(phoneNumber+" - "+countryCodePicker.getFullNumber());

                                    // Each attempt creates a new six-digit code, so the saved code
                                    // replaces any earlier one for this token.
                                    String otpCode = generateOTPCode(6);
                                    progressDialog.setTitle("Please wait");
                                    progressDialog.setMessage("Verifying Phone Number...");
                                    progressDialog.show();
                                    repository.saveUserTokenForAuthentication(userToken, countryCodePicker.getFullNumber(), otpCode);

                                    // The Handler posts to the thread that creates it, here the
                                    // main thread that runs Firestore callbacks, so the dialogs
                                    // can be shown and dismissed from the runnable.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            removeProgressDialog();
                                            showUserOTPAlertDialog(outletId, userToken, countryCodePicker.getFullNumber());
                                            // The phone dialog closes only after the OTP dialog
                                            // has been opened for the same outlet, token and
                                            // number.
                                            alertDialogPhone.dismiss();
                                        }
                                    }, 500);
                                } else {
                                    String otpCode = generateOTPCode(6);
                                    // No record exists for this number, so a new 28-character
                                    // token is generated to key the new authentication record.
                                    String uidToken = generateUID(28);
                                    progressDialog.setTitle("Please wait");
                                    progressDialog.setMessage("Verifying Phone Number...");
                                    progressDialog.show();
                                    repository.saveUserTokenForAuthentication(uidToken, countryCodePicker.getFullNumber(), otpCode);

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            removeProgressDialog();
                                            showUserOTPAlertDialog(outletId, uidToken, countryCodePicker.getFullNumber());
                                            alertDialogPhone.dismiss();
                                        }
                                    }, 15000);
                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Timber.e(e);
                                // A failed query leaves the phone dialog open, so the user can
                                // retry.
                                Toasty.error(getApplicationContext(), "Could Not Verify Phone Number. Please Check Your Internet.", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        tvTermsOfService.setOnClickListener(view -> {
        });
        tvPrivacyPolicy.setOnClickListener(view -> {
        });
        builder.setView(dialogView);
        alertDialogPhone = builder.create();
        alertDialogPhone.show();
    }

    /**
     * Builds the OTP dialog. On verify, after 10000 ms it reads LokoAuthenticate/{userToken} and
     * compares the entered code with the stored otpCode; on a match it signs in with the stored
     * custom token, registers FCM and moves on to auto-onboarding, while a mismatch shows
     * "Incorrect Code".
     */
    public void showUserOTPAlertDialog(String outletId, String userToken, String countryCodePickerFullNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //First parameter is top view of the page, second is the empty dialog dummy item
        ViewGroup viewGroup = findViewById(android.R.id.content);

        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.otp_auto_onboarding, viewGroup, false);

        //Initialize the views of the custom alert dialog from the otp_auto_onboarding.xml
        ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);
        TextView phoneNumberTextView = dialogView.findViewById(R.id.phone_number_text_view);
        OtpView otpView  = dialogView.findViewById(R.id.otp_view);
        Button buttonVerifyPhoneNumber = dialogView.findViewById(R.id.buttonVerifyPhoneNumber);
        TextView tvTermsOfService = dialogView.findViewById(R.id.tvTermsOfService);
        TextView tvPrivacyPolicy = dialogView.findViewById(R.id.tvPrivacyPolicy);

        //This adds the OnClickListener on the Dismiss button(X), that is to dismiss the dialog.
        imageDismiss.setOnClickListener(v -> alertDialogOTP.dismiss());

        phoneNumberTextView.setText(countryCodePickerFullNumber);

        buttonVerifyPhoneNumber.setOnClickListener(view -> {
            String otp = otpView.getText().toString();
            // Only an empty entry is rejected here; any other length goes on to the exact string
            // comparison below.
            if(otp.length() == 0) {
                Toasty.error(getApplicationContext(),"Provide The Six Digit Code Sent To You", Toast.LENGTH_LONG).show();
                return;
            } else {
                // Only a non-empty token can key the document read below.
                if (!userToken.isEmpty()) {
                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("Confirming...");
                    progressDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The record is read after the delay, so it holds the code written
                            // through the repository by the phone dialog.
                            db.collection("LokoAuthenticate").document(userToken)
                                    .get().addOnSuccessListener(documentSnapshot -> {
                                        if(documentSnapshot != null && documentSnapshot.exists()) {
                                            String usrTkn = documentSnapshot.get("userToken").toString();
                                            String phoneNumber = documentSnapshot.get("phoneNumber").toString();
                                            String otpCode = documentSnapshot.get("otpCode").toString();
                                            String customToken = documentSnapshot.get("custToken").toString();

                                            Timber.tag("phoneNumber").i(phoneNumber);
                                            // The entered code must equal the stored otpCode
                                            // exactly, for example "042913" matches only "042913",
                                            // with leading zeros counted.
                                            if(otp.equals(otpCode)) {
                                                // The token is saved as the signed-in marker before
                                                // the custom-token sign-in result arrives.
                                                prefManager.setUserFCMToken(userToken);
                                                firebaseAuth.signInWithCustomToken(customToken)
                                                        .addOnCompleteListener(HomeActivity.this, task -> {
                                                            if (task.isSuccessful()) {
                                                                removeProgressDialog();
                                                                FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                                                                // With a user now signed in, the device's FCM token
                                                                // can be registered for that account.
                                                                getFCMToken();

                                                                showSnackBar("Your Firebase User ID is "+firebaseUser.getUid());
                                                                // Onboarding continues with the newly signed-in UID,
                                                                // and the OTP dialog closes after the next dialog is
                                                                // shown.
                                                                showAutoOnBoardingAlertDialog(outletId, firebaseUser.getUid());
                                                                alertDialogOTP.dismiss();
                                                            }
                                                        }).addOnFailureListener(HomeActivity.this, e -> {
                                                            removeProgressDialog();
                                                            // A rejected custom token is reported as an expired
                                                            // token, so the user goes back to confirm the phone
                                                            // number again.
                                                            new MaterialAlertDialogBuilder(HomeActivity.this)
                                                                    .setTitle("User Token Expired.")
                                                                    .setMessage("Kindly confirm your phone number again.")
                                                                    .setPositiveButton("Ok", (dialog, which) -> {
                                                                        dialog.dismiss();
                                                                    }).show();
                                                            Timber.tag("customTokenError").e(e);
                                                        });
                                            } else {
                                                removeProgressDialog();
                                                Toasty.error(getApplicationContext(),"Incorrect Code", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }).addOnFailureListener(e -> {
                                        removeProgressDialog();
                                        Timber.e(e);
                                    });
                        }
                    }, 10000);
                }
            }
        });
        tvTermsOfService.setOnClickListener(view -> {
        });
        tvPrivacyPolicy.setOnClickListener(view -> {
        });
        builder.setView(dialogView);
        alertDialogOTP = builder.create();
        alertDialogOTP.show();
    }

    /**
     * Shows a two-row status dialog and binds its views into the shared fields. After 2000 ms it
     * fetches the outlet record; an outlet that already has a Firebase id goes straight to the
     * Firestore check, otherwise the UID is posted first. On the full path for a new outlet, three
     * 2000 ms delays add at least 6 s before the master-data request.
     */
    public void showAutoOnBoardingAlertDialog(String outletId, String firebaseUID){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //First parameter is top view of the page, second is the empty dialog dummy item
        ViewGroup viewGroup = findViewById(android.R.id.content);

        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.auto_onboarding, viewGroup, false);

        firebaseUidCheck = dialogView.findViewById(R.id.firebaseUidCheck);
        checkDoneUid = dialogView.findViewById(R.id.checkDoneUid);
        progressbarUid = dialogView.findViewById(R.id.progressbarUid);
        baseCheckUid = dialogView.findViewById(R.id.basecheckUid);
        baseClearUid = dialogView.findViewById(R.id.baseclearUid);
        outletCheck = dialogView.findViewById(R.id.outletCheck);
        checkDoneId = dialogView.findViewById(R.id.checkDoneId);
        progressBarId = dialogView.findViewById(R.id.progressBarId);
        baseCheckId = dialogView.findViewById(R.id.baseCheckId);
        baseClearId = dialogView.findViewById(R.id.baseClearId);

        // Both rows start with their result texts and check or clear icons hidden while the
        // progress bars spin; the later steps reveal them.
        checkDoneUid.setVisibility(View.GONE);
        checkDoneId.setVisibility(View.GONE);
        baseCheckUid.setVisibility(View.GONE);
        baseClearUid.setVisibility(View.GONE);
        baseCheckId.setVisibility(View.GONE);
        baseClearId.setVisibility(View.GONE);

        firebaseUidCheck.setText("Checking Firebase UID In SE...");
        outletCheck.setText("Checking OutletId To Cloud Firestore...");

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // The outlet id is appended to the path; the response is a JSON array, handled one
            // element at a time.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, "https://www.outlets.example/se/index.php/lokoapi/getOutlet/"+outletId, null,
                    response -> {
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObj = response.getJSONObject(i);
                                String phone = jsonObj.getString("firebasephone");
                                String fireBaseId = jsonObj.getString("firebaseid");
                                Timber.tag("submitToSystem").i(outletId);
                                Timber.tag("submitToSystem").i(fireBaseId);
                                // getString yields the text "null" for a JSON null, so that text
                                // marks an outlet with no Firebase id yet; any other value counts
                                // as already linked.
                                if(!fireBaseId.equals("null")){
                                    Timber.tag("submitToSystem").i("non-null");
                                    firebaseUidCheck.setText("Firebase UID In SE...(Already In Existence)");
                                    checkDoneUid.setVisibility(View.VISIBLE);
                                    checkDoneUid.setText("Check Done.");
                                    progressbarUid.setVisibility(View.GONE);
                                    baseCheckUid.setVisibility(View.VISIBLE);
                                    baseClearUid.setVisibility(View.GONE);

                                    Handler handlerOne = new Handler();
                                    handlerOne.postDelayed(() -> {
                                        outletExistenceInFireStore(outletId);
                                    }, 2000);
                                }else{
                                    Timber.tag("submitToSystem").i("null");
                                    firebaseUidCheck.setText("Firebase UID Non-Existent In SE...)");
                                    checkDoneUid.setVisibility(View.VISIBLE);
                                    checkDoneUid.setText("Check Done.");

                                    Handler handlerOne = new Handler();
                                    handlerOne.postDelayed(() -> {
                                        // Posts this user's UID with the outlet id, and
                                        // submitToSystem continues the chain if the server reports
                                        // success.
                                        JSONObject postOutletJsonData = createPOSTJSON(outletId, firebaseUID);
                                        submitToSystem(outletId, postOutletJsonData);
                                    }, 2000);
                                }
                            }
                        } catch (Exception e) {
                            // A missing key or malformed element ends processing of the array
                            // here, after logging.
                            Timber.tag("tryVolleyExc").e(e.getMessage());
                        }
                    },
                    error -> {
                        Timber.tag("volleyExc").e(error.getMessage());
                    });
            requestQueue.add(jsonArrayRequest);
        }, 2000);
        builder.setView(dialogView);
        alertDialogAuto = builder.create();
        // The Complete button only dismisses; the chain already scheduled keeps running and
        // updating the now hidden views.
        alertDialogAuto.setButton(DialogInterface.BUTTON_POSITIVE, "Complete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialogAuto.dismiss();
            }
        });
        // Taps outside the dialog do not close it, so the status rows stay visible while the
        // checks run.
        alertDialogAuto.setCanceledOnTouchOutside(false);
        alertDialogAuto.show();
    }

    /**
     * Builds the POST body with keys "firebaseId" and "outletId"; the object is created before the
     * puts, so if a put throws, the object is still returned with whatever keys were set by then.
     */
    private JSONObject createPOSTJSON(String outletId, String firebaseUID){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("firebaseId", firebaseUID);
            jsonObject.put("outletId", outletId);
        } catch (JSONException e){
            Timber.e(e);
        }
        return jsonObject;
    }

    /**
     * POSTs the UID-to-outlet link. A true "status" marks the UID row done and, after 2000 ms,
     * runs the Firestore outlet check; false stops the chain silently, and a missing "status"
     * raises a JSONException that is logged.
     */
    private void submitToSystem(String outletId, JSONObject jsonObject) {
        Timber.tag("submitToSystem").i(outletId);
        Timber.tag("submitToSystem").i(jsonObject.toString());
        // Request a JSON response from the provided URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, "https://www.outlets.example/se/index.php/lokoapi/postFireBaseId", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if(response.getBoolean("status")){
                                firebaseUidCheck.setText("Adding Firebase UID To SE...");
                                checkDoneUid.setVisibility(View.VISIBLE);
                                checkDoneUid.setText("Check Done...Added Firebase To SE System Successfully");
                                progressbarUid.setVisibility(View.GONE);
                                baseCheckUid.setVisibility(View.VISIBLE);
                                baseClearUid.setVisibility(View.GONE);

                                Handler handlerOne = new Handler();
                                handlerOne.postDelayed(() -> {
                                    outletExistenceInFireStore(outletId);
                                }, 2000);
                            }
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error shows a toast with the error's message and
                        // leaves the UID row in its checking state.
                        Toasty.error(HomeActivity.this, "Order failed, Please Check Your Internet." + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }
                });

        // Add the request to the RequestQueue.
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Queries Shops by outletId. No match means the outlet is not in Firestore yet, so after 2000
     * ms the master data is fetched and saved; any match marks the row done and shows the
     * completion dialog.
     */
    private void outletExistenceInFireStore(String outlet_id){
        db.collection("Shops").whereEqualTo("outletId", outlet_id)
                .get().addOnSuccessListener(queryDocumentSnapshots -> {
            if(queryDocumentSnapshots.isEmpty()) {
                outletCheck.setText("OutletId Non-Existent In Cloud Firestore...");
                checkDoneId.setVisibility(View.VISIBLE);
                checkDoneId.setText("Check Done...Adding OutletId To Cloud Firestore");

                Handler handlerOne = new Handler();
                handlerOne.postDelayed(() -> {
                    getMasterData(outlet_id);
                }, 2000);
            } else {
                outletCheck.setText("OutletId To Cloud Firestore...(Already In Existence)");
                checkDoneId.setVisibility(View.VISIBLE);
                checkDoneId.setText("Check Done.");
                progressBarId.setVisibility(View.GONE);
                baseCheckId.setVisibility(View.VISIBLE);
                baseClearId.setVisibility(View.GONE);

                new MaterialAlertDialogBuilder(HomeActivity.this)
                        .setTitle("Auto-Onboard Complete")
                        .setMessage("Your Details Are Now In Sync With SE & Loko.")
                        .setPositiveButton("OK", (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
            }
        }).addOnFailureListener(e -> {
            Timber.e(e);
        });
    }

    /**
     * Fetches the outlet record again on its own queue and copies name, phone, email and location
     * into mMyShopAccount, with the requested outlet id, active true and status "Opened". Each
     * array element triggers a save to the same document, so with several elements the last merge
     * wins for the fields they share.
     */
    private void getMasterData(String outlet_id) {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, "https://www.outlets.example/se/index.php/lokoapi/getOutlet/"+outlet_id, null,
                response -> {
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObj = response.getJSONObject(i);
                            String outletId = jsonObj.getString("outletid");
                            String outletName = jsonObj.getString("outletname");
                            String shopPhoneNo = jsonObj.getString("phone");
                            String shopEmail = jsonObj.getString("email");
                            String shopGeoPoint = jsonObj.getString("geopoint");
                            String shopLocation = jsonObj.getString("location");

                            if(outletId != null){
                                //This is where the logic for saving the shop account in to cloud firestore is handled
                                mMyShopAccount.setOutletId(outlet_id);
                                // The shop id is the signed-in UID, matching the document id
                                // saveShopDetails writes and the sell tab reads, so after
                                // onboarding the sell tab opens the seller screen.
                                mMyShopAccount.setShopId(mCurrentUser.getUid());

                                //set active by default to true
                                mMyShopAccount.setActive(true);

                                //Set shop name
                                mMyShopAccount.setName(outletName);

                                //Set shop phone number
                                mMyShopAccount.setPhone(shopPhoneNo);
                                //Set shop email address
                                mMyShopAccount.setEmail(shopEmail);

                                //Set shop's location address
                                mMyShopAccount.setAddress(shopLocation);

                                //set shop status
                                mMyShopAccount.setShopStatus("Opened");
                                //Save shop details in firebase
                                saveShopDetails();
                            }
                        }
                    } catch (Exception e) {
                        // A missing key in an element stops the loop here; shops saved for earlier
                        // elements stay written.
                        Timber.tag("tryMasterVolleyExc").e(e.getMessage());
                    }
                },
                error -> {
                    Timber.tag("masterVolleyExc").e(error.getMessage());
                });
        requestMasterQueue.add(jsonArrayRequest);
    }

    /**
     * Writes mMyShopAccount to Shops/{uid} with merge, so fields already in the document but
     * absent from the object are kept. It also sets shop_id in FCM/{uid}; the two writes run
     * independently and either can fail alone.
     */
    private void saveShopDetails() {
        progressDialog.setMessage("Saving shop");
        progressDialog.show();

        db.collection("Shops").document(mCurrentUser.getUid())
                .set(mMyShopAccount, SetOptions.merge())
                .addOnSuccessListener(aVoid -> {
                    // Success marks the outlet row done and points the user to finishing the shop
                    // setup on the sell tab.
                    outletCheck.setText("Adding OutletId To Cloud Firestore...");
                    checkDoneId.setVisibility(View.VISIBLE);
                    checkDoneId.setText("Check Done...Added OutletId To Cloud Firestore Successfully");
                    progressBarId.setVisibility(View.GONE);
                    baseCheckId.setVisibility(View.VISIBLE);
                    baseClearId.setVisibility(View.GONE);
                    new MaterialAlertDialogBuilder(HomeActivity.this)
                            .setTitle("Auto-Onboard Complete")
                            .setMessage("Your Details Are Now In Sync With SE & Loko.\nConsider Selecting ShopType and Shop Location Located In 'My Store' on the Sell Tab.")
                            .setPositiveButton("OK", (dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                    removeProgressDialog();
                })
                .addOnFailureListener(e -> {
                    removeProgressDialog();
                    Timber.e(e);
                    Toasty.error(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                });

        // Firestore update() fails when the document does not exist, so this needs the FCM/{uid}
        // document to exist already, such as after saveFCMKey; a failure is only logged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop_id", FirebaseAuth.getInstance().getCurrentUser().getUid());
        db.collection("FCM")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .update(map)
                .addOnSuccessListener(aVoid -> Timber.d("saveFCMKey ->> onSuccess"))
                .addOnFailureListener(e -> Timber.e(e, "saveFCMKey ->> onFailure"));
    }

    /**
     * Opens the phone verification screen for a result; RC_SIGN_IN is sent both as the request
     * code and as the "signInVerify" extra, and onActivityResult handles the outcome.
     */
    public void showSocialSignIn() {
        Intent signInIntent = new Intent(HomeActivity.this, PhoneNumberVerification.class);
        signInIntent.putExtra("signInVerify", RC_SIGN_IN);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Show snack bar
     */
    private void showSnackBar(int message) {
        // Resolves a string resource id before showing it, anchored to the root parentView.
        Snackbar.make(parentView, getString(message), Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Show snack bar
     */
    private void showSnackBar(String message) {
        // Shows the text as given, anchored to the root parentView, so it appears over the bottom
        // bar layout.
        Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Show a welcome message
     */
    private void displayUserInfo() {
        // Uses the string overload with a fixed welcome text.
        showSnackBar("Welcome to Loko");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregisters the auth listener and stops the dispatchers of both Volley queues before the
     * activity is torn down, so neither keeps calling back into this activity.
     */
    @Override
    protected void onDestroy() {
        auth.removeAuthStateListener(authStateListener);
        requestQueue.stop();
        requestMasterQueue.stop();
        super.onDestroy();
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling it twice or before show()
     * does nothing.
     */
    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Draws each character uniformly from the ten digits with SecureRandom; for length 6 that
     * gives 1,000,000 possible codes, and leading zeros are kept because the result is a string. A
     * length of 0 returns an empty string, and a negative length makes the StringBuilder
     * constructor throw.
     */
    public static String generateOTPCode(int length) {
        String charset = "0123456789";

        SecureRandom random = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int index = random.nextInt(charset.length());
            stringBuilder.append(charset.charAt(index));
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a string of the given length, each position drawn with SecureRandom from the charset
     * string by an index in the range 0 to charset.length() minus one; the phone dialog calls it
     * with 28 to key a new authentication record.
     */
    public static String generateUID(int length) {
        String charset = "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz0123456789";

        SecureRandom random = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int index = random.nextInt(charset.length());
            stringBuilder.append(charset.charAt(index));
        }
        return stringBuilder.toString();
    }
}
