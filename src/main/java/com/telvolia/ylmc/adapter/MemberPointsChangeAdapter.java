/*
 * Binds one points-change record per row. A flag of "1" marks a gain, shown with a leading + in
 * green; any other flag shows the points as they are, in red. The product code chooses between two
 * layouts: ll_HadJf when the code is non-empty, ll_NoJf when it is empty. The source name is
 * written into both layouts, so whichever one is visible shows it.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.telvolia.mcsappframework.adapter.list.BaseListAdapter;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.MemberPointsChangeDetail;

import java.util.List;

public class MemberPointsChangeAdapter extends BaseListAdapter<MemberPointsChangeDetail> {

    public MemberPointsChangeAdapter(Context context, int layoutId, List<MemberPointsChangeDetail> datas) {
        super(context, layoutId, datas);
    }

    @Override

    protected void convert(ViewHolder viewHolder, MemberPointsChangeDetail memberPointsChangeDetail, int position) {
        viewHolder.setText(R.id.changeTime, memberPointsChangeDetail.getChangeTime());
        viewHolder.setText(R.id.productCode, memberPointsChangeDetail.getProductCode());
        viewHolder.setText(R.id.product, memberPointsChangeDetail.getProduct());
        // For example, flag "1" with points "50" shows "+50", and a null or other flag shows "50".
        // Calling equals on the literal keeps a null flag safe.
        viewHolder.setText(R.id.points, "1".equals(memberPointsChangeDetail.getFlag())
                ? "+" + memberPointsChangeDetail.getPoints()
                : memberPointsChangeDetail.getPoints());
        viewHolder.setText(R.id.SourcesName, memberPointsChangeDetail.getSourceName());
        viewHolder.setText(R.id.SourcesNameNoJf, memberPointsChangeDetail.getSourceName());
        viewHolder.setVisible(R.id.productCode, !TextUtils.isEmpty(memberPointsChangeDetail.getProductCode()));
        viewHolder.setVisible(R.id.product, !TextUtils.isEmpty(memberPointsChangeDetail.getProduct()));
        // The flag view is hidden only when the retailer name is exactly "无"; a null name still
        // shows it.
        viewHolder.setVisible(R.id.flag, !"无".equals(memberPointsChangeDetail.getRetailerName()));
        viewHolder.setTextColor(R.id.points, "1".equals(memberPointsChangeDetail.getFlag()) ? Color.GREEN : Color.RED);
        // These two lines are exact opposites, so exactly one of the two layouts is visible.
        viewHolder.setVisible(R.id.ll_NoJf, TextUtils.isEmpty(memberPointsChangeDetail.getProductCode()));
        viewHolder.setVisible(R.id.ll_HadJf, !TextUtils.isEmpty(memberPointsChangeDetail.getProductCode()));
    }
}
