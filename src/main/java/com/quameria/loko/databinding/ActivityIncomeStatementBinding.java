package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds typed references to the sixteen views of activity_income_statement, each guaranteed
 * non-null after bind. tv_title is bound as a LinearLayout, as its declared type states.
 */
public final class ActivityIncomeStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cogsCardView;

  @NonNull
  public final TextView cogsTotal;

  @NonNull
  public final TextView cogsValue;

  @NonNull
  public final CardView expensesCardView;

  @NonNull
  public final TextView grossProfit;

  @NonNull
  public final CardView grossProfitCardView;

  @NonNull
  public final TextView grossRevenue;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView netProfit;

  @NonNull
  public final CardView netProfitCardView;

  @NonNull
  public final TextView orderRevenue;

  @NonNull
  public final TextView posRev;

  @NonNull
  public final RecyclerView recViewIncomeData;

  @NonNull
  public final Button selectDateButton;

  @NonNull
  public final TextView tvEmptyExpenses;

  @NonNull
  public final LinearLayout tvTitle;

  /**
   * Only bind calls this, once all sixteen views are found. Parameters follow the field order.
   */
  private ActivityIncomeStatementBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cogsCardView, @NonNull TextView cogsTotal, @NonNull TextView cogsValue,
      @NonNull CardView expensesCardView, @NonNull TextView grossProfit,
      @NonNull CardView grossProfitCardView, @NonNull TextView grossRevenue,
      @NonNull LinearLayout layout, @NonNull TextView netProfit,
      @NonNull CardView netProfitCardView, @NonNull TextView orderRevenue,
      @NonNull TextView posRev, @NonNull RecyclerView recViewIncomeData,
      @NonNull Button selectDateButton, @NonNull TextView tvEmptyExpenses,
      @NonNull LinearLayout tvTitle) {
    this.rootView = rootView;
    this.cogsCardView = cogsCardView;
    this.cogsTotal = cogsTotal;
    this.cogsValue = cogsValue;
    this.expensesCardView = expensesCardView;
    this.grossProfit = grossProfit;
    this.grossProfitCardView = grossProfitCardView;
    this.grossRevenue = grossRevenue;
    this.layout = layout;
    this.netProfit = netProfit;
    this.netProfitCardView = netProfitCardView;
    this.orderRevenue = orderRevenue;
    this.posRev = posRev;
    this.recViewIncomeData = recViewIncomeData;
    this.selectDateButton = selectDateButton;
    this.tvEmptyExpenses = tvEmptyExpenses;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent drops the root's layout_ attributes, and the view is not attached.
   */
  @NonNull
  public static ActivityIncomeStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root, which bind needs. With a
    // parent, it still takes that parent's layout params.
    View root = inflater.inflate(R.layout.activity_income_statement, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView. When several ids are absent, the first in check
   * order is reported.
   */
  @NonNull
  public static ActivityIncomeStatementBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cogsCardView;
      CardView cogsCardView = ViewBindings.findChildViewById(rootView, id);
      if (cogsCardView == null) {
        break missingId;
      }

      id = R.id.cogs_total;
      TextView cogsTotal = ViewBindings.findChildViewById(rootView, id);
      if (cogsTotal == null) {
        break missingId;
      }

      id = R.id.cogs_value;
      TextView cogsValue = ViewBindings.findChildViewById(rootView, id);
      if (cogsValue == null) {
        break missingId;
      }

      id = R.id.expensesCardView;
      CardView expensesCardView = ViewBindings.findChildViewById(rootView, id);
      if (expensesCardView == null) {
        break missingId;
      }

      id = R.id.gross_profit;
      TextView grossProfit = ViewBindings.findChildViewById(rootView, id);
      if (grossProfit == null) {
        break missingId;
      }

      id = R.id.grossProfitCardView;
      CardView grossProfitCardView = ViewBindings.findChildViewById(rootView, id);
      if (grossProfitCardView == null) {
        break missingId;
      }

      id = R.id.gross_revenue;
      TextView grossRevenue = ViewBindings.findChildViewById(rootView, id);
      if (grossRevenue == null) {
        break missingId;
      }

      // The id named layout is a child of the root. It is not the root itself, which the lookup
      // skips.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.net_profit;
      TextView netProfit = ViewBindings.findChildViewById(rootView, id);
      if (netProfit == null) {
        break missingId;
      }

      id = R.id.netProfitCardView;
      CardView netProfitCardView = ViewBindings.findChildViewById(rootView, id);
      if (netProfitCardView == null) {
        break missingId;
      }

      id = R.id.order_revenue;
      TextView orderRevenue = ViewBindings.findChildViewById(rootView, id);
      if (orderRevenue == null) {
        break missingId;
      }

      id = R.id.pos_rev;
      TextView posRev = ViewBindings.findChildViewById(rootView, id);
      if (posRev == null) {
        break missingId;
      }

      id = R.id.recViewIncomeData;
      RecyclerView recViewIncomeData = ViewBindings.findChildViewById(rootView, id);
      if (recViewIncomeData == null) {
        break missingId;
      }

      id = R.id.selectDateButton;
      Button selectDateButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.tvEmptyExpenses;
      TextView tvEmptyExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyExpenses == null) {
        break missingId;
      }

      // The declared type here must stay LinearLayout while the XML element is one. Changing
      // either alone throws ClassCastException at this assignment.
      id = R.id.tv_title;
      LinearLayout tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type. A root
      // that is not a LinearLayout throws ClassCastException.
      return new ActivityIncomeStatementBinding((LinearLayout) rootView, cogsCardView, cogsTotal,
          cogsValue, expensesCardView, grossProfit, grossProfitCardView, grossRevenue, layout,
          netProfit, netProfitCardView, orderRevenue, posRev, recViewIncomeData, selectDateButton,
          tvEmptyExpenses, tvTitle);
    }
    // Turns the integer id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
