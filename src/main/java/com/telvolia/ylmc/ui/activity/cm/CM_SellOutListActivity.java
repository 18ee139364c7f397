/*
 * Sales query screen that lists sell-out records for a date range and search text, and opens a
 * product detail dialog for a tapped row. initViews sets the default range from seven days ago to
 * today. initData shows that range on the date buttons, connects a SimpleAdapter to dataList and
 * runs the first load, so it depends on initViews having run first. Each load goes through
 * SellOutPresenter, which reports back through showSellOutList; that method rebuilds dataList and
 * sellOuts in the same order. The query uses the text on the date buttons, not the calendars.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.SellOutPresenter;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.RMSellOut;
import com.telvolia.ylmc.ui.view.RMSellOutListView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CM_SellOutListActivity extends BaseActivity implements RMSellOutListView {
    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.startDataBtn)
    Button startDataBtn;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.searchBtn)
    ImageButton searchBtn;
    @BindView(R.id.endDataBtn)
    Button endDataBtn;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Each row map uses the keys SellDate, MemberName, Points and Moblie, which must match the
     * from array in initData. The adapter holds this same list instance, so the list is cleared
     * and refilled in place and never replaced.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    private LoginUser loginUser;
    /**
     * Replaced as a whole on every result, and built in the same order as dataList, so a row's
     * position is also its index here.
     */
    private ArrayList<RMSellOut> sellOuts=new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * Each calendar keeps the last date picked for its side and gives its dialog the date to open
     * on.
     */
    private Calendar startCalendar, endCalendar;
    /**
     * Produces a four-digit year, a two-digit month and a two-digit day joined by dashes. These
     * strings fill the date buttons and are sent to the presenter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private String startDate, endDate;
    /**
     * Its text is trimmed and sent as the last query argument, and it is read again on every load.
     */
    @BindView(R.id.edt_Search)
    EditText edtSearch;

    @Override
    protected BasePresenter createPresenter() {
        // loadSellOuts casts presenter to SellOutPresenter, so this must return one.
        return newPresenter();
    }

    protected SellOutPresenter newPresenter() {
        return new SellOutPresenter(this);
    }

    @Override
    protected void initViews() {
        // loadSellOuts calls loginUser.getClientID() without a null check. A user object must
        // already be stored under "ui" when this screen opens.
        loginUser = (LoginUser) preferences.get("ui");
        // Moving back seven days from now gives the default start date. If today were the 10th of
        // a month, the range would run from the 3rd to the 10th.
        startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DATE, -7);
        endCalendar = Calendar.getInstance();
        startDate = dateFormat.format(startCalendar.getTime());
        endDate=dateFormat.format(endCalendar.getTime());
        funBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(CM_SellOutListActivity.this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        txtTitle.setText("销售查询");
        startDataBtn.setText(startDate);
        endDataBtn.setText(endDate);
        // The from keys map by position onto the to ids, so SellDate fills txt_LastActiveDate and
        // Moblie fills txt_Mobile.
        adapter = new SimpleAdapter(this, dataList, R.layout.cm_selloutitem, new String[]{"SellDate", "MemberName", "Points", "Moblie"},
                new int[]{R.id.txt_LastActiveDate, R.id.txt_membername, R.id.txt_points, R.id.txt_Mobile});
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(itemClickListener);
        // The first load uses the default range and skips the start-before-end check that the
        // search button applies.
        loadSellOuts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listviewwithdate;
    }
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // The picker's month is zero-based, the same as Calendar.MONTH, so it is set without
            // adjustment. Only the button text changes here, and no new load starts until search
            // is tapped.
            startCalendar.set(Calendar.YEAR, year);
            startCalendar.set(Calendar.MONTH, month);
            startCalendar.set(Calendar.DAY_OF_MONTH, day);
            String s = dateFormat.format(startCalendar.getTime());
            startDataBtn.setText(s.toString());
        }
    };

    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            endCalendar.set(Calendar.YEAR, year);
            endCalendar.set(Calendar.MONTH, month);
            endCalendar.set(Calendar.DAY_OF_MONTH, day);
            String s = dateFormat.format(endCalendar.getTime());
            endDataBtn.setText(s.toString());
        }
    };

    @OnClick({R.id.ll_start, R.id.ll_end, R.id.searchBtn, R.id.navBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start:
                // The dialog opens on the calendar's current value, so reopening it shows the date
                // picked last.
                new DatePickerDialog(CM_SellOutListActivity.this, AlertDialog.THEME_HOLO_LIGHT,
                        startDateListener, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_end:
                new DatePickerDialog(CM_SellOutListActivity.this, AlertDialog.THEME_HOLO_LIGHT,
                        endDateListener, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.searchBtn:
                // The check compares the button texts. When the start date is after the end date,
                // a toast is shown and nothing loads; equal dates pass.
                if(!DateUtils.isNotAfter(startDataBtn.getText().toString(),endDataBtn.getText().toString())){
                    showToast("开始日期不能大于结束日期！");
                    return;
                }
                loadSellOuts();
                break;
            case R.id.navBack:
                finish();
                break;
        }
    }
    /**
     * Sends 1190, the user's client id, both date texts and the trimmed search text. Results
     * arrive later through showSellOutList, not as a return value.
     */
    private void loadSellOuts() {
        ((SellOutPresenter) presenter).loadSellOutList(1190, loginUser.getClientID(), startDataBtn.getText().toString(), endDataBtn.getText().toString(),    edtSearch.getText().toString().trim());
    }

    /**
     * Rebuilds the rows from the result. Each row's Points value is the sum of its items' points;
     * items worth 3 and 5 give "8", and a record with no items gives "0".
     */
    @Override
    public void showSellOutList(ArrayList<RMSellOut> sellout) {
        dataList.clear();
        this.sellOuts=sellout;
        for (int i = 0; i < sellout.size(); i++) {
            int points=0;
            for(RMSellOut.RMSellOutDetail detail:sellout.get(i).getItems())
            {
                points+=detail.getPoints();
            }
            Map<String, String> mp = new HashMap<>();
            mp.put("MemberName", sellout.get(i).getMemberName());
            mp.put("Moblie", sellout.get(i).getMemberMobile());
            // Keeps the first ten characters, which is the yyyy-MM-dd part of a longer timestamp.
            // A date string shorter than ten characters throws StringIndexOutOfBoundsException.
            mp.put("SellDate", sellout.get(i).getSellDate().substring(0,10));
            mp.put("Points",String.valueOf(points));
            dataList.add(mp);
        }
        // Notifies the adapter once, after the whole list is rebuilt.
        adapter.notifyDataSetChanged();
    }
    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            // The row position is used as an index into sellOuts, which holds only because
            // showSellOutList builds both lists in the same order.
            showDetailDialog(sellOuts.get(position));
        }
    };

    public void showDetailDialog(RMSellOut sellout)
    {
        final Dialog dialog=new Dialog(CM_SellOutListActivity.this);
        // This must run before the content view is set at the end of the method, because Android
        // rejects a window feature request after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view= LayoutInflater.from(CM_SellOutListActivity.this).inflate(R.layout.showdetail, null,false);
        TextView txtTitle=(TextView)view.findViewById(R.id.txtTitle);
        txtTitle.setText(sellout.getMemberName());
        ListView detailList=(ListView)view.findViewById(R.id.lv_detailList);
        List<Map<String, String>> productlist = new ArrayList<>();
        // A record with no items still opens the dialog, showing the member name above an empty
        // list.
        if(sellout.getItems().size()>0){
            for(RMSellOut.RMSellOutDetail product:sellout.getItems()){
                Map<String, String> mp = new HashMap<>();
                // An item with a null or empty product name shows a fixed invalid-code label
                // instead.
                mp.put("Product", TextUtils.isEmpty(product.getProductName())?"产品码无效":product.getProductName());
                // The points are cast to int, which drops any fraction, so the value is shown
                // without decimals.
                mp.put("Points", String.valueOf((int) product.getPoints()));
                // Every row gets the record-level classification name, so all items in one dialog
                // show the same value.
                mp.put("PointStateName",sellout.getSellClassifyName());
                productlist.add(mp);
            }
        }
        SimpleAdapter adapter = new SimpleAdapter(this, productlist, R.layout.cm_selloutdetailitem, new String[]{"Product", "Points", "PointStateName"},
                new int[]{R.id.txt_ProductName, R.id.txt_Points, R.id.txt_PointStateName});
        detailList.setAdapter(adapter);
        Button clsoeBtn=(Button)view.findViewById(R.id.bt_Close);
        clsoeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if(dialog!=null&&!dialog.isShowing()){
            dialog.getWindow().setContentView(view);
            dialog.show();
        }
    }
}
