/*
 * Shows the steps of one help topic: a title above a vertical list where each row pairs a
 * description with an image. onCreate sets the layout, initView configures the toolbar and the
 * RecyclerView, and initData reads the MessageConfigHelpListBean sent by MessageConfigHelpActivity
 * under DETAILS_KEY. initData then shows the bean's title and attaches a DetailAdapter over its
 * step list. initView has to run first, because initData uses the titleView and recyclerView
 * fields that it assigns.
 */
package com.hikvision.messageconfighelp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.c_ym_messageconfighelp.R;
import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.messageconfighelp.bean.MessageConfigHelpDetailBean;
import com.hikvision.messageconfighelp.bean.MessageConfigHelpListBean;

import java.util.List;

public class MessageConfigHelpDetailActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView titleView;
    private DetailAdapter adapter;
    private List<MessageConfigHelpDetailBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ym_messageconfighelp_detail_act);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void initView() {
        initViews();

        centerText.setText(R.string.ym_messageconfighelp_detail);
        rightImage.setVisibility(View.INVISIBLE);
        leftImage.setOnClickListener(v -> finish());

        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv_messageconfighelp_detail);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra is required: without it listBean is null and the next line throws
        // NullPointerException. The cast expects the object written by the list screen's click
        // handler.
        MessageConfigHelpListBean listBean = (MessageConfigHelpListBean) getIntent().getSerializableExtra(MessageConfigHelpActivity.DETAILS_KEY);
        beans = listBean.getBeans();
        titleView.setText(listBean.getTitle());
        adapter = new DetailAdapter(this, beans);
        recyclerView.setAdapter(adapter);
    }

    private class DetailAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<MessageConfigHelpDetailBean> beans;

        public DetailAdapter(Context context, List<MessageConfigHelpDetailBean> beans) {
            this.context = context;
            this.beans = beans;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.ym_messageconfighelp_detailitem, null, false);
            // The row is inflated without a parent, so its XML size is lost. These explicit params
            // make each row fill the list's width and size its height to its content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new DetailItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DetailItemViewHolder h = (DetailItemViewHolder) holder;
            h.descriptionView.setText(beans.get(position).getDescription());
            // The id comes from the image arrays read in MessageConfigHelpActivity.loadHelpList,
            // where an entry holding no resource becomes 0.
            h.imageView.setImageResource(beans.get(position).getImageId());
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }
    }

    private class DetailItemViewHolder extends RecyclerView.ViewHolder {
        TextView descriptionView;
        ImageView imageView;

        public DetailItemViewHolder(View v) {
            super(v);
            descriptionView = v.findViewById(R.id.tv_description);
            imageView = v.findViewById(R.id.iv_description);
        }
    }

}
