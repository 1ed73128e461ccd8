/*
 * Lets the user enter an invitation code. On creation it reads the device id from
 * TelephonyManager, inflates the layout and wires the back button to close the activity.
 * SubmitCodeAsyncTask shows a waiting dialog in onPreExecute and dismisses it in onPostExecute,
 * and its background step returns null.
 */
package com.quavanex.xhbycm.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

public class XhInvitationCodeActivity extends BaseActivity {
    private LinearLayout back;
    private EditText editCode;
    private Button codeSubmit;

    private String deviceId;

    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is only set once a task has
     * started.
     */
    private AlertDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        readApp = (ReaderApplication) getApplication();
        readApp.addActivity(this);

        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission.
        deviceId = tm.getDeviceId();

        // The layout is inflated before initView, because findViewById needs it.
        setContentView(R.layout.xh_invitation_code);
        initView();
    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editCode = (EditText) findViewById(R.id.invationcode_editer);
        codeSubmit = (Button) findViewById(R.id.invationcode_submit);
        codeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Inner class, so it can reach mContext and waitingDialog; onPreExecute and onPostExecute run
     * on the UI thread around doInBackground.
     */
    class SubmitCodeAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("正在提交，请稍等...");
            waitingDialog = builder.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            waitingDialog.dismiss();
        }
    }
}
