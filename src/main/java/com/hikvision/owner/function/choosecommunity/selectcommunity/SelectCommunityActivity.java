/*
 * Lets the user pick a current community from those the server returns for the device's last known
 * location. onCreate binds the views, creates the backing list in initData and then, in initViews,
 * wires up the adapter and starts the load, so initData must run first or the adapter would hold a
 * null list. The presenter answers through showCommunities, which flags the stored current
 * community. Picking a row saves that community to preferences and returns its name as the
 * activity result. A separate button opens the organization picker instead.
 */
package com.hikvision.owner.function.choosecommunity.selectcommunity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.LocationProviderUtil;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.organization.organizationselect.OrganizationSelectActivity;
import com.hikvision.owner.R;
import com.hikvision.owner.function.callin.CallInActivity;
import com.hikvision.owner.function.callin.pushservice.CallMessageHandler;
import com.hikvision.owner.function.choosecommunity.adapter.ChooseCommunityAdapter;
import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.main.display.LocationSettingsDialog;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectCommunityActivity extends MVPBaseActivity<CommunityContract.CommunityView, CommunityPresenterImpl> implements CommunityContract.CommunityView {

    @BindView(R.id.roomlist)
    RecyclerView communitylist;
    /**
     * Created in initData and shared by reference with the adapter; showCommunities appends to it.
     */
    List<CommunityEnty> communities;
    ChooseCommunityAdapter communityAdapter;
  /**
   * Intent extra key under which the chosen community's name is returned to the caller.
   */
  public   static String EXTRA_RESULT_CODE  = "RESULTCODE";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcommunity);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
    }

    @Override
    protected void initViews() {
        setupToolbar(toolbar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        communitylist.setLayoutManager(linearLayoutManager);
        communityAdapter = new ChooseCommunityAdapter(this, communities, new ChooseCommunityAdapter.CommunityClickListener() {
            @Override
            public void onItemClick(CommunityEnty communityEnty) {

                /**
                 * 判断是否引导选择的小区
                 */
                String logId = PrefsStore.getLoginId(SelectCommunityActivity.this);
                // Only raises the guide step to 1, so a user already past that step keeps their
                // higher value.
                if (AppPrefs.getGuideStep(logId) < 1) {
                    AppPrefs.setGuideStep(logId, 1);
                }
                PrefsStore.setCommunityName(SelectCommunityActivity.this, communityEnty.getName());
                PrefsStore.setCommunityId(SelectCommunityActivity.this, communityEnty.getId());

                // Reuses the launching intent as the result, so the caller gets back its own
                // extras plus the chosen name.
                Intent i = getIntent();
                i.putExtra(SelectCommunityActivity.this.EXTRA_RESULT_CODE,communityEnty.getName());
                setResult(RESULT_OK,i);
                finish();



            }
        });
        communitylist.setAdapter(communityAdapter);
       loadLocation();
    }

    private void loadLocation() {

        // Falls back to a location with empty coordinates when no fix is available, so the request
        // is still sent.
        LocationEnty locationEnty = getLocation();
        if (locationEnty == null) {
            locationEnty = createDefaultLocation();
        }
        presenter.loadCommunities(locationEnty);
        // The loading indicator is hidden again by showCommunities or showError.
        showLoading();

    }

    @SuppressLint("MissingPermission")
    private LocationEnty getLocation() {

        // When neither location permission is granted, the user only sees a toast prompt and the
        // method carries on; a failure from the location call is caught below.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ToastHelper.showToast(this, "请打开定位权限", "");

        }
        /* 获取LocationManager 对象 */
        Object service = this.getSystemService(LOCATION_SERVICE);
        if (service == null) {
            return null;

        }
        LocationManager locationManager = (LocationManager) service;
        // A blank provider means there is no usable location source, so the location settings
        // dialog is shown and null is returned.
        String provider = LocationProviderUtil.getBestProvider(locationManager, this);

        /* 取得最佳的定位服务 */
        if (CommonUtils.isBlank(provider)) {
            LocationSettingsDialog.showLocationSettingsDialog(this);
            return null;
        }
        try {
            // Reads only the cached fix from the provider and never requests a new one; with no
            // cached fix the result is null.
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            LocationEnty locationEnty = new LocationEnty();
            if (lastKnownLocation == null) {
                return null;
            }
            locationEnty.setLat(String.valueOf(lastKnownLocation.getLatitude()));
            locationEnty.setLng(String.valueOf(lastKnownLocation.getLongitude()));
            return locationEnty;
        } catch (Exception e) {
            // Any failure while reading the location is logged and falls through to return null.
            Log.i(logTag, "获取定位失败" + e.getMessage());
        }

        return null;

    }
    private LocationEnty createDefaultLocation() {
        LocationEnty locationDefault = new LocationEnty();
        locationDefault.setLat("");
        locationDefault.setLng("");
        return locationDefault;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        communities = new ArrayList<>();
    }


    @Override
    public void showCommunities(List<CommunityEnty> communityEnties) {
        hideLoading();
        if (communityEnties != null && communityEnties.size() > 0) {
            String  prefsCommunityId = PrefsStore.getCommunityId(this);
            for (CommunityEnty  enty : communityEnties){
                // Compares each entry with the community id saved in preferences; an entry with a
                // null id never matches.
                if(enty.getId()!=null&&enty.getId().equals(prefsCommunityId)){
                    enty.isselect = true;

                    // The matched community's call-out time, in seconds, sets the ring timeout
                    // directly and the call timeout in milliseconds, for example 30 becomes 30000.
                    CallMessageHandler.ringTimeoutSeconds = enty.getCallOutTime();
                    CallInActivity.CALL_TIMEOUT_MS = enty.getCallOutTime() * 1000;

                    int callTimeout = enty.getCallOutTime();
                    // Only non-negative values are saved to preferences, while the static timeouts
                    // above take the value either way.
                    if(callTimeout>=0) {
                        PrefsStore.setCallTime(this, callTimeout);
                    }

                }

            }

            // Appends to the shared list without clearing it, then refreshes the whole list.
            communities.addAll(communityEnties);

            communityAdapter.notifyDataSetChanged();
            mRlEmpty.setVisibility(View.GONE);
            communitylist.setVisibility(View.VISIBLE);
        } else {
            // A null or empty result shows the empty-state layout instead of the list.
            mRlEmpty.setVisibility(View.VISIBLE);
            communitylist.setVisibility(View.GONE);
        }

    }

    @Override
    public void showError(String code, String message) {
        hideLoading();
        showToast(message);
    }

    @OnClick(R.id.chooseother)
    public void onViewClicked() {
        // Opens the organization picker and closes this screen without setting a result.
        startActivity(new Intent(this, OrganizationSelectActivity.class));
        finish();
    }
}
