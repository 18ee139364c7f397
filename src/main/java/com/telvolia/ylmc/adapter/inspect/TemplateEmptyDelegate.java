package com.telvolia.ylmc.adapter.inspect;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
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
        viewHolder.setText(R.id.tv_question, Html.fromHtml((position + 1) + ". " +
                item.getItem().getName()
                + (TextUtils.isEmpty(item.getItem().getUnit()) ? "" : "(" + item.getItem().getUnit() + ")")
                + (item.getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")
                + (TextUtils.isEmpty(item.getItem().getSubTitle()) ? "" : "<br/> <font color=\"#8D8D8D\" ><small>" + item.getItem().getSubTitle() + "</small></font>")
        ));

        final LinearLayout layout = viewHolder.getView(R.id.ll_answer);
        EditText answerView = viewHolder.getView(R.id.et_answer);
        // The watcher of the item this view showed before is removed first, so setting the text
        // does not write it into that item.
        if (answerView.getTag() instanceof TextWatcher)
            answerView.removeTextChangedListener((TextWatcher) answerView.getTag());
        answerView.setMinHeight(ScreenUtils.dpToPx(item.getItem().getFillMode() == 2 ? 80.0F : 40.0F));
        answerView.setText(item.getFillName());
        updateBackground(item, layout);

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
                updateBackground(item, layout);
            }
        };
        answerView.addTextChangedListener(watcher);
        answerView.setTag(watcher);
    }

    /**
     * A must-fill item without an answer gets the red stroke, otherwise the normal frame.
     */
    private void updateBackground(InspectTemplate_Item item, LinearLayout layout) {
        layout.setBackgroundResource(item.getFillName().length() == 0 && item.getIsMustFill() == 1
                ? R.drawable.shape_fillet_stroke_red
                : R.drawable.bg_ll_frame);
    }
}
