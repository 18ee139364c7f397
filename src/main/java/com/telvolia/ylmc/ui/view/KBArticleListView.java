/*
 * Adds to BaseView one method that receives a list of articles.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.KBArticle;

import java.util.ArrayList;

public interface KBArticleListView extends BaseView {

    void showArticles(ArrayList<KBArticle> articles);
}
