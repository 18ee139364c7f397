/*
 * Shows the installed and server app versions with release notes, and lets the user skip, quit or
 * download the new package. bindVersionInfo fills the first page of the flipper, and it chooses
 * the prompt and whether skipping is allowed by comparing version codes. The update button flips
 * to the progress page and starts DownManager. A finished download goes to the installer only when
 * its signatures match the installed app, and the app then exits. dismiss unbinds the views once,
 * and the download callbacks check for null views because they may run after that.
 */
package com.telvolia.ylmc.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.ylmc.model.entity.AppVersion;
import com.telvolia.mcsappframework.http.download.DownLoadCallBack;
import com.telvolia.mcsappframework.http.download.DownManager;
import com.telvolia.ylmc.R;

import java.io.File;
import java.util.Arrays;

public class UpdateDialog extends AlertDialog {

    @BindView(R.id.bt_noupdate)
    Button bt_noupdate;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.pb_update)
    ProgressBar pbUpdate;
    @BindView(R.id.vf_ViewFlipper)
    ViewFlipper vfViewFlipper;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_Cversion)
    TextView tv_Cversion;
    @BindView(R.id.tv_Sversion)
    TextView tv_Sversion;
    @BindView(R.id.txt_about)
    TextView txt_about;
    @BindView(R.id.tv_upMessage)
    TextView tv_upMessage;


    private Context context;

    private AppVersion version;
    private Unbinder unbinder;
    /**
     * Kept as well as passed to super, so that the skip button can report a cancel itself.
     */
    private DialogInterface.OnCancelListener cancelListener;

    public UpdateDialog(Context context, AppVersion version, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.version = version;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // window features must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.updatedialog, null);
        setContentView(view);

        unbinder = ButterKnife.bind(this, view);

        bindVersionInfo();
    }

    /**
     * Page 0 of the flipper holds the version info. Page 1, shown by the update button, holds the
     * progress bar, whose 0–100 range matches the percent from the download callback.
     */
    private void bindVersionInfo() {
        vfViewFlipper.setDisplayedChild(0);
        tvTitle.setText("软件升级");
        pbUpdate.setMax(100);

        try {
            // The installed package's version code drives every comparison below. If the package
            // is not found, the version views stay unset.
            PackageInfo pinfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int curVcode = pinfo.versionCode;
            String curVname = pinfo.versionName;
            tv_Cversion.setText("V" + curVname);

            if (version != null) {
                tv_Sversion.setText("V" + version.getVersionName());
                // The server version name is highlighted only when its code is higher than the
                // installed one.
                if (version.getCurrentVersion() > curVcode) {
                    tv_Sversion.setTextColor(context.getResources().getColor(R.color.light_blue));
                }
                txt_about.setText(version.getPublishRemark());

                // For example, with installed code 5, server current 7 and minimum 6 force the
                // update and hide the skip button. Current 7 with minimum 4 offers an optional
                // update. Current 5 or lower falls to the later check, which overrides any earlier
                // prompt text.
                if (version.getMiniVersion() > curVcode && version.getCurrentVersion() > curVcode) {
                    tv_upMessage.setText("本版本为必须更新版本，请及时下载更新。");
                    bt_noupdate.setVisibility(View.GONE);
                } else if (version.getCurrentVersion() > curVcode) {
                    tv_upMessage.setText("发现新版本，是否下载更新？");
                }
                if (curVcode >= version.getCurrentVersion())
                    tv_upMessage.setText("暂无新版本发布,是否需要重新下载安装包更新APP？");
            } else {
                // With no server info the download is still offered, but bt_update stops with the
                // error text because version is null.
                tv_Sversion.setText("未知");
                txt_about.setText("服务器版本信息未知");
                tv_upMessage.setText("未能获取服务器版本信息，是否手动下载？");
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.bt_noupdate, R.id.ibtn_Close, R.id.ibtn_Close1, R.id.bt_update})
    public void onClick(View view) {
        switch (view.getId()) {
            // Skipping dismisses first, then fires the stored cancel listener with this dialog.
            case R.id.bt_noupdate:
                dismiss();
                if (cancelListener != null)
                    cancelListener.onCancel(this);
                break;
            case R.id.ibtn_Close:
                // Both close buttons quit the whole app through ActivityStack rather than just
                // closing the dialog.
                ActivityStack.getInstance().exit();
                break;
            case R.id.ibtn_Close1:
                ActivityStack.getInstance().exit();
                break;
            case R.id.bt_update:
                vfViewFlipper.setDisplayedChild(1);
                if (version == null) {
                    tvPercent.setText("下载中断,请退后重试");
                    break;
                }
                // The package is saved as <external storage>/<app_code>/<app_code>.apk, with both
                // parts taken from the app_code string resource.
                final String filePathToSave = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getResources().getString(R.string.app_code);
                final String fileNameToSave = context.getResources().getString(R.string.app_code) + ".apk";
                DownManager.getInstance()
                        .download(version.getAppDownloadURL(), filePathToSave, fileNameToSave, new DownLoadCallBack() {
                            @Override
                            public void inProgress(int progress, long total) {
                                // The views are null once dismiss has unbound them, so progress
                                // updates are dropped after that.
                                if (tvPercent == null || pbUpdate == null)
                                    return;
                                tvPercent.setText(progress + "%");
                                pbUpdate.setProgress(progress);
                            }

                            @Override
                            public void onResponse(File response) {
                                // A package whose signatures don't match the installed app is not
                                // handed to the installer, and the user sees the
                                // interrupted-download text instead.
                                if (!isSignedAsThisApp(response)) {
                                    if (tvPercent != null)
                                        tvPercent.setText("下载中断,请退后重试");
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri;
                                //判读版本是否在7.0以上
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // From Android 7.0 a file URI can't be shared with another
                                    // app, so the package is exposed through a FileProvider
                                    // content URI with read permission granted. Older versions use
                                    // the file URI with the new-task flag.
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        // The provider authority is the package name plus
                                        // ".fileprovider". If that lookup throws, a second, fixed
                                        // authority is tried and the first error is logged.
                                        uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", response);
                                    } catch (Exception ex) {
                                        uri = FileProvider.getUriForFile(getContext(), "com.telvolia.mcsnmc.fileprovider", response);
                                        Log.e("exception", ex.getMessage());
                                    }
                                } else {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    uri = Uri.fromFile(response);
                                }
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                getContext().startActivity(intent);
                                // The app exits right after the installer activity is started.
                                ActivityStack.getInstance().exit();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (tvPercent != null)
                                    tvPercent.setText("下载中断,请退后重试");
                            }
                        });
                break;
        }
    }

    /**
     * Returns true only when the archive can be parsed, carries at least one signature, and its
     * signature array equals the installed app's element by element in the same order. A parse
     * failure or a missing installed package gives false.
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0)
            return false;
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void dismiss() {
        // unbind throws when called twice, so the unbinder is set to null after its first use. A
        // later dismiss then goes straight to super.dismiss.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }
}
