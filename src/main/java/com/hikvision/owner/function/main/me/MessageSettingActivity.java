/*
 * Lets the user turn incoming-call sound and vibration on or off, and opens help pages about
 * allowing push messages. onCreate inflates and binds the layout, reads a manufacturer id into
 * helpType, sets up the title bar and click handlers, then loads the two switches from AppPrefs.
 * Tapping the message-setting row calls buildHelpList, which turns that id into a list of
 * text-and-image steps. When no list is built, the full help list screen opens instead, and the
 * "all settings" item always opens that screen.
 */
package com.hikvision.owner.function.main.me;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.messageconfighelp.ManufacturerHelper;
import com.hikvision.messageconfighelp.MessageConfigHelpActivity;
import com.hikvision.messageconfighelp.MessageConfigHelpDetailActivity;
import com.hikvision.messageconfighelp.bean.MessageConfigHelpDetailBean;
import com.hikvision.messageconfighelp.bean.MessageConfigHelpListBean;
import com.hikvision.owner.R;

import java.util.ArrayList;
import java.util.List;

public class MessageSettingActivity extends BaseActivity {

    @BindView(R.id.message_setting)
    RelativeLayout message_setting;//消息推送权限设置
    /**
     * Set once in initData and read by buildHelpList on each tap; values 1 to 6 select a prepared
     * step list, and any other value yields null.
     */
    private int helpType;
    @BindView(R.id.sc_switch_call_voice)
    Switch mSwitchCallVoice;
    @BindView(R.id.sc_switch_call_vibrate)
    Switch mSwitchCallVibrate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it; initData runs before initView so helpType is set before any click handler can read
        // it.
        setContentView(R.layout.activity_message_setting);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        initSwitchListeners();
    }

    private void initSwitchListeners() {
        // Each switch is set from its stored flag before its listener is attached, so restoring
        // the state does not fire the listener and write the same value back.
        boolean isTag1 = AppPrefs.isCallInTagVoice();
        mSwitchCallVoice.setChecked(isTag1);
        mSwitchCallVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                Log.d(logTag, "onCheckedChanged: " + b);
                // Every toggle is saved immediately, so nothing needs saving when the screen
                // closes.
                AppPrefs.setCallInTagVoice(b);
            }
        });
        boolean isTag2 = AppPrefs.isCallInTagVibrate();
        mSwitchCallVibrate.setChecked(isTag2);
        mSwitchCallVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                Log.d(logTag, "onCheckedChangedVibrate: " + b);
                AppPrefs.setCallInTagVibrate(b);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The id is read once per creation of the activity; the saved state argument is not used.
        helpType = ManufacturerHelper.getManufacturerId();
    }

    @Override
    protected void initView() {
        // Runs initViews before touching centerText, rightImage and leftImage, which this class
        // inherits rather than declares.
        initViews();
        centerText.setText("消息设置");
        rightImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(v -> {
            finish();
        });
        message_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null list goes to the detail screen as the "details" extra; null means
                // helpType matched no prepared list.
                MessageConfigHelpListBean mClPositionBean = buildHelpList();
                if (mClPositionBean != null) {
                    Intent mHelpIntent = new Intent(MessageSettingActivity.this, MessageConfigHelpDetailActivity.class);
                    mHelpIntent.putExtra("details", mClPositionBean);
                    startActivity(mHelpIntent);
                } else {//当找不到该厂商或暂未收录时，转至配置列表页
                    startActivity(new Intent(MessageSettingActivity.this, MessageConfigHelpActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.tv_all_setting)
    public void onViewClick(View view) {
        // Always opens the full help list, whatever helpType is.
        startActivity(new Intent(this, MessageConfigHelpActivity.class));
    }

    /**
     * 获取当前需要跳转的列表对象
     *
     * @return
     */
    public MessageConfigHelpListBean buildHelpList() {
        // In every step text, each match of this placeholder is replaced with the app name;
        // replaceAll treats the placeholder as a regular expression, so any regex characters in it
        // are interpreted rather than matched literally.
        String mOldName = this.getString(R.string.ym_messageconfighelp_needchange);
        String mNewName = this.getString(R.string.ym_messageconfighelp_appname);
        // Each branch takes its label from this array at a fixed position that does not follow the
        // step arrays' numbering, so reordering the array changes which label goes with which
        // steps.
        String[] mManufacturerArr = this.getResources().getStringArray(R.array.ym_messageconfighelp_list);

        // The branches below all do the same work, each with its own pair of text and image arrays
        // and its own label index.
        if (helpType == 1) {
            String[] mContentText = this.getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_1_text);
            TypedArray mContentImage = this.getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_1_image);

            List<MessageConfigHelpDetailBean> mListDetail = new ArrayList<MessageConfigHelpDetailBean>();
            // The number of steps follows the text array's length, and each step takes the image
            // at the same index; getResourceId yields 0 for an entry that is not a resource.
            for (int mIndex = 0; mIndex < mContentText.length; ++mIndex) {
                mContentText[mIndex] = mContentText[mIndex].replaceAll(mOldName, mNewName);
                mListDetail.add(new MessageConfigHelpDetailBean(mContentText[mIndex], mContentImage.getResourceId(mIndex, 0)));
            }
            // The TypedArray is recycled once the ids have been copied out and must not be read
            // after this.
            mContentImage.recycle();
            // For example, a three-entry text array gives three steps paired with image entries 0,
            // 1 and 2, labelled with entry 0 of the manufacturer list.
            return new MessageConfigHelpListBean(mManufacturerArr[0], mListDetail);
        } else if (helpType == 2) {
            String[] mContentText = this.getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_12_text);
            TypedArray mContentImage = this.getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_12_image);

            List<MessageConfigHelpDetailBean> mListDetail = new ArrayList<MessageConfigHelpDetailBean>();
            for (int mIndex = 0; mIndex < mContentText.length; ++mIndex) {
                mContentText[mIndex] = mContentText[mIndex].replaceAll(mOldName, mNewName);
                mListDetail.add(new MessageConfigHelpDetailBean(mContentText[mIndex], mContentImage.getResourceId(mIndex, 0)));
            }
            mContentImage.recycle();
            return new MessageConfigHelpListBean(mManufacturerArr[11], mListDetail);
        } else if (helpType == 3) {
            String[] mContentText = this.getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_5_text);
            TypedArray mContentImage = this.getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_5_image);

            List<MessageConfigHelpDetailBean> mListDetail = new ArrayList<MessageConfigHelpDetailBean>();
            for (int mIndex = 0; mIndex < mContentText.length; ++mIndex) {
                mContentText[mIndex] = mContentText[mIndex].replaceAll(mOldName, mNewName);
                mListDetail.add(new MessageConfigHelpDetailBean(mContentText[mIndex], mContentImage.getResourceId(mIndex, 0)));
            }
            mContentImage.recycle();
            return new MessageConfigHelpListBean(mManufacturerArr[4], mListDetail);
        } else if (helpType == 4) {
            String[] mContentText = this.getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_9_text);
            TypedArray mContentImage = this.getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_9_image);

            List<MessageConfigHelpDetailBean> mListDetail = new ArrayList<MessageConfigHelpDetailBean>();
            for (int mIndex = 0; mIndex < mContentText.length; ++mIndex) {
                mContentText[mIndex] = mContentText[mIndex].replaceAll(mOldName, mNewName);
                mListDetail.add(new MessageConfigHelpDetailBean(mContentText[mIndex], mContentImage.getResourceId(mIndex, 0)));
            }
            mContentImage.recycle();
            return new MessageConfigHelpListBean(mManufacturerArr[8], mListDetail);
        } else if (helpType == 5) {
            String[] mContentText = this.getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_11_text);
            TypedArray mContentImage = this.getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_11_image);

            List<MessageConfigHelpDetailBean> mListDetail = new ArrayList<MessageConfigHelpDetailBean>();
            for (int mIndex = 0; mIndex < mContentText.length; ++mIndex) {
                mContentText[mIndex] = mContentText[mIndex].replaceAll(mOldName, mNewName);
                mListDetail.add(new MessageConfigHelpDetailBean(mContentText[mIndex], mContentImage.getResourceId(mIndex, 0)));
            }
            mContentImage.recycle();
            return new MessageConfigHelpListBean(mManufacturerArr[10], mListDetail);
        } else if (helpType == 6) {
            String[] mContentText = this.getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_6_text);
            TypedArray mContentImage = this.getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_6_image);

            List<MessageConfigHelpDetailBean> mListDetail = new ArrayList<MessageConfigHelpDetailBean>();
            for (int mIndex = 0; mIndex < mContentText.length; ++mIndex) {
                mContentText[mIndex] = mContentText[mIndex].replaceAll(mOldName, mNewName);
                mListDetail.add(new MessageConfigHelpDetailBean(mContentText[mIndex], mContentImage.getResourceId(mIndex, 0)));
            }
            mContentImage.recycle();
            return new MessageConfigHelpListBean(mManufacturerArr[5], mListDetail);
        } else if (helpType == 7) {
            // helpType 7 and any unmatched value both return null, which sends the caller to the
            // full help list screen.
            return null;
        } else {//当找不到该厂商时，转至配置列表页
            return null;
        }

    }
}
