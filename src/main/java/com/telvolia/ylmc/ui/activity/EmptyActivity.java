/*
 * Shows a placeholder screen: the title bar holds the app name and a message view shows the
 * launching intent's "message" extra. Its only action is the back button. It returns no presenter,
 * so the base activity's hooks only fill views and color the status bar.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;

public class EmptyActivity extends BaseActivity {
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Reads the extra once at setup. When it is absent or empty, the message view keeps the text
     * from its layout.
     */
    @Override
    protected void initViews() {
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.app_name));
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @OnClick({R.id.tv_message,R.id.navBack})
    public void onViewClicked(View view) {
        // Clicks on the message view also arrive here but match no case, so only the back button
        // has an effect.
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
        }
    }

}
