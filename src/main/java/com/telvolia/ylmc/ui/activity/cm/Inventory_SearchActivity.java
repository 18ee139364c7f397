/*
 * Shows an inventory search screen: the text in edtSearch, trimmed, is sent to an
 * InventoryPresenter, and any list passed to showInventories is displayed in lvList. initData sets
 * the title, hides the function button and runs a first search, so the first load uses whatever
 * edtSearch holds at that moment. Each result set gets a fresh InventoryAdapter, which reads the
 * activity's inventories field when it is constructed, so that field must be assigned before the
 * adapter is built. The search button re-runs the query and the back button closes the screen.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.BaseListAdapter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.InventoryPresenter;
import com.telvolia.ylmc.model.entity.Inventory;
import com.telvolia.ylmc.ui.view.InventoryListView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;

public class Inventory_SearchActivity extends BaseActivity  implements InventoryListView {
	@BindView(R.id.navBack)
	ImageButton navBack;
	@BindView(R.id.txtTitle)
	TextView txtTitle;
	@BindView(R.id.funBtn)
	Button funBtn;
	@BindView(R.id.edt_Search)
	EditText edtSearch;
	@BindView(R.id.btn_Search)
	Button btnSearch;
	@BindView(R.id.lv_list)
	ListView lvList;

	private ArrayList<Inventory> inventories;

	/**
	 * The cast in searchInventory only holds while newPresenter returns an InventoryPresenter, so
	 * any override of newPresenter must keep that type.
	 */
	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	protected InventoryPresenter newPresenter() {
		return new InventoryPresenter(this);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_inventory__search;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		txtTitle.setText("库存查询");
		funBtn.setVisibility(View.GONE);
		searchInventory();
		
	}

	@Override
	protected void initStatusBar() {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
	}

	/**
	 * Reads the box text on each call; because of the trim, a query of only spaces is sent as an
	 * empty string.
	 */
	private void searchInventory() {
		((InventoryPresenter) presenter).loadInventory(edtSearch.getText().toString().trim());
	}

	/**
	 * Rows are built per position from getItems(), the list most recently given to replaceItems.
	 */
	private class InventoryAdapter extends BaseListAdapter<Inventory> {

		Context context;

		public InventoryAdapter(Context context) {
			this.context = context;
			// Reads the outer inventories field, which showInventories assigns just before it
			// constructs this adapter.
			replaceItems(inventories);
		}

		@Override
		protected void onReachedEnd() {

		}

		@Override
		protected View getItemView(int i, View convertView, ViewGroup viewGroup) {
			Inventory_SearchActivity.InventoryViewHolder holder;
			// A null convertView means a new row, so the layout is inflated and its four text
			// views are cached in a holder on the tag; a recycled row reuses that holder instead
			// of repeating findViewById.
			if (convertView == null) {
				holder = new Inventory_SearchActivity.InventoryViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.cm_inventory_item, viewGroup, false);
				holder.tvProduct = (TextView) convertView.findViewById(R.id.tv_Product);
				holder.tvLotNum = (TextView) convertView.findViewById(R.id.tv_lotnum);
				holder.tvQuantity = (TextView) convertView.findViewById(R.id.tv_quantity);
				holder.tvIsMovePin = (TextView) convertView.findViewById(R.id.tv_IsMovePin);
				convertView.setTag(holder);
			} else {
				holder = (Inventory_SearchActivity.InventoryViewHolder) convertView.getTag();
			}
			holder.tvProduct.setText(getItems().get(i).getProductName());
			holder.tvLotNum.setText("批号：" + getItems().get(i).getLotNumber());
			holder.tvQuantity.setText("数量：" + getItems().get(i).getQuantityStr());
			// isMovePin values 1 and 2 map to the two movement labels, but the view is hidden
			// afterwards for every row, so neither label appears on screen.
			if (getItems().get(i).getIsMovePin() == 1) {
				holder.tvIsMovePin.setText("动销");
			} else if (getItems().get(i).getIsMovePin() == 2) {
				holder.tvIsMovePin.setText("非动销");
			}
			holder.tvIsMovePin.setVisibility(View.GONE);
			return convertView;
		}
	}

	/**
	 * The field is assigned first because the adapter constructor reads it; the new adapter
	 * replaces any previous one, so an earlier result set is dropped.
	 */
	@Override
	public void showInventories(ArrayList<Inventory> inventories) {
		this.inventories = inventories;
		InventoryAdapter inventoryAdapter = new InventoryAdapter(Inventory_SearchActivity.this);
		lvList.setAdapter(inventoryAdapter);
		inventoryAdapter.replaceItems(this.inventories);
	}

	/**
	 * debounce runs before dispatch; btn_Search re-queries with the current text and navBack
	 * finishes the activity.
	 */
	@OnClick({R.id.navBack, R.id.btn_Search})
	public void onViewClicked(View view) {
		debounce(view);
		switch (view.getId()) {
			case R.id.btn_Search:
				searchInventory();
				break;
			case R.id.navBack:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Static, so it holds no reference to the activity; one instance is stored in the tag of each
	 * inflated row.
	 */
	static class InventoryViewHolder {
		private TextView tvProduct;
		private TextView tvLotNum;
		private TextView tvQuantity;
		private TextView tvIsMovePin;
	}
}
