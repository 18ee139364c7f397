/*
 * Shows a list of knowledge-base articles under a fixed heading. initViews builds the adapter over
 * the activity's own articles list, and initData asks KbQuestionPresenter to load questions and
 * attaches the adapter to the list view. showArticles replaces the list's contents in place and
 * notifies the adapter.
 */
package com.telvolia.ylmc.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.KBArticleAdapter;
import com.telvolia.ylmc.model.entity.KBArticle;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.KbQuestionPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.KBArticleListView;

import java.util.ArrayList;

public class HelperActivity extends BaseActivity implements KBArticleListView {
    /**
     * The adapter is built over this same list instance, so its contents must be changed in place,
     * never by reassigning the field.
     */
    private ArrayList<KBArticle> articles = new ArrayList<>();
    private KBArticleAdapter adapter;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected KbQuestionPresenter newPresenter() {
        return new KbQuestionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper;
    }

    @Override
    protected void initViews() {
        this.adapter = new KBArticleAdapter(this, R.layout.activity_helper_item, this.articles);
    }

    @Override
    protected void initData() {
        ((TextView) this.findViewById(R.id.txtTitle)).setText("常见操作问题");
        ((KbQuestionPresenter) presenter).loadQuestions();
        ((ListView) this.findViewById(R.id.lv_list)).setAdapter(this.adapter);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }


    @Override
    public void showArticles(ArrayList<KBArticle> articles) {
        // Clearing and refilling keeps the instance the adapter holds; notifyDataSetChanged then
        // redraws the rows.
        this.articles.clear();
        this.articles.addAll(articles);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.navBack)
    public void onClick() {
        onBackPressed();
    }
}
