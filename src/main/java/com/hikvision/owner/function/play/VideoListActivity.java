/*
 * Screen that hosts AllDeviceFragment for the stored current community. onCreate sets up the title
 * bar, passes the community id in the fragment's arguments and swaps the fragment into the frame
 * layout. As the DeviceSelectListener, the activity forwards each selected device back to that
 * same fragment.
 */
package com.hikvision.owner.function.play;

import android.os.Bundle;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.play.alldevice.AllDeviceFragment;
import com.hikvision.owner.function.video.realplay.alldevice.DeviceSelectListener;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;

/**
 * 视频监控：当前社区的监控点列表
 */
public class VideoListActivity extends BaseActivity implements DeviceSelectListener {
    AllDeviceFragment allDeviceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // initViews must run before the title and back-button fields are used.
        initViews();
        centerText.setText("视频监控");
        leftImage.setOnClickListener(v -> finish());
        allDeviceFragment = new AllDeviceFragment();
        Bundle bundle = new Bundle();
        // Arguments are set before the commit, so the fragment can read communityId when it
        // starts.
        bundle.putString("communityId", PrefsStore.getCommunityId(this));
        allDeviceFragment.setArguments(bundle);
        // replace removes whatever fragment the container already holds before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, allDeviceFragment).commit();
    }

    @Override
    public void onDeviceSelected(DeviceObj obj, String fragmentTag, int position) {
        // fragmentTag and position are ignored; only the device object is passed on.
        allDeviceFragment.setSelectedDevice(obj);
    }
}
