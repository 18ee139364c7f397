/*
 * Lets the logged-in user pick a store (client) and log in again under it. The list comes from the
 * intent extra "ClientInfos" or, when that is absent, from the presenter, which answers through
 * showClients. The adapter's selection callback keeps clientId in step with the tapped row.
 * Pressing confirm sends clientId and the saved auth key to the presenter, whose answer arrives at
 * onLoginSuccess or onLoginFailed.
 */
package com.telvolia.ylmc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.ClientSelectAdapter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.LoginPresenter2;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.ui.view.LoginView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ClientListActivity extends BaseActivity implements LoginView{

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.lv_List)
    ListView lvList;
    @BindView(R.id.btn_Sure)
    Button btnSure;
    private ClientSelectAdapter adapter;
    private LoginUser loginUser;
    /**
     * Currently selected client, which starts as the logged-in user's own client ID. A value of 0
     * means nothing is selected and blocks the confirm button.
     */
    private int clientId;
    private List<ClientInfo> clientList;
    private String currentAuthKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LoginPresenter2 newPresenter() {
        return new LoginPresenter2(this);
    }

    @Override
    protected void initViews() {
        loginUser = (LoginUser) AppCache.getInstance().get("ui");
        currentAuthKey = (String)preferences.get("AuthKey");
        clientList = (List<ClientInfo>) getIntent().getSerializableExtra("ClientInfos");
        clientId = loginUser.getClientID();
        // Without a passed list, the screen starts empty and asks the presenter; its reply
        // replaces the list through showClients.
        if (clientList == null) {
            clientList = new ArrayList<>();
            ((LoginPresenter2) presenter).loadDownStreamClients();
        }
        // The callback records the tapped row's ID and pushes it back to the adapter so the
        // highlight follows the tap; it returns null as its result.
        adapter = new ClientSelectAdapter(this, R.layout.item_client, clientList, ( clientId)->{
            this.clientId = clientId;
            adapter.setSelectedId(this.clientId);
            return null;
        });
        // Pre-selects the user's current client so the existing store shows as chosen.
        adapter.setSelectedId(clientId);
    }

    @Override
    protected void initData() {
        txtTitle.setText("请选择门店");
        lvList.setAdapter(adapter);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @OnClick({ R.id.btn_Sure, R.id.funBtn,  R.id.navBack})
    public void onViewClicked(View view) {
        this.debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                this.onBackPressed();
                break;
            case R.id.funBtn:
                break;
            case R.id.btn_Sure:
                    // 0 is the "nothing chosen" value, set initially or when showClients receives
                    // no clients.
                    if(clientId==0)
                    {
                        showToast("请先选择门店");
                        return;
                    }
                ((LoginPresenter2) presenter).login(clientId,currentAuthKey);
                break;
        }
    }
    @Override
    public void onLoginSuccess(LoginUser user) {
        // The new user is saved under "ui", then the activities registered as MainTabActivity,
        // LoginActivity and MoreActivity are asked to finish before a new MainTabActivity starts.
        preferences.put("ui",user);
        ActivityStack.getInstance().finishActivity("MainTabActivity");
        ActivityStack.getInstance().finishActivity("LoginActivity");
        ActivityStack.getInstance().finishActivity("MoreActivity");
        startPage(MainTabActivity.class);
    }

    @Override
    public void onLoginFailed() {
        showToast("登录失败");
    }

    @Override
    public void showClients(List<ClientInfo> clients) {
        // A null reply is treated as empty. The previous selection is kept only when at least one
        // client comes back. For example, a reply with 0 clients resets clientId to 0, so confirm
        // asks for a choice again.
        clientList=clients;
        if(clientList==null) clientList=new ArrayList<>();
        clientId = clientList.size()>0?clientId:0;
        adapter.setSelectedId(clientId);
        adapter.setData(clientList);
    }

}
