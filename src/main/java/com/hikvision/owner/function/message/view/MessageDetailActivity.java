/*
 * Shows one message or notice in a detail screen, reading its title, time and content from the
 * launching intent's extras. onCreate binds the views, then initData sets the toolbar title and
 * copies the extras into fields, then initView writes those fields into the text views, so the
 * three steps must stay in that order.
 */
package com.hikvision.owner.function.message.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;

public class MessageDetailActivity extends BaseActivity {

    /**
     * Filled from the "messageTitle", "messageTime" and "messageContent" extras in initData; each
     * is null if its extra is absent.
     */
    private String title;
    private String time;
    private String content;


    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.message_content)
    TextView messageContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tooltitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetail);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar);
        // Title and time go through CommonUtils.ellipsize with a limit of 20 and "..." as the
        // suffix; the content is shown as given.
        messageTitle.setText(CommonUtils.ellipsize(title,20,"..."));
        messageTime.setText(CommonUtils.ellipsize(time,20,"..."));
        messageContent.setText(content);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A "messagetype" of 3 shows the notice-detail title; any other value shows the
        // message-detail title, including a missing extra, which reads as 0.
        if (getIntent().getIntExtra("messagetype", 0) != 3) {
            tooltitle.setText(getString(R.string.messagedetail));
        } else {
            tooltitle.setText(getString(R.string.noticedetail));
        }
        title = getIntent().getStringExtra("messageTitle");
        time = getIntent().getStringExtra("messageTime");
        content = getIntent().getStringExtra("messageContent");
    }

}
