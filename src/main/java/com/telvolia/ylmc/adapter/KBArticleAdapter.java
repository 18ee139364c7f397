/*
 * Shows knowledge-base articles as expandable rows. A collapsed row shows the title and the first
 * 20 characters of the content as plain text, and tapping ll_show swaps that summary for the
 * expandable section. The article HTML is first rewritten so that image sources point at the
 * server. It is then both rendered to Spanned text and loaded into a WebView.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telvolia.mcsappframework.adapter.list.BaseListAdapter;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.AppConfig;
import com.telvolia.ylmc.model.entity.KBArticle;

import java.util.List;

public class KBArticleAdapter extends BaseListAdapter<KBArticle> {

    public KBArticleAdapter(Context context, int layoutId, List<KBArticle> datas) {
        super(context, layoutId, datas);
    }


    @Override

    protected void convert(final ViewHolder viewHolder, KBArticle kbArticle, int position) {
        viewHolder.setText(R.id.tv_title, kbArticle.getTitle());
        // Only img tags written exactly with an empty alt followed by src are rewritten. For
        // example, src="x.png" becomes the server URL followed by x.png.
        String html = kbArticle.getContent().replace("<img alt=\"\" src=\"", "<img alt=\"\" src=\"" + AppConfig.getServerUrl());
        Spanned spanned = Html.fromHtml(html);
        // A 35-character text shows its first 20 characters plus "...", and 20 or fewer are shown
        // whole. Joining with "..." builds a plain String, so the short form loses its spans.
        viewHolder.setText(R.id.tv_solve, spanned.length() > 20
                ? spanned.subSequence(0, 20) + "..."
                : spanned);
        WebView webView = viewHolder.getView(R.id.webView);
        // The WebView is reconfigured on every bind, including for recycled rows.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);

        //支持手势调整大小
        webView.getSettings().setSupportZoom(true);

        //背景
        webView.setBackgroundColor(0);

        // The base URL is null, so images load only because of the absolute prefix added above.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);


        viewHolder.setText(R.id.tv_detail, spanned);
        // Every bind resets the row to collapsed, so a recycled row never stays expanded.
        viewHolder.setVisible(R.id.expandable, false);
        viewHolder.setVisible(R.id.tv_solve, true);
        viewHolder.setOnClickListener(R.id.ll_show, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each view toggles from its own current visibility; since they start opposite,
                // they stay opposite.
                viewHolder.setVisible(R.id.expandable, viewHolder.getView(R.id.expandable).getVisibility() != View.VISIBLE);
                viewHolder.setVisible(R.id.tv_solve, viewHolder.getView(R.id.tv_solve).getVisibility() != View.VISIBLE);
            }
        });
    }


}
