/*
 * Shows one message's title, body, time and creator, taken from extras of the Intent that started
 * the activity. Each extra is applied only if present, so a missing key leaves that text view as
 * the layout defines it.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.utils.DateUtil;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_ledian_instructions_content)
    TextView tvContent;
    @BindView(R.id.tv_ledian_instructions_title)
    TextView tvTitle;
    @BindView(R.id.tv_ledian_instructions_time)
    TextView tvTime;
    @BindView(R.id.tv_ledian_instructions_creator)
    TextView tvCreator;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        setTitleText("内容详情");
        // initData writes into the text views, so it runs after the layout is set.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("msg_detail_title")) {
            tvTitle.setText(intent.getStringExtra("msg_detail_title"));
        }
        if (intent.hasExtra("msg_detail_context")) {
            tvContent.setText(intent.getStringExtra("msg_detail_context"));
        }

        if (intent.hasExtra("msg_detail_time")) {
            // The 0 default only satisfies getLongExtra; hasExtra has already confirmed the key is
            // there.
            tvTime.setText(DateUtil.long2time5(intent.getLongExtra("msg_detail_time",0),null));
        }

        // A msg_detail_type extra blanks the creator line; if msg_detail_cretor is also present,
        // that check runs second, so its value wins.
        if (intent.hasExtra("msg_detail_type")) {
            tvCreator.setText("");
        }
        if (intent.hasExtra("msg_detail_cretor")) {
            tvCreator.setText(intent.getStringExtra("msg_detail_cretor"));
        }
    }
}
