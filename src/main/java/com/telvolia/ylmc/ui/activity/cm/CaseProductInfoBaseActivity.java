/*
 * Product lookup screen that takes a piece code, typed in or scanned, and shows the fields
 * returned for it. The scan button opens QRCodeActivity with request code 1, and onActivityResult
 * writes the scanned code into the field and starts the query. Queries go through TracePresenter.
 * The answer comes back as a JSON array string through showError, the single ErrorView callback,
 * which turns each value into a text row in llCaseProductinfo.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.TracePresenter;
import com.telvolia.ylmc.ui.view.ErrorView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseProductInfoBaseActivity extends BaseActivity implements ErrorView {
    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.ev_searchCaseCode)
    EditText evSearchCaseCode;
    @BindView(R.id.scanProductCode)
    Button scanProductCode;
    @BindView(R.id.btn_Search)
    Button btnSearch;
    @BindView(R.id.ll_CaseProductinfo)
    LinearLayout llCaseProductinfo;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * queryByPieceCode casts the presenter to TracePresenter, so this method must return one.
     */
    protected TracePresenter newPresenter() {
        return new TracePresenter(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(CaseProductInfoBaseActivity.this, getResources().getColor(R.color.blue_wds), 0);
    }


    @Override
    protected void initData() {
        txtTitle.setText("产品查询");
        funBtn.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_product_info_base;
    }

    @OnClick({R.id.navBack, R.id.scanProductCode,R.id.btn_Search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                CaseProductInfoBaseActivity.this.onBackPressed();
                break;
            case R.id.scanProductCode://扫描产品码
                Intent scanIntent = new Intent(CaseProductInfoBaseActivity.this, QRCodeActivity.class);
                // The request code 1 set here is the one onActivityResult matches before it reads
                // the scan result.
                scanIntent.putExtra("iscontinuous", true);
                scanIntent.putExtra("size", 1);
                startActivityForResult(scanIntent, 1);
                break;
            case R.id.btn_Search:
                // Only an exactly empty field is rejected. A field of spaces passes this check and
                // is sent as an empty string after the trim in queryByPieceCode.
                if(String.valueOf(evSearchCaseCode.getText()).equals("")){
                    Toast.makeText(CaseProductInfoBaseActivity.this, "请录入产品码", Toast.LENGTH_SHORT).show();
                    return;
                }
                queryByPieceCode();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any other request code, leaves the field and the panel unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The scanned code is read from the extra "ponitcode", so the scanner has to return it
            // under exactly that key.
            String res = bundle.getString("ponitcode");
            evSearchCaseCode.setText(res);
            // A scanned code is queried at once and skips the empty-field check that the search
            // button applies.
            queryByPieceCode();
        }
    }

    private void queryByPieceCode() {
        ((TracePresenter) presenter).queryByPieceCode(  evSearchCaseCode.getText().toString().trim());
    }

    /**
     * The product result arrives through this callback as a string. Previous rows are removed
     * first, so a null, empty or "[]" result leaves the panel blank.
     */
    @Override
    public void showError(String productInfo) {
        llCaseProductinfo.removeAllViews();
        if (productInfo == null || productInfo.equals("") || productInfo.equals("[]")) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(productInfo);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is cast to JSONObject, so the array is expected to hold
                // objects only.
                JSONObject json = (JSONObject) jsonArray.get(i);
                // Only the values are shown, one TextView per key, and the key names are never
                // displayed.
                Iterator<String> jkey = json.keys();
                while (jkey.hasNext()) {
                    String value = json.getString(jkey.next());
                    TextView txt = new TextView(this);
                    txt.setTextAppearance(this, R.style.defaulttext);
                    txt.setText(value);
                    txt.setPadding(0, CharsetUtils.dip2px(this, 5.0F), 0, 0);
                    llCaseProductinfo.addView(txt);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

    }
}
