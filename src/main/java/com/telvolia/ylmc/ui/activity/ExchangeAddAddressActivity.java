/*
 * Collects a delivery address for a points exchange, either for a new order built from the cached
 * cart or to change an existing order passed as the "order" extra. initViews reads the intent and
 * cached customer and totals the cart. initData fills the form from the order or the customer, and
 * for a new exchange asks for the last order address, which returns through fillAddress. The user
 * picks a city in a tree picker and requests an SMS code, shown as a countdown on a Chronometer,
 * then commits. The code check calls back onVerifyCodeChecked, which submits, and onSubmitSuccess
 * settles points and opens the order list. cityId, cityArray and the cart totals are shared by
 * these callbacks.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.utils.ValidateUtils;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.mcsappframework.treeselect.TreeSelectorBuilder;
import com.telvolia.mcsappframework.treeselect.TreeSelectorPopup;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.OfficialCityDao;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylmc.model.entity.OfficialCity;
import com.telvolia.ylmc.model.entity.ShopCard;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.ExchangeAddressPresenter;
import com.telvolia.ylmc.presenter.OfficialCityPresenter;
import com.telvolia.ylmc.presenter.ShopCartPresenter;
import com.telvolia.ylmc.presenter.VerifyCodePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ProgressView;
import com.telvolia.ylmc.ui.view.ReportView;

import java.util.ArrayList;

public class ExchangeAddAddressActivity extends BaseActivity implements ProgressView, ReportView {

    @BindView(R.id.provinceSpiner)
    Button provinceSpiner;

    @BindView(R.id.detailAddress)
    EditText detailAddress;

    @BindView(R.id.phoneNum)
    EditText phoneNum;

    @BindView(R.id.deliveryPerson)
    EditText deliveryPerson;

    @BindView(R.id.remark)
    EditText remark;

    @BindView(R.id.registerMobile)
    TextView registerMobile;

    @BindView(R.id.checkCodeET)
    EditText checkCodeET;

    @BindView(R.id.verifyCodeBtn)
    Chronometer verifyCodeBtn;
    @BindView(R.id.btn_getvoicecode)
    Button btnGetvoicecode;

    @BindView(R.id.commitExchangeBtn)
    Button commitExchangeBtn;

    private VerifyCodePresenter verifyCodePresenter;
    private ShopCartPresenter shopCartPresenter;
    private ExchangeAddressPresenter addressPresenter;
    private OfficialCityPresenter cityPresenter;
    /**
     * Ticks left before another code may be requested. It is reset to 30 in onVerifyCodeSent and
     * lowered by one per chronometer tick.
     */
    private int countdown=30;
    private Customer customer;
    /**
     * Id of the chosen city. validateAddress rejects it when it still has children or is 0 or
     * less.
     */
    private int cityId=0;
    /**
     * Null for a new exchange from the cart. When an order is set, the screen edits that order's
     * address, which changes the titles, the code request and the submission.
     */
    private ExchangeOrder exchangeOrder;
    /**
     * Filled from the cart in initViews. The builders hold each gift id and quantity followed by a
     * comma: items 5 x2 and 8 x1 give "5,8," and "2,1,".
     */
    private double totalPoints;
    private StringBuilder giftIds=new StringBuilder();
    private StringBuilder buyNumbers=new StringBuilder();
    private ArrayList<OfficialCity> cities=new ArrayList<>();
    /**
     * City path used to preselect the picker. While it is empty, a click on the city button
     * fetches it before the picker opens.
     */
    private SparseArray<OfficialCity> cityArray = new SparseArray<>();
    private int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_add_address;
    }

    @Override
    protected BasePresenter createPresenter() {
        shopCartPresenter = new ShopCartPresenter(this);
        verifyCodePresenter = new VerifyCodePresenter(this);
        addressPresenter = new ExchangeAddressPresenter(this);
        cityPresenter = new OfficialCityPresenter();
        return null;
    }

    @Override
    protected void initViews() {
        exchangeOrder = (ExchangeOrder) getIntent().getSerializableExtra("order");
        flag=getIntent().getIntExtra("flag",0);
        // The customer comes from the base class's preferences cache under "CU". If it is null,
        // initData closes the screen.
        customer = (Customer)preferences.get("CU");
        // Cart totals matter only for a new exchange. When editing, totalPoints stays 0 and the
        // builders stay empty.
        if(exchangeOrder==null && customer!=null){
            shopCartPresenter.loadShopCards(customer.getID(), new ValueCallback2<Void, ArrayList<ShopCard>>() {
                @Override
                public Void call(ArrayList<ShopCard> data) {
                    for(ShopCard shopCard: data){
                        // Adds point price times quantity: a gift worth 100 points bought 3 times
                        // adds 300.
                        totalPoints+=shopCard.getGiftPoint() * shopCard.getBuyNumber();
                        giftIds.append(shopCard.getGiftID()+",");
                        buyNumbers.append(shopCard.getBuyNumber()+",");
                    }
                    return null;
                }
            });

        }


    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        // With no cached customer nothing can be filled or submitted, so the screen leaves at
        // once.
        if(customer==null){
            onBackPressed();
            return;
        }
        ((TextView)findViewById(R.id.txtTitle)).setText(exchangeOrder==null?"确认订单":"修改信息");
        commitExchangeBtn.setText(exchangeOrder==null?"确认兑换":"确认修改");
        verifyCodeBtn.setText("发送验证码");
        if(exchangeOrder!=null){
            detailAddress.setText(exchangeOrder.getAddress());
            // A stored number starting with 0 is shown without that digit, and otherwise as
            // stored.
            phoneNum.setText(exchangeOrder.getMobile().startsWith("0")?exchangeOrder.getMobile().substring(1):exchangeOrder.getMobile());
            deliveryPerson.setText(exchangeOrder.getConsignee());
            remark.setText(exchangeOrder.getAcceptRemark());
            // The order already carries its city name, so no city lookup is needed in edit mode.
            cityId=exchangeOrder.getOfficialCity();
            provinceSpiner.setText(exchangeOrder.getOfficialCityName());
        }else {
            cityId=customer.getOfficailCity();
            detailAddress.setText(customer.getAddress());
            phoneNum.setText(customer.getMobile().startsWith("0")?customer.getMobile().substring(1):customer.getMobile());
            deliveryPerson.setText(customer.getRealName());
            registerMobile.setText(customer.getMobile());
            // The presenter answers through fillAddress, which may replace these defaults and then
            // loads the city names.
            addressPresenter.loadLastOrderAddress(customer.getID());
        }

        setupCountdownTick();

    }

    /**
     * The chronometer starts in onVerifyCodeSent and each tick lowers countdown and shows it.
     * After 30 ticks it reads 0, and the next tick stops it and re-enables it for another request.
     */
    private void setupCountdownTick() {
        verifyCodeBtn.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if(countdown<=0){
                    verifyCodeBtn.stop();
                    verifyCodeBtn.setText("再次获取");
                    verifyCodeBtn.setEnabled(true);
                }else {
                    // Only the first tick after a send sees 30, so the voice-code button appears
                    // then as an alternative.
                    if(countdown==30){
                        btnGetvoicecode.setVisibility(View.VISIBLE);
                    }
                    countdown--;
                    verifyCodeBtn.setText("已发送("+countdown+")");
                }
            }
        });
    }

    /**
     * Fetches the city path for cityid and shows the names, joined with no separator, on the city
     * button. The result replaces cityArray, so a later picker opens with that path selected.
     */
    private void loadCities(int cityid){
        cityPresenter.fetchCityList(cityid, new ValueCallback2<Void, SparseArray<OfficialCity>>() {
            @Override
            public Void call(SparseArray<OfficialCity> officialCities) {
                cityArray=officialCities;
                StringBuilder text=new StringBuilder();
                for(int i=0;i<cityArray.size();i++){
                    text.append(cityArray.valueAt(i).getName());
                }
                if(text.length()==0)text.append("");
                provinceSpiner.setText(text.toString());
                return null;
            }
        });
    }

    @OnClick({R.id.provinceSpiner,R.id.verifyCodeBtn,R.id.navBack,R.id.btn_getvoicecode,
            R.id.commitExchangeBtn,R.id.funBtn})
    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.provinceSpiner:
                // A known city with no loaded path is fetched first so the picker can preselect
                // it. Otherwise the picker opens with whatever cityArray holds, possibly nothing.
                if (cityId > 0 && cityArray.size()==0) {
                    cityPresenter.fetchCityList(cityId, new ValueCallback2<Void, SparseArray<OfficialCity>>() {
                        @Override
                        public Void call(SparseArray<OfficialCity> officialCities) {
                            cityArray=officialCities;
                            showCityPicker();
                            return null;
                        }
                    });
                }else {
                    showCityPicker();
                }
                break;
            case R.id.btn_getvoicecode:
                // The voice code goes to the registered mobile, not to the typed delivery number.
                verifyCodePresenter.sendVoiceVerifyCode(customer.getMobile());
                break;
            case R.id.verifyCodeBtn:
                // The address must pass before any code is sent. A new exchange sends request type
                // 13 with the formatted point total, and an address change sends type 14 without
                // it.
                if (!validateAddress()) {
                    return;
                }
                if(exchangeOrder==null) {
                    // Double.compare below 0 means the balance cannot cover the cart: a balance of
                    // 250 against 300 stops here.
                    if (Double.compare(customer.getdCurrentPoints(), totalPoints) < 0) {
                        showToast("您的积分余额不足!");
                        return;
                    }
                    verifyCodePresenter.sendVerifyCodeWithParam(13,customer.getMobile(),
                            CharsetUtils.format(totalPoints));
                }else verifyCodePresenter.sendVerifyCode(14,customer.getMobile());
                break;
            case R.id.commitExchangeBtn:
                // Validation here only gates code checking. Submission happens afterwards, in
                // onVerifyCodeChecked, and a new exchange needs gifts from the loaded cart.
                if (exchangeOrder==null && giftIds.length()==0) {
                    showToast("请选择兑换产品");
                    return;
                }
                // The && means the code field is checked only after the address passes, so at most
                // one dialog shows.
                if (validateAddress()&&validateVerifyCode()) {
                    verifyCodePresenter.verifyCode(customer.getMobile(), checkCodeET.getText().toString());
                }
                break;
            case R.id.navBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Opens the tree selector at root id 1 and requires a last-level choice. On selection it
     * stores the chosen items, shows their path and takes the last id as cityId.
     */
    private void showCityPicker() {
        OfficialCity rootItem=new OfficialCity();
        rootItem.setID(1);
        TreeSelectorPopup popup = new TreeSelectorBuilder<OfficialCity>(this)
                .setRequireLastLevel(true)
                .setRootItem(rootItem)
                .setSelectedItems(cityArray)
                .setCallback(new TreeSelectorPopup.SelectCallback<OfficialCity>() {
                    @Override
                    public void onSelected(SparseArray<OfficialCity> items, String path, int lastId) {
                        cityArray = items;
                        provinceSpiner.setText(path);
                        cityId = lastId;
                    }
                }).build();
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 1);
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own dialog. The city
     * must have no children and be positive, and the detail address must be non-empty and must not
     * end in one of the listed vague location words. The phone must be present and valid, and the
     * consignee must be present and a valid name.
     */
    private boolean validateAddress(){
        //验证最后一级
        if (new OfficialCityDao().hasChildren(cityId)) {
            new ConfirmDialog(this, "提示", "请将【收货地址】精确到最后一层级").show();
            return false;
        }
        // This comes after the children lookup, so for cityId 0 this dialog appears only if that
        // lookup reports no children for 0.
        if (cityId <= 0) {
            new ConfirmDialog(this, "提示", "请输入收货城市！").show();
            return false;
        }
        String address = detailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            new ConfirmDialog(this, "提示", "请输入收货详细地址！").show();
            return false;
        } else if (address.endsWith("旁边") || address.endsWith("对面") || address.endsWith("隔壁") || address.endsWith("附近") || address.endsWith("路口")) {
            new ConfirmDialog(this, "提示", "需填写地址不能以旁边、对面、隔壁、附近、路口等模糊地址结尾！").show();
            return false;
        }
        if(TextUtils.isEmpty(phoneNum.getText().toString().trim())){
            new ConfirmDialog(this, "提示", "请输入收货人联系方式！").show();
            return false;
        }
        if(!ValidateUtils.isPhoneNumber(phoneNum.getText().toString().trim())){
            new ConfirmDialog(this, "提示", "请输入正确的手机号码！").show();
            return false;
        }
        if(TextUtils.isEmpty(deliveryPerson.getText().toString().trim())){
            new ConfirmDialog(this, "提示", "请输入收货人姓名！").show();
            return false;
        }
        if(!ValidateUtils.isValidName(deliveryPerson.getText().toString().trim())){
            new ConfirmDialog(this, "提示", "收货人格式不正确，不能为符号、数字、空格！").show();
            return false;
        }
        return true;
    }
    
    private boolean validateVerifyCode(){
        if(TextUtils.isEmpty(checkCodeET.getText().toString().trim())){
            new ConfirmDialog(this,"提示","请先输入验证码!").show();
            return false;
        }
        return true;
    }
    
    @Override
    public void onVerifyCodeSent() {
        verifyCodeBtn.setEnabled(false);
        countdown=30;
        verifyCodeBtn.start();
    }

    @Override
    public void onVerifyCodeChecked() {
        if(exchangeOrder==null)
            addressPresenter.applyExchangeOrder(customer.getID(),cityId,deliveryPerson.getText().toString(),
                    detailAddress.getText().toString(),phoneNum.getText().toString(),remark.getText().toString(),
                    giftIds.substring(0,giftIds.length()-1),buyNumbers.substring(0,buyNumbers.length()-1),1);
        else addressPresenter.changeAddress(exchangeOrder.getOrderID(),cityId,deliveryPerson.getText().toString(),
                detailAddress.getText().toString(),phoneNum.getText().toString(),remark.getText().toString());
    }

    @Override
    public void fillAddress(int officialCity, String address,String mobile, String consignee) {
        if(officialCity>0){
            cityId=officialCity;
            detailAddress.setText(address);
            phoneNum.setText(mobile.startsWith("0")?mobile.substring(1):mobile);
            deliveryPerson.setText(consignee);
        }
        if(cityId>0)
            loadCities(cityId);
    }

    @Override
    public void onSubmitSuccess() {
        ActivityStack.getInstance().finishActivity("ExchangeDirAcivity");
        ActivityStack.getInstance().finishActivity("ExchangeShopCartActivity");
        if(exchangeOrder==null){
            customer.setCurrentPoints(customer.getdCurrentPoints()-totalPoints);
            preferences.put("CU",customer);
            shopCartPresenter.removeGift(customer.getID());
        }
        startPageAndTrack(ExchangeOrderListActivity.class);
    }

    @Override
    protected void onDestroy() {
        shopCartPresenter.detachView();
        verifyCodePresenter.detachView();
        addressPresenter.detachView();
        cityPresenter.release();
        super.onDestroy();
    }
}
