package com.quadalin.iplus.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.bq;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.d.a.a.q;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.ui.adapter.PaymentAdapter;

/**
 * Shows payments in an expandable list. A refresh through this listener runs the same request as
 * the first load.
 */
public class PaymentsFragment extends BaseFragment implements bq {

    ProgressBar loadingProgress;
    LinearLayout headerLayout;
    SwipeRefreshLayout refreshLayout;
    ExpandableListView expandableList;
    TextView amountText;

    PaymentAdapter adapter;

    /**
     * One handler instance serves every load, so the first fetch and each refresh report to the
     * same place.
     */
    private q paymentsHandler = new PaymentsResponseHandler(PaymentsFragment.this);

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payments, container, false);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.offers_refresh);
        refreshLayout.setOnRefreshListener(this);

        loadingProgress = (ProgressBar) rootView.findViewById(R.id.payments_brief_loading);
        loadingProgress.setVisibility(View.VISIBLE);

        headerLayout = (LinearLayout) rootView.findViewById(R.id.payments_header_layout);

        expandableList = (ExpandableListView) rootView.findViewById(R.id.payments_expandable_list_view);
        c().setTitle(a(R.string.drawer_payments));

        ExpandableListView eListView = (ExpandableListView) rootView.findViewById(R.id.payments_expandable_list_view);

        adapter = new PaymentAdapter(c());


        eListView.setAdapter(adapter);

        eListView.setOnScrollListener(new PaymentsScrollListener(PaymentsFragment.this, eListView));

        amountText = (TextView) rootView.findViewById(R.id.payments_amount);

        // Called last, after every field above has been assigned.
        loadPayments();

        return rootView;
    }

    @Override
    public void m() {
        // refreshLayout is assigned in a(), so this assumes a() ran first.
        refreshLayout.clearAnimation();
        super.m();
    }

    private void  loadPayments() {
        ApiClient.getInstance().fetchPayments(c(), paymentsHandler);
    }

    @Override
    public void b_() {
        // A refresh issues the same request as the initial load in a().
        loadPayments();
    }
}
