/*
 * Quiz screen on waste sorting. loadQuestion fetches a question, and showQuestion renders it as
 * one RadioButton per option in option order. On submit, onClick finds the checked option and the
 * correct option by matching optionno against the answer. A wrong answer shows the correct option.
 * A correct answer calls giveIntegral and shows the awarded points or the error. The protected
 * hooks hasNext, giveIntegral, loadQuestion and showQuestion let subclasses change whether a next
 * question is offered and how points are granted.
 */
package com.cylevio.iep.ui.communityfragment.exchange.fuli;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.MessageApi;
import com.cylevio.iep.bean.Option;
import com.cylevio.iep.bean.QuestionInfo;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 垃圾分类答题：随机出题，答对送积分，答错显示正确答案，可继续下一题
 */
public class AnswerQuestionsActivity extends AppCompatActivity implements CustomToolBarView.OnGoBackClickListener, View.OnClickListener {
    protected CustomToolBarView ctbv;
    private ImageView ivQuestion;
    private TextView tvQuestion;
    private RadioGroup rgOptions;
    private TextView tvResult;
    private View btnSubmit;
    private View btnNext;
    /**
     * This holds the question now on screen and stays null until the first load succeeds.
     */
    private QuestionInfo questionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_questions);
        ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("答题");
        ctbv.setOnGoBackClickListener(this);
        ivQuestion = findViewById(R.id.ivQuestion);
        tvQuestion = findViewById(R.id.tvQuestion);
        rgOptions = findViewById(R.id.rgOptions);
        tvResult = findViewById(R.id.tvResult);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnNext = findViewById(R.id.btnNext);
        btnSubmit.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        loadQuestion();
    }

    /**
     * 取一道题并显示
     */
    protected void loadQuestion() {
        // On failure only a toast appears, and the previous question, if any, stays on screen.
        MessageApi.get().getClassifyQuestion(this, new ApiConfig.ApiRequestListener<QuestionInfo>() {
            @Override
            public void onSuccess(String message, QuestionInfo info) {
                showQuestion(info);
            }

            @Override
            public void onFailure(String errorStr) {
                Toast.makeText(AnswerQuestionsActivity.this, errorStr, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 答完后能否继续下一题
     */
    protected boolean hasNext() {
        // The next button appears after each answer here. Subclasses can return false to end after
        // one question.
        return true;
    }

    protected void showQuestion(QuestionInfo info) {
        questionInfo = info;
        if (TextUtils.isEmpty(info.url)) {
            ivQuestion.setVisibility(View.GONE);
        } else {
            ivQuestion.setVisibility(View.VISIBLE);
            Glide.with(this).load(info.url).into(ivQuestion);
        }
        tvQuestion.setText(info.content);
        // The check is cleared before the buttons are removed, so no stale selection carries over.
        // The buttons are then rebuilt in option order, which onClick relies on when it uses
        // getChildAt(i).
        rgOptions.clearCheck();
        rgOptions.removeAllViews();
        for (Option option : info.options) {
            RadioButton rb = new RadioButton(this);
            rb.setText(option.optionno + ". " + option.content);
            rgOptions.addView(rb);
        }
        tvResult.setText("");
        btnSubmit.setEnabled(true);
        btnNext.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNext) {
            loadQuestion();
            return;
        }
        // Submitting before any question has loaded does nothing.
        if (questionInfo == null) {
            return;
        }
        Option checked = null;
        Option right = null;
        for (int i = 0; i < questionInfo.options.size(); i++) {
            Option option = questionInfo.options.get(i);
            // Each option's isChecked is synced from the RadioButton at the same index.
            option.isChecked = ((RadioButton) rgOptions.getChildAt(i)).isChecked();
            if (option.isChecked) {
                checked = option;
            }
            if (option.optionno.equals(questionInfo.answer)) {
                right = option;
            }
        }
        if (checked == null) {
            Toast.makeText(this, "请选择答案", Toast.LENGTH_SHORT).show();
            return;
        }
        // Submit is disabled after a valid answer, so the same question cannot be scored twice.
        btnSubmit.setEnabled(false);
        btnNext.setVisibility(hasNext() ? View.VISIBLE : View.GONE);
        // Both options come from the same list, so comparing references decides correctness.
        if (checked != right) {
            tvResult.setText("回答错误，正确答案是：" + right.optionno + ". " + right.content);
            return;
        }
        // Points are requested only for a correct answer. The server's reply text fills the result
        // line.
        giveIntegral(questionInfo.id, checked.optionno, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String message, String points) {
                tvResult.setText("回答正确，获得" + points + "积分");
            }

            @Override
            public void onFailure(String errorStr) {
                tvResult.setText(errorStr);
            }
        });
    }

    /**
     * 答对送积分
     */
    protected void giveIntegral(String questionid, String optionno, ApiConfig.ApiRequestListener<String> listener) {
        // This forwards the question id and the chosen option number to
        // MessageApi.giveUserIntegral.
        MessageApi.get().giveUserIntegral(this, questionid, optionno, listener);
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
