package com.telvolia.ylmc.adapter.inspect;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telvolia.mcsappframework.adapter.recycler.base.ItemViewDelegate;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerViewHolder;
import com.telvolia.mcsappframework.utils.ScreenUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;

/**
 * Renders every template item the other delegates leave (registered last): a fill-in-the-blank
 * answer typed into a text field, several lines high for fill mode 2. The typed text is the
 * item's fill name and fill value alike.
 */
public class TemplateEmptyDelegate implements ItemViewDelegate<InspectTemplate_Item> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vst_inspecttemplate_list_edit;
    }

    @Override
    public boolean isForViewType(InspectTemplate_Item item, int position) {
        return true;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, final InspectTemplate_Item item, int position) {
        TemplateRows.bindQuestion(viewHolder, item, position);

        final LinearLayout layout = viewHolder.getView(R.id.ll_answer);
        EditText answerView = viewHolder.getView(R.id.et_answer);
        // The watcher of the item this view showed before is removed first, so setting the text
        // does not write it into that item.
        if (answerView.getTag() instanceof TextWatcher)
            answerView.removeTextChangedListener((TextWatcher) answerView.getTag());
        answerView.setMinHeight(ScreenUtils.dpToPx(item.getItem().getFillMode() == 2 ? 80.0F : 40.0F));
        answerView.setText(item.getFillName());
        layout.setBackgroundResource(TemplateRows.frame(item));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setFillName(s.toString());
                item.setFillValue(s.toString());
                layout.setBackgroundResource(TemplateRows.frame(item));
            }
        };
        answerView.addTextChangedListener(watcher);
        answerView.setTag(watcher);
    }
}
