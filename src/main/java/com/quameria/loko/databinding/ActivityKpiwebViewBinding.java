package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the single WebView of activity_kpiweb_view.
 */
public final class ActivityKpiwebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webViewKPI;

  private ActivityKpiwebViewBinding(@NonNull RelativeLayout rootView, @NonNull WebView webViewKPI) {
    this.rootView = rootView;
    this.webViewKPI = webViewKPI;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKpiwebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKpiwebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_kpiweb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKpiwebViewBinding bind(@NonNull View rootView) {
    int id;
    // If no child carries webViewKPI, the exception names that id. A root that is not a
    // RelativeLayout fails at the cast below instead.
    missingId: {
      id = R.id.webViewKPI;
      WebView webViewKPI = ViewBindings.findChildViewById(rootView, id);
      if (webViewKPI == null) {
        break missingId;
      }

      return new ActivityKpiwebViewBinding((RelativeLayout) rootView, webViewKPI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
