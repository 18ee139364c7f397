/*
 * Edits one warehouse's consignee, address and phone and saves them through WareHousePresenter. It
 * receives the warehouse as the "WareHouse" extra and fills the form in initData. On confirm it
 * writes the trimmed values back into that object and asks the presenter to update it by ID. When
 * the presenter reports success in onWareHouseUpdated, the same object is returned as the result
 * with RESULT_OK and the page closes.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.WareHouse;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.WareHousePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.RefreshView;

public class CM_OrderConsigneeActivity extends BaseActivity implements RefreshView{
    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.et_Consignee)
    EditText etConsignee;
    @BindView(R.id.et_Address)
    EditText etAddress;
    @BindView(R.id.et_TeleNum)
    EditText etTeleNum;

    /**
     * Warehouse from the starting intent; edited in place and sent back as the result.
     */
    private WareHouse warehouse;

    protected WareHousePresenter newPresenter() {
        return new WareHousePresenter(this);
    }



    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        // Without the extra there is nothing to edit, so the page closes at once.
        warehouse = (WareHouse)this.getIntent().getSerializableExtra("WareHouse");
        if(warehouse==null){
            finish();
            return;
        }
    }

    @Override
    protected void initData() {
        txtTitle.setText("编辑收货人");
        funBtn.setText("确定");
        etConsignee.setText(warehouse.getKeeper());
        etAddress.setText(warehouse.getAddress());
        etTeleNum.setText(warehouse.getTeleNum());
        // The default result is RESULT_CANCELED, so leaving through back returns no data. The
        // caller acts only on RESULT_OK.
        setResult(RESULT_CANCELED);

        // Back has no annotation-bound handler on this page, so its listener is set here.
        navBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_consignee;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @OnClick(R.id.funBtn)
    public void onViewClicked() {
        // All three fields are required after trimming. Any empty one, such as a phone of only
        // spaces, shows one message and nothing is saved.
        if (TextUtils.isEmpty(etConsignee.getText().toString().trim()) || TextUtils.isEmpty(etTeleNum.getText().toString().trim()) || TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            {
                DialogUtils.showMessage("请填写必填项");
                return;
            }
        } else {
            // Trimmed values go into the warehouse first, so the object returned later matches
            // what was sent to the presenter.
            warehouse.setKeeper(etConsignee.getText().toString().trim());
            warehouse.setTeleNum(etTeleNum.getText().toString().trim());
            warehouse.setAddress(etAddress.getText().toString().trim());
            ((WareHousePresenter) presenter).updateWareHouse(warehouse.getID(),warehouse.getKeeper(),warehouse.getTeleNum(),warehouse.getAddress());
        }
    }

    @Override
    public void onWareHouseUpdated() {
        DialogUtils.showMessage("收货人修改成功");
        // The extra key matches the one the caller reads back in its result handler.
        Intent intent = new Intent();
        intent.putExtra("WareHouse", warehouse);
        this.setResult(RESULT_OK, intent);
        finish();
    }
}
