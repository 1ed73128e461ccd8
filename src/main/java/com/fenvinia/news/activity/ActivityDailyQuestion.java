/*
 * Shows one day's question with its choices and sends the reader's answer. initData wires the
 * views, then asks the view model for today's question and for the range of days. The question
 * LiveData fills the stem and the choice list and keeps the question in a field. The answer-result
 * LiveData marks that question answered and reveals the right choice. submit reads the field and
 * the adapter's chosen letter, so it does nothing until a question has arrived. Picking a day in
 * the calendar repeats the same load for that day.
 */
package com.fenvinia.news.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.DailyQuestionInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.QuestionAnswerAdapter;
import com.fenvinia.news.databinding.ActivityDailyQuestionBinding;
import com.fenvinia.news.databinding.DialogDailyRuleBinding;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.DailyQuestionViewModel;

/**
 * The daily question (每日一题): the question of a day (today at first) with its choices; the reader
 * picks a choice and submits it (signed in), and the result marks the right choice. The calendar
 * offers the days that have a question; choosing one loads its question. The rule link opens the
 * rules dialog.
 */
public class ActivityDailyQuestion extends BaseActivity<ActivityDailyQuestionBinding, DailyQuestionViewModel> {

    /**
     * Holds the choices and which one is chosen; submit reads the chosen letter from it.
     */
    private final QuestionAnswerAdapter choices = new QuestionAnswerAdapter();
    /**
     * Null until the first question arrives. Replaced whenever another day's question is loaded.
     */
    private DailyQuestionInfo question;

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

        binding.rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        binding.rvQuestion.setAdapter(choices);
        // A tap only records the chosen position. Nothing is sent until the submit button is
        // pressed.
        choices.setOnItemClickListener((adapter, view, position) -> choices.choose(position));
        binding.ivSubmit.setOnClickListener(v -> submit());

        // The question is stored before it is shown, because submit and the answer observer both
        // read this field.
        viewModel.getQuestionLiveData().observe(this, question -> {
            this.question = question;
            binding.tvQuestion.setText(question.getTopicStem());
            choices.show(question);
        });
        viewModel.getAnswerResultLiveData().observe(this, result -> {
            // Marking the held question answered makes any later submit for it return at once.
            question.isAnswered = "1";
            choices.showAnswer(result.getRightAnswer());
            // Only a topicResult of "1" counts as right. Any other value, null included, shows the
            // wrong-answer toast with the right letter.
            ToastUtils.showShort("1".equals(result.getTopicResult()) ? "回答正确" : "回答错误，正确答案：" + result.getRightAnswer());
        });

        // the calendar: the days from the first question to the last can be chosen
        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                // Called for a day outside the range set from DataRangeInfo. Nothing is loaded for
                // it.
                ToastUtils.showShort("该日没有题目");
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // isClick is not checked, so any selection loads that day's question, whether or
                // not it came from a tap.
                viewModel.getDailyQuestion(calendar);
            }
        });
        // Keeps the header in step with the shown month, whether it changed by a swipe or by the
        // arrows below.
        binding.calendarView.setOnMonthChangeListener((year, month) -> binding.tvTime.setText(year + "年" + month + "月"));
        binding.rlLeftMonth.setOnClickListener(v -> binding.calendarView.scrollToPre());
        binding.rlRightMonth.setOnClickListener(v -> binding.calendarView.scrollToNext());
        viewModel.getDataRangeLiveData().observe(this, range -> {
            // Both ends must parse. If either is missing or not in the yyyy-MM-dd form, the
            // calendar's range is left as it was.
            int[] start = day(range.getStartDate()), end = day(range.getEndDate());
            if (start != null && end != null) {
                binding.calendarView.setRange(start[0], start[1], start[2], end[0], end[1], end[2]);
            }
        });

        // today's question, asked for by the calendar day (month 1-12)
        java.util.Calendar now = java.util.Calendar.getInstance();
        // java.util.Calendar counts months from 0, so 1 is added here and below to match the
        // calendar view's months 1 to 12. For example, MONTH 0 becomes 1.
        binding.tvTime.setText(now.get(java.util.Calendar.YEAR) + "年" + (now.get(java.util.Calendar.MONTH) + 1) + "月");
        Calendar today = new Calendar();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        // The question and range requests do not depend on each other, so either reply may arrive
        // first.
        viewModel.getDailyQuestion(today);
        viewModel.getDataRange();
    }

    /** Year, month and day of a "yyyy-MM-dd" day, or null. */
    private static int[] day(String date) {
        // The pattern lets through only ASCII digits in a four, two and two shape. The split then
        // always gives three parts, and parseInt cannot throw.
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return null;
        String[] parts = date.split("-");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    private void submit() {
        // Returns quietly before any question has arrived, or once this question has been
        // answered.
        if (question == null || "1".equals(question.isAnswered)) return;
        UserInfoModel user = ResourcePreloadUtil.getPreload().getUserInfoModel();
        // A missing user or an empty token opens the sign-in instead. The chosen choice stays in
        // the adapter for a later submit.
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            DetailUtils.showLoging();
            return;
        }
        // Asks for a choice when none is chosen, and sends nothing.
        if (TextUtils.isEmpty(choices.getChosen())) {
            ToastUtils.showShort("请选择答案");
            return;
        }
        // Sends the chosen letter, the user's id, and the question's id and date. The reply comes
        // back through the answer-result observer above.
        viewModel.answerQuestion(choices.getChosen(), user.getId(), question.getUuid(), question.getTopicDate(), "0");
    }

    private void showRule() {
        // A new dialog and binding are made on every tap. Close dismisses only this dialog.
        Dialog dialog = new Dialog(this);
        DialogDailyRuleBinding rule = DialogDailyRuleBinding.inflate(getLayoutInflater());
        rule.ivClose.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(rule.getRoot());
        dialog.show();
    }
}
