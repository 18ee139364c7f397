/*
 * Requests knowledge-base questions and hands any reply to the view as an article list.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.ui.view.KBArticleListView;

import java.util.ArrayList;

public class KbQuestionPresenter extends BasePresenter<KBArticleListView>{
    public KbQuestionPresenter(KBArticleListView view){
        attachView(view);
    }

    public void loadQuestions(){
        showProgress(R.string.loading);
        RMIFServiceImpl.getInstance().KBQuestionJson( 1160, this);
    }
    @Override
    public void handleResponse(int transflowNo, Object data, String errorMessage, int tag) {
        // The transflow number is ignored, so every response is cast to ArrayList for
        // showArticles.
        hideProgress();
        getView().showArticles((ArrayList)data);
    }
}
