package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Binding for kpi_dashboard. Eleven views are resolved once in bind and kept as final, non-null
 * fields.
 */
public final class KpiDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout balLay;

  @NonNull
  public final CardView cardParentIndicator;

  @NonNull
  public final TextView kpiActual;

  @NonNull
  public final TextView kpiBal;

  @NonNull
  public final TextView kpiName;

  @NonNull
  public final TextView kpiNotes;

  @NonNull
  public final TextView kpiPercent;

  @NonNull
  public final TextView kpiProducer;

  @NonNull
  public final TextView kpiTarget;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final LinearLayout targetLay;

  private KpiDashboardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout balLay,
      @NonNull CardView cardParentIndicator, @NonNull TextView kpiActual,
      @NonNull TextView kpiBal, @NonNull TextView kpiName, @NonNull TextView kpiNotes,
      @NonNull TextView kpiPercent, @NonNull TextView kpiProducer, @NonNull TextView kpiTarget,
      @NonNull LinearLayout lytParent, @NonNull LinearLayout targetLay) {
    this.rootView = rootView;
    this.balLay = balLay;
    this.cardParentIndicator = cardParentIndicator;
    this.kpiActual = kpiActual;
    this.kpiBal = kpiBal;
    this.kpiName = kpiName;
    this.kpiNotes = kpiNotes;
    this.kpiPercent = kpiPercent;
    this.kpiProducer = kpiProducer;
    this.kpiTarget = kpiTarget;
    this.lytParent = lytParent;
    this.targetLay = targetLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KpiDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KpiDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the returned view is the layout root, not the parent. Attaching
    // happens only afterwards, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.kpi_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KpiDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id on that ID so the message
    // names it. If several views are missing, reordering these lookups changes which ID gets
    // reported.
    missingId: {
      id = R.id.balLay;
      LinearLayout balLay = ViewBindings.findChildViewById(rootView, id);
      if (balLay == null) {
        break missingId;
      }

      id = R.id.cardParentIndicator;
      CardView cardParentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardParentIndicator == null) {
        break missingId;
      }

      id = R.id.kpiActual;
      TextView kpiActual = ViewBindings.findChildViewById(rootView, id);
      if (kpiActual == null) {
        break missingId;
      }

      id = R.id.kpiBal;
      TextView kpiBal = ViewBindings.findChildViewById(rootView, id);
      if (kpiBal == null) {
        break missingId;
      }

      id = R.id.kpiName;
      TextView kpiName = ViewBindings.findChildViewById(rootView, id);
      if (kpiName == null) {
        break missingId;
      }

      id = R.id.kpiNotes;
      TextView kpiNotes = ViewBindings.findChildViewById(rootView, id);
      if (kpiNotes == null) {
        break missingId;
      }

      id = R.id.kpiPercent;
      TextView kpiPercent = ViewBindings.findChildViewById(rootView, id);
      if (kpiPercent == null) {
        break missingId;
      }

      id = R.id.kpiProducer;
      TextView kpiProducer = ViewBindings.findChildViewById(rootView, id);
      if (kpiProducer == null) {
        break missingId;
      }

      id = R.id.kpiTarget;
      TextView kpiTarget = ViewBindings.findChildViewById(rootView, id);
      if (kpiTarget == null) {
        break missingId;
      }

      // lytParent is the root cast, not searched for, so it is the same object as getRoot(). A
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.targetLay;
      LinearLayout targetLay = ViewBindings.findChildViewById(rootView, id);
      if (targetLay == null) {
        break missingId;
      }

      return new KpiDashboardBinding((LinearLayout) rootView, balLay, cardParentIndicator, kpiActual,
          kpiBal, kpiName, kpiNotes, kpiPercent, kpiProducer, kpiTarget, lytParent, targetLay);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
