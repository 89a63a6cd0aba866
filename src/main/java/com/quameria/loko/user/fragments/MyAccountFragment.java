/*
 * Builds the account screen and wires each row to its action. onCreateView creates the PrefManager
 * that the listeners and both dialogs share, so those dialogs only work once the view exists. Cart
 * and orders go through CartOrdersFragment.openSignedIn, and Sell switches the host's bottom tab.
 * The radius dialog edits a saved radius string, and the invite dialog sends one fixed message
 * through WhatsApp, Gmail or SMS, with share catching a missing app. Sign-out clears the stored
 * user, the stored token and the Firebase user.
 */
package com.quameria.loko.user.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.quameria.loko.IntroActivity;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ChangeRadiusBinding;
import com.quameria.loko.databinding.InviteDialogBinding;
import com.quameria.loko.databinding.MyAccountFragmentBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.user.activities.MyOrdersActivity;
import com.quameria.loko.user.activities.PrivatePolicy;
import com.quameria.loko.user.activities.ShoppingCartSimple;
import com.quameria.loko.user.activities.TermsOfService;
import com.quameria.loko.utils.PrefManager;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

/**
 * The account tab of HomeActivity and SellActivity: orders, cart, selling, shopping location and
 * radius, invitations, terms, privacy, help, the seller start page, sign-out and the app version.
 */
public class MyAccountFragment extends Fragment {

    /**
     * Appended to every invite message.
     */
    private static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.example.shopapp";

    /**
     * Set in onCreateView, and read by the click handlers and dialogs.
     */
    private PrefManager prefManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyAccountFragmentBinding binding = MyAccountFragmentBinding.inflate(inflater, container, false);
        prefManager = new PrefManager(requireContext());

        binding.layoutOrders.setOnClickListener(v -> CartOrdersFragment.openSignedIn(this, MyOrdersActivity.class));
        binding.layoutCart.setOnClickListener(v -> CartOrdersFragment.openSignedIn(this, ShoppingCartSimple.class));
        binding.layoutSell.setOnClickListener(v -> {
            // The host's own Sell tab does the sign-in and shop checks.
            BottomNavigationView nav = requireActivity().findViewById(R.id.bottom_navigation);
            // Tries bottom_navigation first and falls back to bottomNavigationView, so the bar is
            // found in either host.
            if (nav == null) {
                nav = requireActivity().findViewById(R.id.bottomNavigationView);
            }
            // Selecting the item runs the host's own listener, as if the user had tapped the Sell
            // tab.
            nav.setSelectedItemId(R.id.menu_item_sell);
        });
        binding.layoutShoppingLocation.setOnClickListener(v -> {
            MyLocationFragment myLocationFragment = MyLocationFragment.newInstance(new CartItem());
            myLocationFragment.show(getParentFragmentManager(), myLocationFragment.getTag());
        });
        binding.layoutShoppingRadius.setOnClickListener(v -> showRadiusDialog());
        binding.layoutInviteCustomers.setOnClickListener(v -> showInviteDialog());
        binding.layoutTerms.setOnClickListener(v -> startActivity(new Intent(requireContext(), TermsOfService.class)));
        binding.layoutPrivatePolicy.setOnClickListener(v -> startActivity(new Intent(requireContext(), PrivatePolicy.class)));
        binding.layoutHelp.setOnClickListener(v -> {
            // Help shows the introduction pages again.
            prefManager.setFirstTimeLaunch(true);
            startActivity(new Intent(requireContext(), IntroActivity.class));
        });

        // The stored value is set before the listener is attached, so restoring it does not write
        // the preference back.
        binding.checkboxBtnMainPage.setChecked(prefManager.isDefaultSellerPage());
        binding.checkboxBtnMainPage.setOnCheckedChangeListener((buttonView, isChecked) -> prefManager.setDefaultSellerPage(isChecked));

        binding.buttonSignOut.setOnClickListener(v -> {
            prefManager.logOutUser();
            // The app takes a stored sign-in token as "signed in", so both it and the user go.
            prefManager.setUserFCMToken(null);
            // After this, getCurrentUser returns null, so the next cart or orders tap goes to
            // phone sign-in through openSignedIn.
            FirebaseAuth.getInstance().signOut();
            // The screen stays open, and only the toast shows that the user signed out.
            Toasty.success(requireContext(), "Signed out", Toast.LENGTH_SHORT).show();
        });

        try {
            // Reads versionName of the installed package; if the lookup fails, the error is logged
            // and the text keeps its layout value.
            String versionName = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
            binding.txtAppVersion.setText(String.format("Version %s", versionName));
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }
        return binding.getRoot();
    }

    /**
     * The change_radius dialog: + and - step the radius by 1 km, Change saves it for the next
     * nearby queries.
     */
    private void showRadiusDialog() {
        Dialog dialog = new Dialog(requireContext());
        ChangeRadiusBinding radius = ChangeRadiusBinding.inflate(getLayoutInflater());
        dialog.setContentView(radius.getRoot());
        // The field starts with the saved radius text.
        radius.etLocRadius.setText(prefManager.getRadiusInKm());
        radius.imgBtnAdd.setOnClickListener(v -> stepRadius(radius, 1));
        radius.imgBtnSubtract.setOnClickListener(v -> stepRadius(radius, -1));
        radius.changeLoc.setOnClickListener(v -> {
            // Saves the field's text as it stands, whether the buttons set it or the user typed
            // it.
            prefManager.setRadiusInKm(radius.etLocRadius.getText().toString());
            Toasty.success(requireContext(), "Location Radius Changed", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        });
        // Set after setContentView and before show, so the dialog opens at full width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * "5" plus 1 gives 6.0, shown as "6.0", while "1" minus 1 gives 0.0, which is not above zero,
     * so the field keeps "1". Empty or non-numeric text throws NumberFormatException; the error is
     * logged and the field stays as it was.
     */
    private void stepRadius(ChangeRadiusBinding radius, float step) {
        try {
            // The radius stays above zero.
            float next = Float.parseFloat(radius.etLocRadius.getText().toString()) + step;
            if (next > 0) {
                radius.etLocRadius.setText(String.valueOf(next));
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
    }

    private void showInviteDialog() {
        InviteDialogBinding invite = InviteDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(invite.getRoot()).create();
        // Every channel sends this same text.
        String message = "Shop from the stores near you with Loko: " + APP_LINK;
        // setPackage sends the intent straight to WhatsApp with no chooser; if WhatsApp is not
        // installed, share catches the failure.
        invite.whatsappLayout.setOnClickListener(v -> share(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage("com.whatsapp").putExtra(Intent.EXTRA_TEXT, message)));
        invite.gmailLayout.setOnClickListener(v -> share(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage("com.google.android.gm").putExtra(Intent.EXTRA_SUBJECT, "Join me on Loko")
                .putExtra(Intent.EXTRA_TEXT, message)));
        // SENDTO with "smsto:" and no number opens an SMS app with the body filled in and the
        // recipient left blank.
        invite.smsLayout.setOnClickListener(v -> share(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                .putExtra("sms_body", message)));
        // Choosing a channel leaves the dialog open, and only Done closes it.
        invite.doneBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app matches the intent;
     * this catches it and shows a toast instead of crashing.
     */
    private void share(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
            Toasty.error(requireContext(), "No app found to share with", Toast.LENGTH_SHORT).show();
        }
    }
}
