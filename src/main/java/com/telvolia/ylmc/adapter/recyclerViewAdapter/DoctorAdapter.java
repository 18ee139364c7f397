/*
 * Lists doctors in a RecyclerView with per-row actions that depend on mode. In mode 1 the check
 * button opens the doctor's details and the nominate button opens nomination for that doctor; in
 * mode 2 the check button is relabelled to start a visit and nominate is hidden. Every row also
 * has a QR button that renders a code for the doctor's ID into one shared full-screen popup. The
 * list grows through addDoctors until clear empties it, and each change refreshes all rows.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvolia.mcsappframework.entity.MCFilePath;
import com.telvolia.mcsappframework.qrcode.QRCodeUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.ui.activity.DoctorDetailActivity;
import com.telvolia.ylmc.ui.activity.VST_TemplateActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanNominateActivity;

import java.util.ArrayList;

public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.MyViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder exists;
     * every intent and the popup use it.
     */
    private Context context;
    private int position;
    /**
     * These two views belong to the popup's content and are created together with qrPopup on first
     * use.
     */
    private ImageView qrCodeImage;
    private View qrCodeView;

    /**
     * 为1时显示查看和提名按钮，为2时显示拜访按钮
     */
    private int mode = 1;

    /**
     * Built on the first QR click and reused for every later one; only the image changes between
     * doctors.
     */
    private PopupWindow qrPopup = null;

    private ArrayList<Doctor> doctors = new ArrayList<>();

    public void addDoctors(ArrayList<Doctor> doctors) {
        // Appends rather than replaces, so pages accumulate in call order; call clear first to
        // start over.
        this.doctors.addAll(doctors);
        notifyDataSetChanged();
    }

    public void clear(){
        doctors.clear();
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        // Any value other than 2 falls back to 1. Mode is read only while binding and no refresh
        // is triggered here, so it affects rows bound afterwards.
        if (mode == 2)
            this.mode = 2;
        else
            this.mode = 1;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rc_doctor, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder1, int position) {
        // The label is the visit_name string followed by a full-width colon.
        holder1.orgName.setText(context.getString(R.string.visit_name) + "：");
        holder1.tvDoctor.setText(doctors.get(position).getName());
        holder1.tvClient.setText(doctors.get(position).getClientName());
        holder1.tvSection.setText(doctors.get(position).getSectionName());
        holder1.tvJob.setText(doctors.get(position).getJobName());
        holder1.tvMobile.setText(doctors.get(position).getMobile());

        holder1.tvQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQRCode(holder1.tvQRCode, doctors.get(position).getID());
            }
        });


        if (mode == 1) {
            holder1.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = DoctorDetailActivity.newIntent(context, doctors.get(position), OperationType.UPDATE.getCode());
                    context.startActivity(intent);
                }
            });

            holder1.tvNominate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = VisitPlanNominateActivity.newIntent(context, doctors.get(position).getID());
                    context.startActivity(intent);
                }
            });
        } else {
            // In mode 2 the check button takes the visit label and nominate is hidden.
            holder1.tvCheck.setText("拜访");
            holder1.tvNominate.setVisibility(View.GONE);
            holder1.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到拜访页面
                    VisitPlan plan = new VisitPlan();
                    // A visit starts from an empty plan plus a detail that carries the doctor as
                    // link man, along with the doctor's client and mobile. They are passed with an
                    // empty string and the UPDATE code.
                    VisitPlan.VisitPlanDetail planDetail = new VisitPlan.VisitPlanDetail();
                    planDetail.setLinkMan(doctors.get(position).getID());
                    planDetail.setLinkManName(doctors.get(position).getName());
                    planDetail.setClient(doctors.get(position).getClient());
                    planDetail.setClientName(doctors.get(position).getClientName());
                    planDetail.setMobile(doctors.get(position).getMobile());
                    Intent intent = VST_TemplateActivity.newIntent(context, plan, planDetail, "", OperationType.UPDATE.getCode());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.org_name)
        TextView orgName;
        @BindView(R.id.tv_Doctor)
        TextView tvDoctor;
        @BindView(R.id.tv_Client)
        TextView tvClient;
        @BindView(R.id.tv_Section)
        TextView tvSection;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_Mobile)
        TextView tvMobile;
        @BindView(R.id.tv_check)
        TextView tvCheck;
        @BindView(R.id.tv_nominate)
        TextView tvNominate;
        @BindView(R.id.tv_QR_code)
        TextView tvQRCode;

        /**
         * ButterKnife fills the annotated fields through DoctorAdapter$MyViewHolder_ViewBinding.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The doctor ID becomes the file-name suffix and the encoded query value; for example, id 42
     * writes QECode42.jpg under the QR path.
     */
    private void showQRCode(View parent, int id) {
        String staffID = id + "";
        String filePath = MCFilePath.getInstance().getQRCodePath() + "QECode" + staffID + ".jpg";
        // The popup is full screen, focusable and white-backed, and tapping the v_bg view
        // dismisses it.
        if (qrPopup == null) {
            View pop = LayoutInflater.from(context).inflate(R.layout.item_qr_code, null);
            qrCodeImage = (ImageView) pop.findViewById(R.id.iv_qrcode);
            qrCodeView = pop.findViewById(R.id.v_bg);
            qrPopup = new PopupWindow(context);
            qrPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            qrPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            qrPopup.setContentView(pop);
            qrPopup.setFocusable(true);
            qrPopup.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
            qrCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qrPopup.dismiss();
                }
            });
        }
        boolean isQRCodeOK;
        // The encoded content is a fixed registration address with the ID appended as its query
        // value.
        String QRCodeString = "http://portal.example/ERMS/SubModule/CM/DC/Register.aspx?ID=" + staffID;

        // 480×480 pixels with no logo, written to filePath. The bitmap is read back only on
        // success; on failure the image is cleared.
        isQRCodeOK = QRCodeUtil.createQRImage(QRCodeString, 480, 480, null, filePath);

        if (isQRCodeOK) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            qrCodeImage.setImageBitmap(bitmap);
        } else {
            qrCodeImage.setImageBitmap(null);
        }

        // Shown centred each time, whether or not an image was produced.
        qrPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
