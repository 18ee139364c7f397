/*
 * Runs a visit step in checklist form: it shows an inspection template's items, keeps one result
 * per second-dimension key in dim2KeyItems, and saves them through VisitWorkPresenter. initViews
 * reads the intent extras and template, initData builds the list and asks the presenter for the
 * work item, and onSuccess with cmd 1411 passes that item to bindVisitWorkItem. The template items
 * are one editing buffer shared by every key. saveCurrentResult writes the buffer into the
 * selected key's result, and bindSelectedResult loads a key's result back into it. A floating
 * header, llQuestion, shows the question of the first visible row.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.DicDataItemAdapter;
import com.telvolia.ylmc.adapter.InspectTemplateItemAdapter;
import com.telvolia.ylmc.cache.PictureDao;
import com.telvolia.ylmc.cache.SettingStore;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.InspectResult;
import com.telvolia.ylmc.model.entity.InspectResult_Detail;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.entity.VisitTemplateDetail;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.VisitWorkPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 拜访过程(检查表模式)
 */

public class Vst_InspectTemplateActivity extends BaseActivity implements ValueView {
    @BindView(R.id.bt_Save)
    Button btSave;

    @BindView(R.id.rv_list)
    RecyclerView rc;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.v_group)
    View vGroup;
    /**
     * Header height, refreshed on each scroll-state change and used for the push-up effect; it
     * stays 0 until the first state change.
     */
    private int llQuestionHeight;
    /**
     * Index of the first visible row; the header shows the question for this row.
     */
    private int currentPosition;//接近当前题目的位置
    private VisitTemplateDetail.ProcessBean.InspectTemplateBean inspectTemplate;
    private int templateId;
    private int processId;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lv_overview)
    ListView lvOverview;
    private ArrayList<DicDataItem> dim2KeyItems;

    /**
     * Index into dim2KeyItems of the key whose result is loaded into the template items; it starts
     * at 0.
     */
    private int selectedIndex;
    private String processCode;
    private String visitGuid;
    /**
     * True only when the visit found for visitGuid has ID 0; it shows the Save button and allows
     * pictures to be saved.
     */
    private boolean canEdit;
    private InspectTemplateItemAdapter itemAdapter;
    private VisitWorkItem visitWorkItem;
    /**
     * Item id recorded by the latest picture result; saveCurrentResult uses it as the inspectItem
     * of any picture details it adds.
     */
    private int lastPictureItemId = 0;//保存最后一次拍照的itemId


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The method is protected, so a subclass can override it to supply a different presenter.
     */
    protected VisitWorkPresenter newPresenter() {
        return new VisitWorkPresenter(this, this);
    }

    @Override
    protected void initViews() {
        processCode = getIntent().getStringExtra("Code");
        visitGuid = getIntent().getStringExtra("VISITGUID");
        if(visitGuid==null) visitGuid = "00000000-0000-0000-0000-000000000000";
        canEdit = SettingStore.getInstance().findVisit(SettingStore.getDefaultKey(), visitGuid).getID() == 0;
        templateId = getIntent().getIntExtra("Template", 0);
        processId = getIntent().getIntExtra("Process", 0);
        //处理当前模板
        inspectTemplate = (VisitTemplateDetail.ProcessBean.InspectTemplateBean) getIntent().getSerializableExtra("InspectTemplate");
        // Without a template, the method shows the message and calls trackPage, then returns
        // before dim2KeyItems is set.
        if (inspectTemplate == null) {
            DialogUtils.showMessage(this, "未能获取到检查模板，请同步数据后重试！");
            trackPage();
            return;
        }
        // An empty key list gets one blank DicDataItem, so there is always one result set and
        // selectedIndex 0 is valid.
        dim2KeyItems = inspectTemplate.getDim2KeyItems();
        if (dim2KeyItems.size() == 0)
            dim2KeyItems.add(new DicDataItem());
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {

        ((TextView) findViewById(R.id.txtTitle)).setText(inspectTemplate.getName());
        ((TextView) findViewById(R.id.funBtn)).setText("• • •  ");

        // The adapter gets the template's own item list, which holds the same objects that
        // bindSelectedResult fills and saveCurrentResult reads.
        itemAdapter = new InspectTemplateItemAdapter(this, inspectTemplate.getItems());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rc.setLayoutManager(layoutManager);
        rc.setAdapter(itemAdapter);
        rc.setHasFixedSize(true);

        rc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                llQuestionHeight = llQuestion.getHeight();//llQuestion的高
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //层叠效果(重点部分)
                View bottomView = layoutManager.findViewByPosition(currentPosition + 1);
                if (bottomView != null) {
                    if (bottomView.getTop() <= llQuestionHeight) {
                        llQuestion.setY(-(llQuestionHeight - bottomView.getTop()));
                    } else llQuestion.setY(0);
                }
                //覆盖效果
                if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                    llQuestion.setY(0);
                    showCurrentItem();
                }
            }
        });

        ((VisitWorkPresenter) presenter).selectWorkItem(visitGuid, processCode);
    }

    @OnClick({R.id.bt_Save, R.id.navBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_Save:
                // The order matters: the buffer goes into the selected key first, then every key's
                // result goes into visitWorkItem, and only then is the save confirmed with
                // dim2KeyMode.
                saveCurrentResult();
                collectResults();
                ((VisitWorkPresenter) presenter).confirmSave(inspectTemplate.getDim2KeyMode());
                break;
            case R.id.navBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccess(int cmd, Object data) {
        switch (cmd) {
            case 1411:
                bindVisitWorkItem((VisitWorkItem) data);
                break;
            case 1412:
                // Command 1412 carries a Boolean. true gives RESULT_OK and false gives
                // RESULT_FIRST_USER, and trackPage follows either way.
                setResult(((Boolean) data) ? RESULT_OK : RESULT_FIRST_USER);
                trackPage();
                break;
        }
    }

    /**
     * fillResultDetails must run before bindSelectedResult, because the binding reads the selected
     * key's result, which only exists after the fill.
     */
    public void bindVisitWorkItem(VisitWorkItem workItem) {
        visitWorkItem = workItem;

        //填充问题结果项
        fillResultDetails();

        //绑定当前项
        bindSelectedResult();

        //绑定问题项
        itemAdapter.notifyDataSetChanged();

        // The key list appears only when dim2KeyMode is above 0.
        if (this.inspectTemplate.getDim2KeyMode() > 0) {
            final DicDataItemAdapter dicAdapter = new DicDataItemAdapter(this, R.layout.layout_string_item, dim2KeyItems);
            lvOverview.setAdapter(dicAdapter);
            lvOverview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The current edits are saved before selectedIndex changes, so they go to the
                    // key being left; bindSelectedResult then overwrites the buffer with the new
                    // key's data.
                    saveCurrentResult();
                    selectedIndex = position;
                    bindSelectedResult();
                    dicAdapter.setSelectedPosition(selectedIndex);
                    itemAdapter.notifyDataSetChanged();
                }
            });

            lvOverview.setVisibility(View.VISIBLE);
        }

        if (canEdit) btSave.setVisibility(View.VISIBLE);
        showCurrentItem();
    }

    /**
     * The group label shows at row 0 whenever that item has a group. Later it shows only when the
     * group is non-empty and differs from the previous item's group, so it marks the start of each
     * group run. The question reads number, name, then the unit in parentheses, with a red
     * asterisk when isMustFill is 1 and the subtitle in small grey text. For example, row index 2
     * named Shelf with unit cm gives "3. Shelf(cm) *".
     */
    private void showCurrentItem() {
        if (currentPosition == 0) {
            if (!TextUtils.isEmpty(inspectTemplate.getItems().get(currentPosition).getItemGroup())) {
                tvGroup.setVisibility(View.VISIBLE);
                vGroup.setVisibility(View.VISIBLE);
                tvGroup.setText(inspectTemplate.getItems().get(currentPosition).getItemGroup());
            } else {
                tvGroup.setVisibility(View.GONE);
                vGroup.setVisibility(View.GONE);
            }
        } else if (
                !TextUtils.isEmpty(inspectTemplate.getItems().get(currentPosition).getItemGroup())
                        && !inspectTemplate.getItems().get(currentPosition).getItemGroup().equals(inspectTemplate.getItems().get(currentPosition - 1).getItemGroup())
                ) {
            tvGroup.setVisibility(View.VISIBLE);
            vGroup.setVisibility(View.VISIBLE);
            tvGroup.setText(inspectTemplate.getItems().get(currentPosition).getItemGroup());
        } else {
            tvGroup.setVisibility(View.GONE);
            vGroup.setVisibility(View.GONE);
        }
        tvQuestion.setText(Html.fromHtml(String.valueOf(currentPosition + 1) + ". "
                + inspectTemplate.getItems().get(currentPosition).getItem().getName()
                + (TextUtils.isEmpty(inspectTemplate.getItems().get(currentPosition).getItem().getUnit()) ? ""
                : ("(" + inspectTemplate.getItems().get(currentPosition).getItem().getUnit() + ")"))
                //必填项带*号
                + (inspectTemplate.getItems().get(currentPosition).getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")
                //副标题
                + (TextUtils.isEmpty(inspectTemplate.getItems().get(currentPosition).getItem().getSubTitle()) ? "" :
                "<br/> <font color=\"#8D8D8D\" ><small>" + inspectTemplate.getItems().get(currentPosition).getItem().getSubTitle() + "</small></font>")
        ));
    }

    private void collectResults() {
        // visitWorkItem's results are replaced with one result per key, in dim2KeyItems order.
        visitWorkItem.getInspectResults().clear();
        for (DicDataItem item : dim2KeyItems) {
            InspectResult r = item.getResult();
            visitWorkItem.getInspectResults().add(r);
        }
    }

    /**
     * 填充检查结果项 （对应检查表定义）
     */
    private void fillResultDetails() {
        // Each key reuses the stored result whose first detail has the key's id. Otherwise it gets
        // a new result with one detail per template item, each stamped with the key's id, value
        // and name.
        for (DicDataItem item : dim2KeyItems) {
            InspectResult dbResult = null;
            for (InspectResult r0 : visitWorkItem.getInspectResults()) {
                // Matching looks only at the first detail's key id.
                if (r0.getItems().get(0).getDim2KeyID() == item.getID()) {
                    dbResult = r0;
                    break;
                }
            }
            if (dbResult != null) {
                item.setResult(dbResult);
            } else {
                InspectResult r = new InspectResult();
                r.setInspectTemplate(inspectTemplate.getID());
                for (InspectTemplate_Item item0 : inspectTemplate.getItems()) {
                    InspectResult_Detail d = new InspectResult_Detail();
                    d.setInspectItem(item0.getItem().getID());
                    d.setInspectItemName(item0.getItem().getName());
                    d.setIsMustFill(item0.getIsMustFill());
                    d.setDim2KeyID(item.getID());
                    d.setDim2KeyValue(item.getValue());
                    d.setDim2KeyText(item.getName());
                    d.setFillMode(item0.getItem().getFillMode());
                    d.setRemark(item0.getRemark());
                    d.setNeedExtRemark(item0.getItem().getNeedExtRemark());
                    r.getItems().add(d);
                }
                item.setResult(r);
            }
        }
    }

    private void bindSelectedResult() {
        // A mode-9 item's fillName is cleared, then rebuilt by joining the fillNames of each
        // matching detail with '|'. Details g1 and g2 give "" then "g1" then "g1|g2". Other modes
        // take the matching detail's fillName. fillValue and remark come from the last matching
        // detail.
        for (InspectTemplate_Item item0 : inspectTemplate.getItems()) {
            if (item0.getItem().getFillMode() == 9 && item0.getFillName() != null)
                item0.setFillName("");
            for (InspectResult_Detail d0 : dim2KeyItems.get(selectedIndex).getResult().getItems()) {
                if (d0.getInspectItem() == item0.getItem().getID()) {
                    //多图，以|拼接
                    if (d0.getFillMode() != 9) {
                        item0.setFillName(d0.getFillName());
                    } else if (item0.getFillName() != null && d0.getFillName() != null) {
                        item0.setFillName(item0.getFillName() + (item0.getFillName().length() > 0 ? ("|" + d0.getFillName()) : d0.getFillName()));
                    }
                    item0.setFillValue(d0.getFillValue());
                    item0.setRemark(d0.getRemark());
                }
            }
        }
        // The list returns to the top, and the key's name is read from the first detail's
        // dim2KeyText.
        rc.scrollToPosition(0);
        tvName.setText(dim2KeyItems.get(selectedIndex).getResult().getItems().get(0).getDim2KeyText());
    }

    /**
     * 保存当前检查表结果
     */
    private void saveCurrentResult() {
        //拍照图片，fillName字段用|分割

        int current_pictureCount = countPictureFields();
        // current_pictureCount is the number of '|'-separated entries across the mode-9 template
        // items, and count minus counts is the number of mode-9 details already stored. The loop
        // adds the shortfall. With 5 details, 3 of them non-picture, and 3 entries in the
        // template, one detail is added under lastPictureItemId. If the template holds fewer
        // entries, no detail is removed.
        int counts = countNonPictureDetails();


        //若current_pictureCount大于counts 将剩余的添加到结果中
        if (dim2KeyItems.get(selectedIndex).getResult().getItems().size() != 0) {
            int count = dim2KeyItems.get(selectedIndex).getResult().getItems().size();
            for (int i = 0; i < current_pictureCount - (count - counts); i++) {
                InspectResult_Detail d = new InspectResult_Detail();
                d.setFillMode(9);
                d.setIsMustFill(2);
                d.setInspectItemName("拍照");
                d.setInspectItem(lastPictureItemId);//保存最后一次拍摄的image的item
                dim2KeyItems.get(selectedIndex).getResult().getItems().add(d);
            }
        }

        // Each detail matching a template item is written from it. Non-picture details copy
        // fillName and fillValue. Picture details take successive split entries, and pictureNum
        // restarts for each template item. The remark goes to every matching detail.
        for (InspectTemplate_Item itemTm : inspectTemplate.getItems()) {
            int pictureNum = 0;
            for (int i = 0; i < dim2KeyItems.get(selectedIndex).getResult().getItems().size(); i++) {
                if (dim2KeyItems.get(selectedIndex).getResult().getItems().get(i).getInspectItem() == itemTm.getItem().getID()) {
                    //非拍照
                    if (dim2KeyItems.get(selectedIndex).getResult().getItems().get(i).getFillMode() != 9) {
                        dim2KeyItems.get(selectedIndex).getResult().getItems().get(i).setFillName(itemTm.getFillName());
                        dim2KeyItems.get(selectedIndex).getResult().getItems().get(i).setFillValue(itemTm.getFillValue());
                    } else {
                        //拍照结果|分割
                        String[] pictures;
                        // The pipe is escaped because split takes a regular expression.
                        pictures = itemTm.getFillName().split("\\|");

                        dim2KeyItems.get(selectedIndex).getResult().getItems().get(i).setFillName(pictures[pictureNum]);
                        dim2KeyItems.get(selectedIndex).getResult().getItems().get(i).setFillValue(pictures[pictureNum++]);
                    }
                    dim2KeyItems.get(selectedIndex).getResult().getItems().get(i).setRemark(itemTm.getRemark());
                }
            }
        }
    }

    //模板中上传图片的条数
    private int countPictureFields() {
        // The count covers every template item with fill mode 9.
        int count = 0;
        for (InspectTemplate_Item item : inspectTemplate.getItems()) {
            if (item.getItem().getFillMode() == 9) {
                String[] arrStr = item.getFillName().split("\\|");
                count += arrStr.length;
            }
        }
        return count;
    }

    /**
     * 获取非照片的数目
     */
    private int countNonPictureDetails() {
        int count = 0;
        // The count covers only the selected key's result.
        for (InspectResult_Detail item : dim2KeyItems.get(selectedIndex).getResult().getItems()) {
            if (item.getFillMode() == 9)
                continue;
            count++;
        }
        return count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns early, without calling super.
        if (resultCode == RESULT_CANCELED)
            return;
        // Request code 1 returns a file path in "result" and a template row index in "position".
        // The Picture gets a random GUID and relateType 4. Its fillName is the text after the last
        // '/', so "/dir/a.jpg" gives "a.jpg".
        if (requestCode == 1) {
            String picture_url = data.getExtras().getString("result");
            int position = data.getExtras().getInt("position");
            if (!TextUtils.isEmpty(picture_url)) {
                Picture p = new Picture();
                p.setFilePath(picture_url);
                p.setGuid(UUID.randomUUID().toString());
                p.setRelateType(4);
                p.setFillName(picture_url.substring(picture_url.lastIndexOf("/") + 1));
                p.setProcessCode(processCode);
                p.setIsUpload(0);
                p.setVisitGuid(visitGuid);
                // This row's item id is recorded for the picture details that saveCurrentResult
                // may add.
                lastPictureItemId = inspectTemplate.getItems().get(position).getItem().getID();//获取模板中最后一张图片的itemId
                if (canEdit) {
                    // The picture is stored only when the visit can be edited; the GUID is still
                    // appended to the row below.
                    PictureDao.getInstance().saveOrUpdate(p);
                }

                // The GUID is appended with '|' and copied into fillValue. This is the list that
                // countPictureFields and saveCurrentResult later split.
                inspectTemplate.getItems().get(position).setFillName(inspectTemplate.getItems().get(position).getFillName() + (inspectTemplate.getItems().get(position).getFillName().length() > 0 ? ("|" + p.getGuid()) : p.getGuid()));
                inspectTemplate.getItems().get(position).setFillValue(inspectTemplate.getItems().get(position).getFillName());
                itemAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vst_inspect_template;
    }
}
