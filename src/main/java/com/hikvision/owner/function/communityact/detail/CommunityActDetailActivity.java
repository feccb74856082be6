/*
 * Shows one community activity in detail. The screen takes the list bean from the intent extra
 * "data" and asks the presenter to load the detail for its activity id. The result comes back
 * through showDetail, which fills the text views and a vertical list of images.
 */
package com.hikvision.owner.function.communityact.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hikvision.owner.R;
import com.hikvision.owner.function.communityact.bean.CommunityActBean;
import com.hikvision.owner.function.communityact.detail.bean.CommunityActDetailBean;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.List;

/**
 * @description :社区活动详情
 */
public class CommunityActDetailActivity extends MVPBaseActivity<CommunityActDetailContract.View2, CommunityActDetailPresenter> implements CommunityActDetailContract.View2 {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.imv_list)
    RecyclerView imvList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.act_address)
    TextView actAddress;
    @BindView(R.id.act_start_time)
    TextView actStartTime;
    @BindView(R.id.act_end_time)
    TextView actEndTime;
    @BindView(R.id.act_people_num)
    TextView actActNum;
    @BindView(R.id.act_price)
    TextView actActPrice;
    @BindView(R.id.act_contact)
    TextView actContact;
    @BindView(R.id.act_phone)
    TextView actActPhone;
    @BindView(R.id.act_endtime)
    TextView actRegisteEndTime;
    /**
     * Set from the intent extra. Only its activity id is used here.
     */
    CommunityActBean activityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communityactdetail);
        // Binding has to happen before initData, because the presenter's callback writes to these
        // fields.
        ButterKnife.bind(this);

        initToolbar();
        initData(savedInstanceState);
    }

    protected void initToolbar() {
        setupToolbar(toolBar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra "data" carries the serialized CommunityActBean sent by the caller.
        if (getIntent().hasExtra("data")) {
            activityBean = (CommunityActBean) getIntent().getSerializableExtra("data");
        }
        presenter.loadDetail(activityBean.getActivityId());
    }

    @Override
    public void showDetail(CommunityActDetailBean data) {
        fillDetail(data);
    }

    /**
     * A non-null detail installs a new image adapter and fills every field. A null detail hides
     * the image list and blanks every text view, so values from an earlier load do not remain.
     */
    private void fillDetail(CommunityActDetailBean detail) {
        if (null != detail) {
            imvList.setVisibility(View.VISIBLE);
            // The anonymous adapter captures detail, so each call builds a new adapter over that
            // result's image list.
            imvList.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return createItemHolder(parent, viewType);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    bindItem((ImageViewHolder) holder, position);
                }


                public ImageViewHolder createItemHolder(ViewGroup parent, int viewType) {
                    return new ImageViewHolder(LayoutInflater.from(CommunityActDetailActivity.this).inflate(R.layout.item_imv, parent, false));
                }

                public void bindItem(ImageViewHolder holder, final int position) {
                    // The list is read again on every bind. An entry that is null or has no URL
                    // leaves holder.imageView unchanged.
                    List<CommunityActDetailBean.UrlBean> imgUrls = detail.getImgUrls();
                    if (imgUrls != null) {
                        CommunityActDetailBean.UrlBean imgBean = imgUrls.get(position);
                        if (imgBean != null && imgBean.getImgUrl() != null) {
                            Glide.with(CommunityActDetailActivity.this)
                                    .load(imgBean.getImgUrl())
                                    .into(holder.imageView);
                        }
                    }
                }

                @Override
                public int getItemCount() {
                    // The count is 0 for a null list, which matches the null check in bindItem.
                    return detail.getImgUrls() == null ? 0 : detail.getImgUrls().size();
                }
            });
            // LinearLayoutManager defaults to vertical, so the images stack one per row.
            imvList.setLayoutManager(new LinearLayoutManager(this));
            title.setText(detail.getTitle());
            content.setText(detail.getContent());
            actAddress.setText(detail.getActivityPlace());
            actStartTime.setText(detail.getActivityStartTime());
            actEndTime.setText(detail.getActivityEndTime());
            actActNum.setText(String.valueOf(detail.getParticipateNum()));
            int activityCost = detail.getActivityCost();
            // A cost of zero or less shows the fixed free label. Otherwise the amount gets the
            // unit suffix, so a cost of 30 becomes "30元".
            if (activityCost <= 0) {
                actActPrice.setText("免费");
            } else {
                actActPrice.setText(activityCost + "元");
            }
            actContact.setText(detail.getContact());
            actActPhone.setText(detail.getContactInfo());
            actRegisteEndTime.setText(detail.getRegistrationEndTime());
        } else {
            imvList.setVisibility(View.GONE);
            title.setText("");
            content.setText("");
            actAddress.setText("");
            actStartTime.setText("");
            actEndTime.setText("");
            actActNum.setText("");
            actActPrice.setText("");
            actContact.setText("");
            actActPhone.setText("");
            actRegisteEndTime.setText("");
        }
    }

    /**
     * Errors are not shown, so the fields keep whatever they displayed before.
     */
    @Override
    public void showError(String errorMsg, String errorCode) {

    }

    /**
     * An inner class, so the anonymous adapter can create it. It looks up R.id.imv once per
     * holder, not on every bind.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imv);
        }
    }
}
