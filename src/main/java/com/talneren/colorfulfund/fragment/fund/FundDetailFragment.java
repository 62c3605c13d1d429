/*
 * Shows the funds held in one portfolio change record as a list. Each row has the fund name, an
 * amount worked out from a total amount string, and a percentage, and tapping a row opens that
 * fund's detail screen. newInstance packs the total and the record into the arguments bundle, and
 * onCreateView reads them back to build a ZRListView over the record's poFundList. The click
 * handler indexes the same list by position. The context comes from the one-argument constructor
 * or, failing that, from the hosting activity.
 */
package com.talneren.colorfulfund.fragment.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.fund.ZRActivityFundDetail;
import com.talneren.colorfulfund.data.model.edu.PoChangeHistory;
import com.talneren.colorfulfund.data.model.edu.PoFund;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;

/**
 * 组合内基金的情况
 */
public class FundDetailFragment extends Fragment {

    private BaseListAdapter<PoFund> mFundAdapter;

    /**
     * Set only by the one-argument constructor, so after the framework recreates the fragment
     * through the empty constructor it stays null until onCreateView fills it from getActivity().
     */
    private Context mContext;

    public FundDetailFragment(Context context) {
        this.mContext = context;
    }

    /**
     * The framework re-instantiates fragments through this constructor; the arguments bundle
     * survives that, but mContext does not.
     */
    public FundDetailFragment() {

    }
    /**
     * 返回内基金的情况的fragment
     *
     * @return obj
     */
    public static FundDetailFragment newInstance(Context mContext,String totalAmount, PoChangeHistory poChangeHistory) {

        FundDetailFragment fundDetailFragment = new FundDetailFragment(mContext);
        Bundle bundle = new Bundle();
        // These keys must match the reads in onCreateView.
        bundle.putString("total_amount",totalAmount);
        bundle.putSerializable("pochange",poChangeHistory);
        fundDetailFragment.setArguments(bundle);
        return fundDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ZRListView listView;
        if (mContext == null) {
            mContext = getActivity();
        }
        final String totalAmount = getArguments().getString("total_amount");
        // The record and its poFundList must be non-null, because the adapter is built from the
        // list right below.
        final PoChangeHistory poChangeHistory = (PoChangeHistory) getArguments().getSerializable("pochange");
        listView = new ZRListView(mContext);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFundAdapter = new BaseListAdapter<PoFund>(mContext, poChangeHistory.poFundList,
                R.layout.cell_fund_detail_item) {
            @Override
            public void convert(final int position, ViewHolder holder, final PoFund data) {
                holder.setText(R.id.text_name, data.fundName);
                // Each row computes its own share from the same captured total string.
                holder.setText(R.id.text_money, data.getPerAmount(totalAmount));
                holder.setText(R.id.text_per, data.getPoPercentage());
            }
        };

        listView.setAdapter(mFundAdapter);
        listView.setDivider(null);
        // The clicked position is passed on unchanged and used as an index into the same
        // poFundList the adapter shows.
        listView.setOnItemClickListener((parent, view, position, id) -> openFundDetail(poChangeHistory, parent, view, position, id));
        return listView;
    }

    final void openFundDetail(PoChangeHistory data, AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(mContext, ZRActivityFundDetail.class);
        // The clicked fund's code and name travel to the detail activity as the extras "poCode"
        // and "poName".
        intent.putExtra("poCode", data.poFundList.get(position).fundCode);
        intent.putExtra("poName", data.poFundList.get(position).fundName);
        startActivity(intent);
    }
}
