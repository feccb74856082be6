/*
 * Shows the current user's name and papers number, fetched from the server. onCreate binds the
 * views first, then sets up the toolbar, then starts the request. This order matters because the
 * response callback writes into tvName and tvNumber, which must already be bound. A loading dialog
 * covers the request and is cancelled on both success and error.
 */
package com.hikvision.owner.function.realname;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.function.userinfo.changeuserinfo.UserInfoApi;

import retrofit2.Call;
import retrofit2.Response;

public class RealnameDetailActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realnamedetail);
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void initView() {
        initViews();
        // centerText, rightImage and leftImage come from the base class and are set up by
        // initViews above. The back arrow just finishes the activity.
        centerText.setText(R.string.realname_verify);
        rightImage.setVisibility(View.INVISIBLE);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The request is keyed by the user id stored in preferences, so an empty stored id still
        // sends a request.
        LoadingDialogHelper.show(activity, "正在加载实名信息...");
        ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(UserInfoApi.class)
                .fetchMyCenter(PrefsStore.getUserId(activity)).enqueue(new BaseCallback<DetailResObj>() {
            @Override
            public void onRequestSuccess(Call<DetailResObj> call, Response<DetailResObj> response, DetailResObj
                    baseBean) {
                LoadingDialogHelper.cancel();
                // With no data, the dialog is already closed and both text views keep their layout
                // text.
                if (baseBean.getData() == null) {
                    return;
                }
                tvName.setText(baseBean.getData().getName());
                tvNumber.setText(baseBean.getData().getPapersNumber());
            }

            @Override
            public void onRequestError(Call<DetailResObj> call, String errorInfo, String code) {
                LoadingDialogHelper.cancel();
                // The server's error text is shown as a toast, and the screen stays open.
                showToast(errorInfo);
            }
        });
    }
}
