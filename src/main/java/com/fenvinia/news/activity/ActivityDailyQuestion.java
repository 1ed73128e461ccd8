package com.fenvinia.news.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.haibin.calendarview.Calendar;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityDailyQuestionBinding;
import com.fenvinia.news.databinding.DialogDailyRuleBinding;
import com.fenvinia.news.viewmodel.DailyQuestionViewModel;

/**
 * The daily question (每日一题): today's question is loaded and its stem shown; the rule link opens
 * the rules dialog.
 */
public class ActivityDailyQuestion extends BaseActivity<ActivityDailyQuestionBinding, DailyQuestionViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_daily_question;
    }

    @Override
    public void initParam() {
        super.initParam();
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(this, true);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvRule.setOnClickListener(v -> showRule());

        viewModel.getQuestionLiveData().observe(this, question -> binding.tvQuestion.setText(question.getTopicStem()));

        // today's question, asked for by the calendar day (month 1-12)
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = new Calendar();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        viewModel.getDailyQuestion(today);
    }

    private void showRule() {
        Dialog dialog = new Dialog(this);
        DialogDailyRuleBinding rule = DialogDailyRuleBinding.inflate(getLayoutInflater());
        rule.ivClose.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(rule.getRoot());
        dialog.show();
    }
}
