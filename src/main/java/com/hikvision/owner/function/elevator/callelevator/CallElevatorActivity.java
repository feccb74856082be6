/*
 * Lets a resident call an elevator from one floor to another. onCreate reads the unit and room ids
 * from the intent, restores the last floors saved for that room, and asks the presenter for the
 * room's floors. Taps open a floor picker, swap the two floors, or send the call, whose result
 * arrives in onCallSuccess or onCallError. fromFloor and toFloor must stay in step with the two
 * labels.
 */
package com.hikvision.owner.function.elevator.callelevator;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.dialog.BottomDialog;
import com.hikvision.owner.R;
import com.hikvision.owner.function.elevator.bean.CallElevatorReq;
import com.hikvision.owner.function.elevator.bean.FloorNumbersRes;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.List;

public class CallElevatorActivity extends MVPBaseActivity<CallElevatorContract.CallElevatorView, CallElevatorPresenterImpl>
        implements CallElevatorContract.CallElevatorView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.atfloor)
    TextView atfloor;
    @BindView(R.id.tofloor)
    TextView tofloor;
    @BindView(R.id.call)
    TextView call;
    /**
     * -100 marks a floor not yet chosen; callElevator refuses to send while either floor is still
     * -100.
     */
    private int fromFloor = -100;//记录起始楼层
    private int toFloor = -100;//记录到达楼层
    /**
     * Null until a non-empty floor list arrives, and reset to null after an empty one, which keeps
     * the picker closed.
     */
    private String[] floorNames;//各楼层文字
    private BottomDialog floorDialog;//呼梯时楼层选择框
    private String roomId;//房屋id
    private String unitId;//单元id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_callelevator);

        ButterKnife.bind(this);

        // initData must run first, since initView reads the saved floors and queries floors by
        // roomId.
        initData(savedInstanceState);
        initView();

    }

    @Override
    protected void initView() {
        String floortxt = getString(R.string.floortxt);
        int atfloor_keep = AppPrefs.getAtFloor(roomId);
        int tofloor_keep = AppPrefs.getToFloor(roomId);
        // A stored -18 is taken as nothing saved for this room, leaving the -100 marker and an
        // empty label.
        if (atfloor_keep != -18) {
            fromFloor = atfloor_keep;
            atfloor.setText(String.format(floortxt, "" + atfloor_keep));
        }
        if (tofloor_keep != -18) {
            toFloor = tofloor_keep;
            tofloor.setText(String.format(floortxt, "" + tofloor_keep));
        }

        // The indicator stays until showFloorNumbers or onFloorNumbersError hides it.
        showLoading();

        //进入页面就查询个梯信息
        presenter.queryFloorNumbers(roomId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        unitId = intent.getStringExtra("unitid");
        roomId = intent.getStringExtra("roomid");
    }

    @OnClick({R.id.atfloor_ll, R.id.tofloor_ll, R.id.uptodown, R.id.call
            , R.id.iv_toolbar_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.atfloor_ll:
                showFloorDialog(0);
                break;
            case R.id.tofloor_ll:
                showFloorDialog(1);
                break;
            case R.id.uptodown:
                swapFloors();
                break;
            case R.id.call:
                callElevator();
                break;
            case R.id.iv_toolbar_left:
                finish();
                break;
        }
    }

    /**
     * 显示楼层列表以供选择
     * 0:起始楼层   1:到达楼层
     */
    private void showFloorDialog(final int type) {
        if (floorNames == null) {
            showToast("未获取到楼层信息");
            return;
        }
        final String floortxt = getString(R.string.floortxt);
        floorDialog = BottomDialog.newInstance(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type 0 sets the starting floor, any other value the destination. Each label and
                // its integer are set together, and Integer.valueOf cannot fail because every name
                // was built from an Integer.
                if (type == 0) {
                    atfloor.setText(String.format(floortxt, floorNames[position]));
                    fromFloor = Integer.valueOf(floorNames[position]);
                } else {
                    tofloor.setText(String.format(floortxt, floorNames[position]));
                    toFloor = Integer.valueOf(floorNames[position]);
                }
                floorDialog.dismiss();
            }
        }, floorNames);
        floorDialog.show(getSupportFragmentManager(), "floorsDialog");
    }

    /**
     * 切换起始楼层和到达楼层
     */
    private void swapFloors() {
        // Labels and integers swap together, including the -100 marker. With from 3 and to unset,
        // the result is from unset and to 3, so the next call asks for the starting floor.
        String from = String.valueOf(atfloor.getText());
        atfloor.setText(tofloor.getText());
        tofloor.setText(from);
        int sF = fromFloor;
        fromFloor = toFloor;
        toFloor = sF;
    }

    /**
     * 呼叫个梯请求
     */
    private void callElevator() {
        // A pair restored from prefs sets both the label and the integer, so it can be sent
        // without reopening the picker.
        if (CommonUtils.isBlank(atfloor.getText().toString()) || fromFloor == -100) {
            showToast("请选择所在楼层");
            return;
        }
        if (CommonUtils.isBlank(tofloor.getText().toString()) || toFloor == -100) {
            showToast("请选择到达楼层");
            return;
        }

        //显示加载提示
        showLoading();

        CallElevatorReq elevatorReq = new CallElevatorReq();
        elevatorReq.setSourceFloor(String.valueOf(fromFloor));
        elevatorReq.setTargetFloor(String.valueOf(toFloor));
        elevatorReq.setUnitId(unitId);
        elevatorReq.setRoomId(roomId);
        presenter.callElevator(elevatorReq);

    }

    @Override
    public void showFloorNumbers(FloorNumbersRes res) {
        hideLoading();
        // Each Integer becomes its text for the picker, e.g. [1, 2, 5] gives {"1", "2", "5"}.
        if (res.getFloorNumbers() != null && res.getFloorNumbers().size() > 0) {
            List<Integer> result = res.getFloorNumbers();
            floorNames = new String[result.size()];
            for (int i = 0; i < result.size(); i++) {
                floorNames[i] = String.valueOf(result.get(i));
            }
        } else {
            showToast("未获取楼层信息");
            floorNames = null;
        }
    }

    @Override
    public void onFloorNumbersError(String errorCode, String errorMessage) {
        hideLoading();
        showToast(errorMessage);
    }

    @Override
    public void onCallSuccess() {
        hideLoading();
        showToast(getString(R.string.callelevatorsuccess));
        call.setText(getString(R.string.startcallelevator));
        // Floors are saved per room only after a successful call; a failed call keeps the
        // previously saved pair.
        AppPrefs.setAtFloor(fromFloor, roomId);
        AppPrefs.setToFloor(toFloor, roomId);
    }

    @Override
    public void onCallError(String errorCode, String errorMessage) {
        hideLoading();
        if (!TextUtils.isEmpty(errorMessage))
            showToast("呼梯失败： " + errorMessage);
        else
            showToast("呼梯失败");
        // After a failure the button shows the retry text, and after a success it shows the start
        // text.
        call.setText(getString(R.string.recallelevator));
    }
}
