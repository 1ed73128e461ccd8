/*
 * Counts down on a TextView as "请等待(n)" in whole seconds, then enables it and shows the given
 * finish text.
 */
package com.quavanex.xhbycm.view;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {  
	  
    private TextView textView;  
    private String onFinishText;  
      
    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, String onFinishText) {  
        super(millisInFuture, countDownInterval);   
        this.textView = textView;  
        this.onFinishText = onFinishText;  
    }  
  
    @Override  
    public void onTick(long millisUntilFinished) {  
        // Integer division truncates, so 5500 ms left shows 5.
        textView.setText("请等待(" + millisUntilFinished/1000 + ")");  
    }  
  
    @Override  
    public void onFinish() {  
        textView.setEnabled(true);  
        textView.setText(onFinishText);  
    }  
}
