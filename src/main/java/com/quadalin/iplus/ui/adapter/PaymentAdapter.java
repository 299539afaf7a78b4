/*
 * Feeds an expandable list where each group row is a PaymentSummary showing its period label and
 * total paid as currency, and its child rows are the Payment entries in that summary's own
 * payments list. Elements of the raw list are cast on read, so the list must hold only
 * PaymentSummary objects and each summary's list only Payment objects. Group and child rows
 * recycle their views through one helper, and ids are plain positions because the adapter declares
 * them unstable.
 */
package com.quadalin.iplus.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quadalin.iplus.R;
import com.quadalin.iplus.model.Payment;
import com.quadalin.iplus.model.PaymentSummary;
import com.quadalin.iplus.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Payments by period: each group is a PaymentSummary with what it paid, its children the
 * payments.
 */
public class PaymentAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to obtain a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Starts empty so the list shows zero groups before setPayments is called.
     */
    private List payments = new ArrayList();

    public PaymentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list of PaymentSummary, not a copy.
     */
    public void setPayments(List payments) {
        this.payments = payments;
        // The list is shared with the caller, so a later change made to it directly shows only
        // after another notifyDataSetChanged.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return payments.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the summary's own list, so a period with no payments expands to no rows.
        return getGroup(groupPosition).payments.size();
    }

    @Override
    public PaymentSummary getGroup(int groupPosition) {
        return (PaymentSummary) payments.get(groupPosition);
    }

    @Override
    public Payment getChild(int groupPosition, int childPosition) {
        return (Payment) getGroup(groupPosition).payments.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only unique within a group: the first child of every group has id 0, which is acceptable
        // while hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Payment rows are display only and do not react to taps.
        return false;
    }

    private View inflate(View view, int layout, ViewGroup parent) {
        // A recycled view is reused as is; this works because group views always come back to
        // getGroupView and child views to getChildView, each with its one layout. With
        // attachToRoot false the parent's layout params are applied, but the list adds the row
        // itself.
        return view != null ? view : LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        view = inflate(view, R.layout.item_payment_period, parent);
        PaymentSummary summary = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.item_payment_period_label)).setText(summary.periodLabel);
        ((TextView) view.findViewById(R.id.item_payment_period_total)).setText(StringUtil.formatCurrency(summary.totalPaid));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
                             ViewGroup parent) {
        view = inflate(view, R.layout.item_payment, parent);
        Payment payment = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.item_payment_campaign)).setText(payment.campaignName);
        ((TextView) view.findViewById(R.id.item_payment_date)).setText(payment.paymentDateText);
        ((TextView) view.findViewById(R.id.item_payment_amount)).setText(payment.amountText);
        return view;
    }
}
