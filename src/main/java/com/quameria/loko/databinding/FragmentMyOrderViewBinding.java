package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quameria.loko.R;

/**
 * Binding for fragment_my_order_view, which has a CoordinatorLayout root holding the back image,
 * tabs, toolbar and pager. All four views are required.
 */
public final class FragmentMyOrderViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbarWorkBench;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMyOrderViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imageBack, @NonNull TabLayout tabs, @NonNull Toolbar toolbarWorkBench,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.tabs = tabs;
    this.toolbarWorkBench = toolbarWorkBench;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, then added by hand only when attachToParent is true.
    // A null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any null check skips construction. id is left on the view that failed, and that
    // id goes into the exception message.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_work_bench;
      Toolbar toolbarWorkBench = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWorkBench == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast assumes the layout root is a CoordinatorLayout.
      return new FragmentMyOrderViewBinding((CoordinatorLayout) rootView, imageBack, tabs,
          toolbarWorkBench, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
