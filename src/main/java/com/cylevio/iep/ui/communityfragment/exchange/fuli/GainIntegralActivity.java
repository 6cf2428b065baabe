/*
 * Specialises the question-answering screen for the daily welfare question: the single question
 * comes from the launching intent, there is never a next one, and the chosen option is submitted
 * through MessageApi.sendWelfare, whose listener carries the result back to the base class.
 */
package com.cylevio.iep.ui.communityfragment.exchange.fuli;

import android.os.Bundle;

import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.MessageApi;
import com.cylevio.iep.bean.QuestionInfo;

/**
 * 答题领积分：答今天的公益题（questionInfo），答对由公益送积分
 */
public class GainIntegralActivity extends AnswerQuestionsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctbv.setTextTitleName("答题领积分");
    }

    @Override
    protected void loadQuestion() {
        showQuestion((QuestionInfo) getIntent().getSerializableExtra("questionInfo"));
    }

    //今天的题只有一道
    @Override
    protected boolean hasNext() {
        return false;
    }

    @Override
    protected void giveIntegral(String questionid, String optionno, ApiConfig.ApiRequestListener<String> listener) {
        MessageApi.get().sendWelfare(this, questionid, optionno, listener);
    }
}
