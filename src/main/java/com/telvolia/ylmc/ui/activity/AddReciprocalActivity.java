/*
 * Screen for adding a reciprocal visit for the customer stored in preferences under "CU".
 * initViews sets a canceled result and reads that customer; initData depends on it, so initViews
 * must run first. initData closes the screen when no customer is stored. Otherwise it shows the
 * customer's name and mobile and asks the presenter to load service classifications, which arrive
 * through setDicItems. The user picks a date and a topic, then the confirm button sends the
 * customer id, the date text, classifyId and the typed topic to addVisit. onSubmitSuccess then
 * reports RESULT_OK and closes the screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.VisitAddPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.DicDataView;

import java.util.ArrayList;
import java.util.Calendar;

public class AddReciprocalActivity extends BaseActivity implements DicDataView {
    @BindView(R.id.preCompleteDate)
    TextView preCompleteDate;
    @BindView(R.id.classify)
    TextView tv_classify;
    @BindView(R.id.topic)
    EditText topic;

    /**
     * Stays null until setDicItems runs, and the classify click does nothing while it is null.
     */
    private ArrayList<DicDataItem> dicItems;
    /**
     * Stays 0 until a topic is picked, so a submit without a pick passes 0 to addVisit.
     */
    private int classifyId;
    private Customer customer;
    /**
     * Holds the last picked date and also seeds the picker, so reopening the dialog starts at the
     * previous pick.
     */
    private Calendar calendar;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built through newPresenter, which a subclass can override.
        return newPresenter();
    }

    /**
     * The return type keeps the casts to VisitAddPresenter in initData and onClick valid for any
     * override.
     */
    protected VisitAddPresenter newPresenter() {
        return new VisitAddPresenter(this);
    }

    @Override
    protected void initViews() {
        // Set up front so leaving by any path other than a successful submit reports
        // RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        customer = (Customer) preferences.get("CU");
        calendar = Calendar.getInstance();
    }

    @Override
    protected void initData() {
        // The return stops the lines below from calling getRealName and getMobile on a null
        // customer.
        if (customer == null) {
            onBackPressed();
            return;
        }
        ((TextView) findViewById(R.id.txtTitle)).setText("新增预约回访");
        ((Button) findViewById(R.id.funBtn)).setText("确定");
        ((TextView) findViewById(R.id.memberName)).setText(customer.getRealName());
        ((TextView) findViewById(R.id.memberMobil)).setText(customer.getMobile());
        ((VisitAddPresenter) presenter).loadServiceClassify();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("新增预约成功!");
        // RESULT_OK and the true flag under "Re" are both set before finish, so they are in place
        // when the screen closes.
        setResult(RESULT_OK);
        preferences.put("Re", true);

        finish();
    }

    @Override
    public void setDicItems(ArrayList<DicDataItem> items) {
        // The selector dialog reads this list by position when an item is chosen, so replacing it
        // changes what a later pick resolves to.
        dicItems = items;
    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.ll_date, R.id.ll_classify})
    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.ll_date:   //预约日期
                // Calendar and DatePicker both count months from zero, so values pass through
                // unchanged; picking 5 March arrives as month 2 and is stored as MONTH 2.
                new DatePickerDialog(AddReciprocalActivity.this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        // addVisit sends this text, not the calendar, so the date stays at the
                        // layout's initial text until one is picked.
                        preCompleteDate.setText(DateUtils.format(calendar, DateUtils.DATE_PATTERN));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                ).show();
                break;
            case R.id.ll_classify: //回访主题
                if (dicItems != null) {
                    new SelectorDialog<DicDataItem>(this, R.color.blue,
                            "请选择回访主题",
                            "Name",
                            dicItems,
                            new SelectorDialog.OnItemSelectListener() {
                                @Override
                                public void onItemSelect(int position) {
                                    tv_classify.setText(dicItems.get(position).getName());
                                    // Position indexes dicItems directly; the name is shown and
                                    // the ID is kept for the submit.
                                    classifyId = dicItems.get(position).getID();
                                }
                            }).show();
                }
                break;
            // Current values are passed as they stand, including an unpicked date, an empty topic
            // or classifyId 0.
            case R.id.funBtn:    //确定预约
                ((VisitAddPresenter) presenter).addVisit(customer.getID(), preCompleteDate.getText().toString(),classifyId, topic.getText().toString());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_reciprocal;
    }
}
