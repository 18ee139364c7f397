/*
 * Lets the user pick one product classification of the order stored under the "od" preference,
 * then opens CM_OrderProductActivity with that classification's publish details. The details come
 * from the launching intent. When they are absent and the order has no positive ID, they are
 * requested from OrderDetailPresenter, and its onPublishDetailsLoaded callback feeds them in.
 * groupByClassify sorts the details by classify name, groups them in classifyMap and builds
 * classifyRows with one row per name. The list shows classifyRows, and an item click uses the row
 * at that position to look up its group.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.OrderDetailPresenter;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.ui.view.PublishDetailListView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CM_ApplyOrderBrandActivity extends BaseActivity implements
		PublishDetailListView {
	 @BindView(R.id.navBack)
	 ImageButton navBack;
	 @BindView(R.id.txtTitle)
	 TextView txtTitle;
	 @BindView(R.id.shopCardBtn)
	 ImageButton shopCardBtn;
	 @BindView(R.id.lv_list)
	 ListView lvList;

	private ArrayList<PublishDetail> publishDetails;
	private HashMap<String, ArrayList<PublishDetail>> classifyMap;
	/**
	 * Holds one row per distinct classify name, in ascending order. A ListView position is an
	 * index into this list.
	 */
	private List<Map<String, String>> classifyRows;
	private Order order;

	@Override
	protected BasePresenter createPresenter() {
		return getActivity();
	}

	protected OrderDetailPresenter getActivity() {
		return new OrderDetailPresenter(this);
	}

	@Override
	protected void initViews() {
		order = (Order) preferences.get("od");
		// Without a stored order there is nothing to show, so the page closes.
		if (order == null) {
			finish();
			return;
		}
		publishDetails = (ArrayList<PublishDetail>) this.getIntent()
				.getSerializableExtra("PublishDetail");

		// An order with a positive ID must arrive with its details in the intent. Only an order
		// without one falls through to the presenter load.
		if(order.getID()>0&&publishDetails==null){
			finish();
			return;
		}

		if (publishDetails == null) {
			((OrderDetailPresenter) presenter).loadOrderPublishDetail(order.getPublish(), order.getClient(),
					order.getAccountMonth(), order.getClassify());
		} else
			groupByClassify();
	}

	@Override
	protected void initData() {
		txtTitle.setText("门店订货");
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Bundle bundle = new Bundle();
				// The adapter is only set after groupByClassify has filled classifyMap and
				// classifyRows together, so any clicked position has both a row and a group.
				bundle.putSerializable("PublishDetail",
						classifyMap.get(classifyRows.get(position).get("ClassifyName")));
				startPageWithBundle(CM_OrderProductActivity.class, bundle);
			}

		});
	}

	private void groupByClassify() {
		if (publishDetails == null || publishDetails.size() == 0) {
			return;
		}
		// Sorting uses String.compareTo, so every classify name must be non-null. Because of the
		// sort, rows come out in ascending name order. For example, names B, A, B give rows A, B,
		// with group A holding 1 item and group B holding 2.
		Collections.sort(publishDetails,new Comparator(){
			@Override
			public int compare(Object p1, Object p2){
				return compareDetails((PublishDetail)p1,(PublishDetail)p2 );
			}

			public int compareDetails(PublishDetail detail1, PublishDetail detail2) {
				return detail1.getClassifyName().compareTo(detail2.getClassifyName());
			}
		});

		classifyMap = new HashMap<>();
		ArrayList<PublishDetail> list = new ArrayList<>();
		PublishDetail firstDetail = publishDetails.get(0);
		list.add(firstDetail);
		classifyMap.put(firstDetail.getClassifyName(), list);
		classifyRows = new ArrayList<>();
		Map<String, String> firstRow = new HashMap<String, String>();
		firstRow.put("ClassifyName", firstDetail.getClassifyName());
		classifyRows.add(firstRow);
		// The first detail has already seeded the map and rows, so it is removed before the loop
		// to avoid adding it twice. publishDetails keeps that shorter list afterwards.
		publishDetails.remove(0);
		for (PublishDetail detail : publishDetails) {
			if (classifyMap.containsKey(detail.getClassifyName())) {
				classifyMap.get(detail.getClassifyName()).add(detail);
			} else {
				ArrayList<PublishDetail> list2 = new ArrayList<>();
				list2.add(detail);
				classifyMap.put(detail.getClassifyName(), list2);
				Map<String, String> row = new HashMap<String, String>();
				row.put("ClassifyName", detail.getClassifyName());
				classifyRows.add(row);
			}
		}
		
		// Each row's "ClassifyName" value is shown in R.id.tv_brand of the cm_order_brand layout.
		SimpleAdapter adapter=new SimpleAdapter(this, classifyRows, R.layout.cm_order_brand,
				new String[] { "ClassifyName" }, new int[] { R.id.tv_brand });
		lvList.setAdapter(adapter);
	}

	@OnClick({R.id.navBack,R.id.shopCardBtn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.navBack:
			this.finish();
			break;
		case R.id.shopCardBtn:
			this.startPage(CM_OrderShopCarActivity.class);
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cm__apply_order_brand;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-reads "od" on each resume because another page may have stored a different Order
		// there; CM_IntegralMallActivity does so.
		order = (Order) preferences.get("od");
		order.getItems().size();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (publishDetails != null) {
			// Empties the list object held here as well as dropping the reference.
			publishDetails.clear();
			publishDetails = null;
		}

	}

	@Override
	public void onPublishDetailsLoaded(ArrayList<PublishDetail> Items) {
		publishDetails = Items;
		groupByClassify();
	}

}
