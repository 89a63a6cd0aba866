package com.quameria.loko.user.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.quameria.loko.R;
import com.quameria.loko.user.activities.MyOrdersActivity;
import com.quameria.loko.user.activities.PhoneNumberVerification;
import com.quameria.loko.user.activities.ShoppingCartSimple;

/**
 * The "Orders" tab: opens the user's cart and the user's orders. Both need a signed-in user, so a
 * signed-out user is sent to phone sign-in first.
 */
public class CartOrdersFragment extends Fragment {

    private static final int RC_SIGN_IN = 12;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart_orders, container, false);
        view.findViewById(R.id.btnMyCart).setOnClickListener(v -> openSignedIn(this, ShoppingCartSimple.class));
        view.findViewById(R.id.btnMyOrders).setOnClickListener(v -> openSignedIn(this, MyOrdersActivity.class));
        return view;
    }

    /**
     * Also used by MyAccountFragment for the same two screens.
     */
    static void openSignedIn(Fragment fragment, Class<?> screen) {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Intent signIn = new Intent(fragment.requireContext(), PhoneNumberVerification.class);
            signIn.putExtra("signInVerify", RC_SIGN_IN);
            fragment.startActivity(signIn);
        } else {
            fragment.startActivity(new Intent(fragment.requireContext(), screen));
        }
    }
}
