/*
 * Shows a crash report screen. onCreate inflates the layout, binds the four text views and fills
 * them from the launching intent: the "Exception" extra is rendered as a stack trace, and the
 * "Proc" extra is added to the title. The copy button puts the trace on the clipboard. The close
 * button and the back key both go through restart, which asks the home plugin to open its home
 * activity and then ends this process.
 */
package com.dalrario.oversea.platform.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.common.ResourceUtils;

import com.velbeno.drabelia.api.home.ITinySprHomePlugin;
import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.utility.plugin.PluginManager;

import java.io.PrintWriter;
import java.io.StringWriter;

import kwai.lite.video.R;

import assets.ActivityResourceHelper;

public class ErrorActivity extends FragmentActivity implements View.OnClickListener {
    public TextView mCloseBt;
    public TextView mContentTv;
    public TextView mCopyBt;
    public TextView mTitleBt;

    @Override
    public void onBackPressed() {
        restart();
    }

    private void copyOnClipboard() {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("ExceptionInfo", mContentTv.getText()));
        try {
            Toast t = Toast.makeText(this, "已经复制到剪切板", Toast.LENGTH_SHORT);
            t.setDuration(0);
            t.show();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    private void initMessage() {
        // The Throwable travels in the intent as a Serializable extra. A missing extra gives null,
        // which getCrashDetail turns into an empty string.
        Throwable error = (Throwable) getIntent().getSerializableExtra("Exception");
        this.mContentTv.setText(getCrashDetail(error));
        String processName = getIntent().getStringExtra("Proc");
        if (processName != null) {
            // The process name goes on its own line below the existing title. Without the extra,
            // the title is left unchanged.
            this.mTitleBt.append("\n" + processName);
        }
    }

    /**
     * Finishes the activity, then ends the whole process instead of returning to any other
     * activity in it.
     */
    private void killProcess() {
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    private void restart() {
        // The home activity is requested first because killProcess ends this process, and nothing
        // after it would run.
        PluginManager.get(ITinySprHomePlugin.class).startHomeActivity(this);
        killProcess();
    }

    private String getCrashDetail(Throwable throwable) {
        if (throwable != null) {
            StringWriter writer = null;
            String detail;
            try {
                writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                throwable.printStackTrace(printWriter);
                // Tabs that indent each frame line are removed, so "\tat X.y(Z.java:1)" shows as
                // "at X.y(Z.java:1)".
                detail = writer.toString().replace("\t", "");
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {
                    }
                }

            }
            return detail;
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        AutoLogHelper.logViewOnClick(v);
        // Only the close and copy buttons register this listener, and any other id is ignored.
        switch (v.getId()) {
            case R.id.closeBt:
                restart();
                return;
            case R.id.copyBt:
                copyOnClipboard();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ResourceUtils.setContentView(this, R.layout.asf);
        this.mCloseBt = (TextView) findViewById(R.id.closeBt);
        this.mContentTv = (TextView) findViewById(R.id.contentTv);
        this.mCopyBt = (TextView) findViewById(R.id.copyBt);
        this.mTitleBt = (TextView) findViewById(R.id.titleTv);
        this.mCloseBt.setOnClickListener(this);
        this.mCopyBt.setOnClickListener(this);
        initMessage();
    }

    @Override
    public Resources getResources() {
        // ActivityResourceHelper may adjust the base resources on every request, before they are
        // returned.
        ActivityResourceHelper.updateResources(this, super.getResources());
        return super.getResources();
    }
}
