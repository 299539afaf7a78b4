/*
 * Shows the payments screen: an expandable list backed by a PaymentAdapter, a header and an amount
 * text, all inside a pull-to-refresh layout. onCreateView finds the views, shows the loading
 * spinner, sets the activity title and calls loadPayments. Each pull-to-refresh calls loadPayments
 * again. Both send the same ApiClient.fetchPayments request with one shared
 * PaymentsResponseHandler, which is given this fragment; PaymentsScrollListener is given the
 * fragment and the list.
 */
package com.quadalin.iplus.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.ui.adapter.PaymentAdapter;

public class PaymentsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Package-visible view references, assigned in onCreateView, for the classes in this package
     * that are handed this fragment.
     */
    ProgressBar loadingProgress;
    LinearLayout headerLayout;
    SwipeRefreshLayout refreshLayout;
    ExpandableListView expandableList;
    TextView amountText;

    PaymentAdapter adapter;

    /**
     * One handler object serves the first load and every refresh.
     */
    private JsonHttpResponseHandler paymentsHandler = new PaymentsResponseHandler(PaymentsFragment.this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payments, container, false);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.offers_refresh);
        refreshLayout.setOnRefreshListener(this);

        loadingProgress = (ProgressBar) rootView.findViewById(R.id.payments_brief_loading);
        // The spinner is shown before the request is sent.
        loadingProgress.setVisibility(View.VISIBLE);

        headerLayout = (LinearLayout) rootView.findViewById(R.id.payments_header_layout);

        expandableList = (ExpandableListView) rootView.findViewById(R.id.payments_expandable_list_view);
        getActivity().setTitle(getString(R.string.drawer_payments));

        adapter = new PaymentAdapter(getActivity());


        expandableList.setAdapter(adapter);

        // The scroll listener gets both this fragment and the list it watches.
        expandableList.setOnScrollListener(new PaymentsScrollListener(PaymentsFragment.this, expandableList));

        amountText = (TextView) rootView.findViewById(R.id.payments_amount);

        // Sent only after all the view fields above are assigned.
        loadPayments();

        return rootView;
    }

    @Override
    public void onPause() {
        // refreshLayout is assigned in onCreateView(), so this assumes onCreateView() ran first.
        refreshLayout.clearAnimation();
        super.onPause();
    }

    private void  loadPayments() {
        ApiClient.getInstance().fetchPayments(getActivity(), paymentsHandler);
    }

    @Override
    public void onRefresh() {
        // A refresh issues the same request as the initial load in onCreateView().
        loadPayments();
    }
}
