/*
 * Keeps the reader's choices for one daily question and draws a status icon on each choice row.
 * show loads a question and resets all state, and choose toggles a choice while the question is
 * open. getChosen returns the letters to send, and showAnswer switches every row to right or wrong
 * marks. rightAnswer also acts as the mode flag: while it is null, choices can still change; once
 * it is set, they are locked.
 */
package com.fenvinia.news.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.network.entity.AnswerInfo;
import com.fenvinia.network.entity.DailyQuestionInfo;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ItemQuestionAnswerBinding;

import java.util.Set;
import java.util.TreeSet;

/**
 * The choices of a daily question (item_question_answer): the reader's choice is marked; once the
 * question is answered, the right choice and a wrong one chosen.
 */
public class QuestionAnswerAdapter extends BaseQuickAdapter<AnswerInfo, BaseViewHolder> {

    /**
     * The TreeSet keeps the keys sorted, so choosing C and then A gives "AC" from getChosen.
     */
    private final Set<String> chosen = new TreeSet<>();
    /** A multiple-choice question (topicType 2) takes more than one choice. */
    private boolean multiple;
    /** The right answer, known once the question is answered; until then choices can change. */
    private String rightAnswer;

    public QuestionAnswerAdapter() {
        super(R.layout.item_question_answer);
    }

    public void show(DailyQuestionInfo question) {
        chosen.clear();
        multiple = "2".equals(question.getTopicType());
        // An already answered question starts locked with nothing chosen, so only its right
        // choices are marked.
        rightAnswer = "1".equals(question.isAnswered) ? question.getTopicAnswer() : null;
        setList(question.getChoiceList());
    }

    public void choose(int position) {
        if (rightAnswer != null) return;
        String key = getItem(position).getKey();
        // remove returns true when the tapped choice was already chosen, which unchooses it. With
        // single choice and {A} chosen, tapping B gives {B}, and tapping B again gives an empty
        // set.
        if (!chosen.remove(key)) {
            if (!multiple) chosen.clear();
            chosen.add(key);
        }
        notifyDataSetChanged();
    }

    /** The chosen letters in order ("" when none), as an answer sends them. */
    public String getChosen() {
        return TextUtils.join("", chosen);
    }

    public void showAnswer(String right) {
        // A null answer is turned into a non-null value so the rows still switch to locked mode.
        rightAnswer = right == null ? "" : right;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AnswerInfo item) {
        ItemQuestionAnswerBinding row = ItemQuestionAnswerBinding.bind(holder.itemView);
        row.tvChoice.setText(item.getKey());
        row.tvQuestion.setText(item.getValue());
        boolean isChosen = chosen.contains(item.getKey());
        if (rightAnswer == null) {
            row.ivStatus.setImageResource(isChosen ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        } else if (item.getKey() != null && rightAnswer.contains(item.getKey())) {
            row.ivStatus.setImageResource(android.R.drawable.presence_online);
        } else {
            // A chosen choice that is not in the right answer gets the busy icon; any other choice
            // shows the empty box.
            row.ivStatus.setImageResource(isChosen ? android.R.drawable.presence_busy : android.R.drawable.checkbox_off_background);
        }
    }
}
