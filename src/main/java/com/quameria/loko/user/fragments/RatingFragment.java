package com.quameria.loko.user.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quameria.loko.R;
import com.quameria.loko.databinding.FragmentAddReviewBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.user.viewmodel.UserViewModel;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

/**
 * Bottom sheet that asks for a written review of a cart item. The host context must implement
 * RatingsListener, or attaching the fragment throws.
 */
public class RatingFragment extends BottomSheetDialogFragment {

    private CartItem cartItem;
    private UserViewModel userViewModel;
    private FragmentAddReviewBinding binding;
    private RatingsListener ratingsListener;
    private Animation animation;

    public static RatingFragment newInstance(CartItem cartItem) {
        Bundle bundle = new Bundle();
        // The "cartItem" key must match the one read in readBundle.
        bundle.putParcelable("cartItem", cartItem);
        RatingFragment ratingFragment = new RatingFragment();
        ratingFragment.setArguments(bundle);
        return ratingFragment;
    }

    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            cartItem = bundle.getParcelable("cartItem");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddReviewBinding.inflate(inflater, container, false);
        // Arguments are read here, before cartItem is used below.
        readBundle(getArguments());

        binding.textProductName.setText("Please Rate the "+cartItem.getName());
        Glide.with(requireContext()).load(cartItem.getImage()).into(binding.imageView);

        binding.btCancel.setOnClickListener(view -> {
            // userViewModel is assigned in onActivityCreated, which runs after onCreateView and
            // before any click can occur.
            userViewModel.cancelledRatingDialog(cartItem);
            ratingsListener.ratingCallBack(false);
            dismiss();
        });

        binding.btSubmit.setOnClickListener(view -> {
            String review = binding.editTextReview.getText().toString().trim();

            // The rating value is always 0.0f. The trimmed review may be an empty string.
            userViewModel.submitItemRating(cartItem, review, 0.0f);
            ratingsListener.ratingCallBack(true);

            dismiss();
            Toasty.success(requireContext(), "Thank you!").show();

        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animation = AnimationUtils.loadAnimation(requireContext(),R.anim.bounce_animation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view while the fragment itself lives on.
        binding = null;
    }

    /**
     * Lets the host learn whether the item was rated.
     */
    public interface RatingsListener {
        void ratingCallBack(boolean isRated);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Timber.d("onAttach");
        super.onAttach(context);
        if (context instanceof RatingsListener) {
            ratingsListener = (RatingsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement PaymentsListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    private void showToast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d(String.valueOf(requestCode));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
