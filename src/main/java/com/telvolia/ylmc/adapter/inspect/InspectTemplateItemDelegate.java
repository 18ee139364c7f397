/*
 * Renders one inspection-template question whose fill mode is 6 or 7 and lets the user answer it
 * in place: mode 6 opens a single-choice popup over the item's options, and mode 7 opens a date
 * picker checked against the item's minimum and maximum values. convert shows a group header only
 * where the group changes, builds the numbered question text as HTML, and wires a click listener
 * on the answer area. Each accepted answer is written back into the item's fill name and fill
 * value, and updateBackground then re-evaluates the required-but-empty frame. The shared calendar
 * keeps the last picked date, which seeds the next picker opened from any row.
 */
package com.telvolia.ylmc.adapter.inspect;

import android.app.DatePickerDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerViewHolder;
import com.telvolia.mcsappframework.adapter.recycler.base.ItemViewDelegate;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.mcsappframework.utils.ScreenUtils;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.component.SingleChoicePopupWindow;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;

import java.util.ArrayList;
import java.util.Calendar;

public class InspectTemplateItemDelegate implements ItemViewDelegate<InspectTemplate_Item> {
    /**
     * Same list the adapter renders; convert reads the entry at position - 1 to decide on a group
     * header, so it must be indexed like the adapter's positions.
     */
    private ArrayList<InspectTemplate_Item> items;
    /**
     * Shared by all rows: each date pick sets it, and the next picker opens on that date, starting
     * from the construction time.
     */
    private Calendar calendar;


    public InspectTemplateItemDelegate(ArrayList<InspectTemplate_Item> inspectTemplate_items) {
        this.items = inspectTemplate_items;
        calendar = Calendar.getInstance();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vst_inspecttemplate_list_text;
    }

    @Override
    public boolean isForViewType(InspectTemplate_Item item, int position) {
        // Claims only fill modes 6 and 7; rows with other modes must be handled by other delegates
        // in the same adapter.
        return item.getItem().getFillMode() == 6 || item.getItem().getFillMode() == 7;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, InspectTemplate_Item item, int position) {
        TextView itemGroup = viewHolder.getView(R.id.tv_group);
        // Header rule: the first row shows its group if it has one, and later rows show it only
        // when it is non-empty and differs from the previous item's group. For example, groups A,
        // A, B show headers on rows 0 and 2, and the v_group divider follows the header's
        // visibility.
        if (position == 0) {
            if (!TextUtils.isEmpty(item.getItemGroup())) {
                itemGroup.setVisibility(View.VISIBLE);
                viewHolder.setVisible(R.id.v_group, true);
                itemGroup.setText(item.getItemGroup());
            } else {
                itemGroup.setVisibility(View.GONE);
                viewHolder.setVisible(R.id.v_group, false);
            }
        } else
            //第二条以后
            if (TextUtils.isEmpty(item.getItemGroup()) || item.getItemGroup().equals(items.get(position - 1).getItemGroup())) {
                itemGroup.setVisibility(View.GONE);
                viewHolder.setVisible(R.id.v_group, false);
            } else {
                itemGroup.setVisibility(View.VISIBLE);
                viewHolder.setVisible(R.id.v_group, true);
                itemGroup.setText(item.getItemGroup());
            }

        // Question text is HTML: a 1-based number, the name, the unit in parentheses when present,
        // a red asterisk when must-fill is 1, and a grey small subtitle on a new line when
        // present. Row 0 starts with "1. ".
        viewHolder.setText(R.id.tv_question, Html.fromHtml((position + 1) + ". " +
                item.getItem().getName()
                + (TextUtils.isEmpty(item.getItem().getUnit()) ? "" : "(" + item.getItem().getUnit() + ")")
                + (item.getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")
                + (TextUtils.isEmpty(item.getItem().getSubTitle()) ? "" : "<br/> <font color=\"#8D8D8D\" ><small>" + item.getItem().getSubTitle() + "</small></font>")
        ));

        // The iv_data icon appears only for date items.
        viewHolder.getView(R.id.iv_data).setVisibility(item.getItem().getFillMode() == 7 ? View.VISIBLE : View.GONE);

        final TextView answerView = viewHolder.getView(R.id.tv_answer);
        final LinearLayout layout = viewHolder.getView(R.id.ll_answer);
        // Runs on every bind so that a recycled view gets the frame matching this item's current
        // answer.
        updateBackground(item,layout);

        // Shows the stored fill name, so a reused view redisplays the saved choice.
        answerView.setText(item.getFillName());
        answerView.setMinHeight(ScreenUtils.dpToPx(item.getItem().getFillMode() == 2 ? 80.0F : 40.0F));

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode is read from the item at click time; any mode other than 6 or 7 makes the
                // click do nothing.
                switch (item.getItem().getFillMode()) {
                    case 6: //下拉单选
                        //单选弹出菜单
                        final SingleChoicePopupWindow singlePopuWidow = new SingleChoicePopupWindow<>(viewHolder.getConvertView().getContext(), item.getItem().getOptions(), "Name",
                                new SingleChoicePopupWindow.OnItemSelectListener() {
                                    @Override
                                    public void onItemSelect(int position) {
                                        // The chosen option's name is stored as both display name
                                        // and value; position here is the option index, not the
                                        // row.
                                        answerView.setText(item.getItem().getOptions().get(position).getName());
                                        item.setFillName(item.getItem().getOptions().get(position).getName());
                                        item.setFillValue(item.getItem().getOptions().get(position).getName());
                                        updateBackground(item,layout);
                                    }
                                });
                        // Anchored to the answer view with bottom and center-horizontal gravity.
                        singlePopuWidow.showAtLocation(answerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 1);
                        break;
                    case 7://日期
                        // The picker's initial date comes from the shared calendar, which holds
                        // the last date picked in any row or the construction time.
                        DatePickerDialog picker = new DatePickerDialog(viewHolder.getConvertView().getContext(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                // The picker's month is zero-based like Calendar's, so it passes
                                // straight through. The calendar is set before validation, so even
                                // a rejected date becomes the next picker's starting date.
                                calendar.set(year, month, dayOfMonth);
                                String date = DateUtils.format(calendar, DateUtils.PATTERN_DATE);
                                // Both bounds are optional, and an empty min or max skips its
                                // check. Each bound is reformatted to the date pattern before
                                // comparison, and a failed check shows that bound in a message and
                                // returns before the answer is stored.
                                if (!TextUtils.isEmpty(item.getItem().getMinValue())) {
                                    if (!DateUtils.isNotAfter(DateUtils.reformat(item.getItem().getMinValue(), DateUtils.PATTERN_DATE), date, DateUtils.PATTERN_DATE)) {
                                        DialogUtils.showMessage("最小日期为：" + DateUtils.reformat(item.getItem().getMinValue(), DateUtils.PATTERN_DATE));
                                        return;
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getItem().getMaxValue())) {
                                    if (!DateUtils.isNotAfter(date, DateUtils.reformat(item.getItem().getMaxValue(), DateUtils.PATTERN_DATE), DateUtils.PATTERN_DATE)) {
                                        DialogUtils.showMessage("最大日期为：" + DateUtils.reformat(item.getItem().getMaxValue(), DateUtils.PATTERN_DATE));
                                        return;
                                    }
                                }
                                // Only a date that passed both checks reaches here; it is stored
                                // as both fill name and value in the date pattern.
                                answerView.setText(date);
                                item.setFillName(date);
                                item.setFillValue(date);
                                updateBackground(item,layout);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        picker.show();
                        break;
                }
            }
        });
    }

    private void updateBackground(InspectTemplate_Item item, LinearLayout layout) {
        // The red frame appears only when the answer is empty and the item is must-fill (1);
        // otherwise the normal frame is used. The fill name must be non-null, because length() is
        // called on it.
        layout.setBackgroundResource(item.getFillName().length() == 0 && item.getIsMustFill() == 1
                        ? R.drawable.shape_fillet_stroke_red
                        : R.drawable.bg_ll_frame
                );
    }
}
