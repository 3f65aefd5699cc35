package com.garberex.dida.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.garberex.dida.R;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.ui.view.LoadingDialog;
import com.garberex.dida.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every activity: puts the layout under a title bar (back, title, right-hand menu), binds
 * ButterKnife, shows toasts and the loading dialog, keeps the list of open activities and binds
 * the download service.
 */
public class BaseActivity extends AppCompatActivity implements BackKeyFragmentListener {
    /** Every created and not yet destroyed BaseActivity, oldest first. */
    private static final List<Activity> activities = new ArrayList<>();

    private View titleBar;
    private TextView tvBack;
    private TextView tvTitle;
    private View titleRight;
    private TextView tvRight;
    private LoadingDialog dialog;
    private RxPermissions rxPermissions;
    /** The fragment that last reported itself through setSelectedFragment. */
    protected BaseFragment selectedFragment;
    /** Set once the download service is bound; null until then. */
    protected DownloadService.DownloadBinder downloadBinder;

    private final ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof DownloadService.DownloadBinder) {
                downloadBinder = (DownloadService.DownloadBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };
    private boolean downloadBound;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        rxPermissions = new RxPermissions(this);
        downloadBound = bindService(new Intent(this, DownloadService.class), downloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Shows the layout under the title bar, then binds the activity's @BindView fields and
     * @OnClick methods.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base_title);
        titleBar = findViewById(R.id.base_title_bar);
        tvBack = (TextView) findViewById(R.id.base_title_back);
        tvTitle = (TextView) findViewById(R.id.base_title_text);
        titleRight = findViewById(R.id.base_title_right);
        tvRight = (TextView) findViewById(R.id.base_title_right_text);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        ButterKnife.bind(this);
    }

    public void setTitleText(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** Hides the whole title bar. */
    public void hintTitle() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    /** Hides the back button. */
    public void hitLeftMenu() {
        if (tvBack != null) {
            tvBack.setVisibility(View.GONE);
        }
    }

    /** Shows text on the right of the title bar; a tap calls listener.action(). */
    public void showRightMenu(String text, final CommonActionListener listener) {
        if (titleRight == null) {
            return;
        }
        tvRight.setText(text);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.action();
                }
            }
        });
    }

    public void isShowRightMenu(boolean show) {
        if (titleRight != null) {
            titleRight.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The right-hand menu container; null before setContentView. */
    public View getRootTitleRight() {
        return titleRight;
    }

    /** The right-hand menu text; null before setContentView. */
    public TextView getRightTextView() {
        return tvRight;
    }

    public void showMsg(int type, String msg) {
        // 0 shows success, 1 shows error, 2 and any other value show info.
        switch (type) {
            case 0:
                ToastUtils.showSuccessSingleMsg(MyApp.getApp().getApplicationContext(), msg);
                break;
            case 1:
                ToastUtils.showErrorSingleMsg(MyApp.getApp().getApplicationContext(), msg);
                break;
            default:
                ToastUtils.showInfoSingleMsg(MyApp.getApp().getApplicationContext(), msg);
                break;
        }
    }

    public void showDialog(String msg) {
        // One dialog per activity, as in BaseFragment; later calls only change its message.
        if (dialog != null) {
            dialog.setMsg(msg);
        } else {
            dialog = new LoadingDialog(this, msg);
        }
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.close();
        }
    }

    /** Finishes every open activity. */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes the open instances of cls other than current. */
    public void finishOtherClass(Activity current, Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current && activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    protected void onDestroy() {
        closeDialog();
        if (downloadBound) {
            unbindService(downloadConnection);
            downloadBound = false;
        }
        downloadBinder = null;
        activities.remove(this);
        super.onDestroy();
    }
}
