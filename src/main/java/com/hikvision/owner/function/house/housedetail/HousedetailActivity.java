/*
 * Shows the detail screen for one room. On creation it reads a room id and an optional order id
 * from the launching Intent, wires the title bar and tap targets, shows a loading state and asks
 * the presenter for the room detail. The presenter answers through showHouseDetail, which fills
 * the header and, for tenants, works out the remaining lease days. For owners it also requests the
 * occupant list, which arrives in showPeople and is rebuilt row by row. A "refreshPeople" event
 * repeats the detail load with the same ids.
 */
package com.hikvision.owner.function.house.housedetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;
import com.hikvision.owner.function.house.housedetail.bean.HousePeopleBean;
import com.hikvision.owner.function.house.peopledetail.PeopledetailActivity;
import com.hikvision.owner.function.house.rule.HouseCallRuleActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * The activity is its own View2, so the presenter's callbacks land on the methods below.
 */
public class HousedetailActivity extends MVPBaseActivity<HousedetailContract.View2, HousedetailPresenter> implements HousedetailContract.View2 {
    /**
     * Optional order id from the "orderId" extra. When it is blank the presenter fetches the plain
     * room detail instead of the order detail.
     */
    private String orderId;
    /**
     * Room id from the "roomId" extra. It is sent with every request and forwarded to the people
     * and call-rule screens, and it stays null if there was no Intent.
     */
    private String roomId;
    @BindView(R.id.house_estate)
    TextView houseEstate;
    @BindView(R.id.house_num)
    TextView houseNum;
    @BindView(R.id.house_identity)
    TextView houseIdentity;
    @BindView(R.id.house_check_state)
    TextView houseCheckState;
    @BindView(R.id.enter_time_rl)
    RelativeLayout enterTimeRl;
    @BindView(R.id.phone_call_setting_rl)
    RelativeLayout phoneCallSettingRl;
    @BindView(R.id.tv_timetip)
    TextView tvTimeTip;
    @BindView(R.id.tv_timeenter)
    TextView tv_timeenter;
    @BindView(R.id.tv_timeleft)
    TextView tvTimeLeft;
    @BindView(R.id.list_body)
    LinearLayout list;
    @BindView(R.id.peopletitle)
    RelativeLayout rlPeopleTitle;
    @BindView(R.id.tv_addpeople)
    TextView tvAddPeople;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.housedetail_act);
        // Binding must follow setContentView so the @BindView fields are found in the inflated
        // layout, and must precede initView, which sets listeners on them.
        ButterKnife.bind(this);
        // initData runs before the load request so that roomId and orderId are already set when
        // they are sent.
        initData(savedInstanceState);
        initView();

        // The loading indicator is hidden again in showHouseDetail or showError, whichever the
        // presenter calls.
        showLoading();
        presenter.loadHouseDetail(roomId, orderId);
    }

    @Override
    protected void initView() {
        // centerText, leftImage and rightImage come from the base class and are only used after
        // initTitleBar has run.
        initTitleBar();
        centerText.setText("房屋详情");
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightImage.setVisibility(View.GONE);
        //添加家属
        tvAddPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HousedetailActivity.this, PeopledetailActivity.class);
                intent.putExtra(PeopledetailActivity.roomIdExtra, roomId);
                startActivity(intent);
            }
        });

        // showHouseDetail makes this row visible only for person type 1, so this tap is otherwise
        // reachable only if the layout shows the row by default.
        phoneCallSettingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HousedetailActivity.this, HouseCallRuleActivity.class);
                intent.putExtra("intent_room_id", roomId);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an Intent both ids stay null, and the load in onCreate still runs with them.
        if (intent == null) {
            return;
        }
        orderId = intent.getStringExtra("orderId");
        roomId = intent.getStringExtra("roomId");

    }

    @SuppressLint("SetTextI18n")
    private void showPeopleList(List<HousePeopleBean> data) {
        // sdf1 reads the server's yyyy-MM-dd dates; sdf reformats tenant dates with slashes, while
        // family rows keep the dashed form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        list.removeAllViews();
        if (data == null || data.size() <= 0) {
            return;
        }
        for (final HousePeopleBean bean : data) {
            LayoutInflater flater = LayoutInflater.from(this);
            View itemView = flater.inflate(R.layout.item_housepeople, null);
            ((TextView) itemView.findViewById(R.id.peoplname)).setText(CommonUtils.ellipsize(bean.getInhabitantName(), 10, "..."));
            ((TextView) itemView.findViewById(R.id.phonenumber)).setText(CommonUtils.maskMiddle(bean.getMobile()));

            // Personnel type 2 is rendered as a tenant row, and every other value as a
            // family-member row.
            if (bean.getPersonnelType() == 2) {
                //租客
                itemView.findViewById(R.id.state_jiashu).setVisibility(View.GONE);
                Date startDate = null, endDate = null;
                try {
                    // A null date skips parsing and a malformed one is caught; either way the date
                    // stays null and that side of the range prints empty.
                    startDate = bean.getCheckInDate() == null ? null : sdf1.parse(bean.getCheckInDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    endDate = bean.getCheckOutDate() == null ? null : sdf1.parse(bean.getCheckOutDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                TextView txt = itemView.findViewById(R.id.tv_time);
                txt.setText("租赁时间：" + (startDate == null ? "" : sdf.format(startDate)) + " 至 " + (endDate == null ? "" : sdf.format(endDate)));

                // An expired tenant gets the expired badge in place of the tenant badge, plus a
                // tinted background. Each row is freshly inflated, so the else branch does not
                // need to clear the tint.
                if (bean.isExpire()) {
                    itemView.findViewById(R.id.state_guoqi).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.state_zuhu).setVisibility(View.GONE);
                    itemView.setBackgroundColor(Color.parseColor("#0cd30a16"));
                } else {
                    itemView.findViewById(R.id.state_guoqi).setVisibility(View.GONE);
                    itemView.findViewById(R.id.state_zuhu).setVisibility(View.VISIBLE);
                }
            } else {
                //家属
                itemView.findViewById(R.id.state_zuhu).setVisibility(View.GONE);
                itemView.findViewById(R.id.state_guoqi).setVisibility(View.GONE);
                itemView.findViewById(R.id.state_jiashu).setVisibility(View.VISIBLE);
                Date startDate = null;
                try {
                    startDate = bean.getCheckInDate() == null ? null : sdf1.parse(bean.getCheckInDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ((TextView) itemView.findViewById(R.id.tv_time)).setText("入住时间：" + (startDate == null ? "" : sdf1.format(startDate)));
            }
            // Audit state 0 shows the pending badge, and the click handler below also refuses to
            // open the row in that state.
            if (bean.getAuditState() == 0) {
                itemView.findViewById(R.id.state_loading).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.state_loading).setVisibility(View.GONE);
            }

            // The listener captures this row's bean, so each row opens the detail for its own
            // userId and personnelRoomId.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getAuditState() == 0) {
                        ToastHelper.showToast(HousedetailActivity.this, "人员正在审核中,不允许修改", "");
                    } else {
                        Intent intent = new Intent(HousedetailActivity.this, PeopledetailActivity.class);
                        intent.putExtra(PeopledetailActivity.roomIdExtra, roomId);
                        intent.putExtra(PeopledetailActivity.peopleIdExtra, bean.getUserId());
                        intent.putExtra(PeopledetailActivity.personnelRoomIdExtra, bean.getPersonnelRoomId());
                        startActivity(intent);
                    }
                }
            });
            list.addView(itemView);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Returns whole days from smdate to bdate, negative when bdate is earlier. It returns 0 for an
     * empty argument or an unparsable date, so a bad checkout date reads as 0 days left rather
     * than expired. For example, a checkout three days after today differs by 3 × 86,400,000 ms
     * and gives 3.
     */
    private int daysBetween(String smdate, String bdate) {
        if (TextUtils.isEmpty(smdate) || TextUtils.isEmpty(bdate)) {
            return 0;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long between_days;

        try {
            Date beginDate = sdf.parse(smdate);
            Date endDate = sdf.parse(bdate);
            // Both dates parse to midnight, so dividing the millisecond difference by 86,400,000
            // gives days. Rounding absorbs an hour gained or lost to a daylight-saving change.
            between_days = Math.round((endDate.getTime() - beginDate.getTime()) / (1000.0 * 3600 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        return (int) between_days;
    }

    /**
     * Fills the header from the response. This is the only place the occupant list is requested.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showHouseDetail(HouseDetailRes houseDetailRes) {
        hideLoading();
        // With no data the screen keeps its layout defaults, although loading has already been
        // hidden.
        if (houseDetailRes.getData() == null) {
            return;
        }
        HouseDetailRes.HouseDetailBean bean = houseDetailRes.getData();
        houseEstate.setText(bean.getCommunity());
        houseNum.setText(bean.getRoom());
        // Type 1 (owner) loads the occupant list and shows the call-setting row, and types 2 and 3
        // hide that row. Any other value leaves the labels and the row untouched.
        switch (houseDetailRes.getData().getPersonType()) {
            case 1:
                houseIdentity.setText("业主");
                tvTimeTip.setText("入住时间：");
                presenter.loadPeopleList(roomId);
                phoneCallSettingRl.setVisibility(View.VISIBLE);
                break;
            case 2:
                houseIdentity.setText("租客");
                tvTimeTip.setText("租赁时间：");
                phoneCallSettingRl.setVisibility(View.GONE);
                break;
            case 3:
                houseIdentity.setText("家属");
                tvTimeTip.setText("入住时间：");
                phoneCallSettingRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Only audit states 0, 2 and 4 have a label; any other value leaves the text as it was.
        switch (houseDetailRes.getData().getAuditState()) {
            case 0:
                houseCheckState.setText("待业主审核");
                break;
            case 2:
                houseCheckState.setText("待物业审核");
                break;
            case 4:
                houseCheckState.setText("审核通过");
                break;
            default:
                break;
        }

        // The occupant header, with its add button, appears only for an approved owner: type 1
        // with audit state 4.
        if (houseDetailRes.getData().getPersonType() == 1 && houseDetailRes.getData().getAuditState() == 4) {
            rlPeopleTitle.setVisibility(View.VISIBLE);
        } else {
            rlPeopleTitle.setVisibility(View.GONE);
        }

        // Non-tenants see only the check-in date, while tenants get the full range plus a
        // remaining-days note.
        if (houseDetailRes.getData().getPersonType() != 2) {
            tv_timeenter.setText(houseDetailRes.getData().getCheckInDate());
            tvTimeLeft.setVisibility(View.GONE);
        } else {
            tv_timeenter.setText(houseDetailRes.getData().getCheckInDate() + " 至 " + houseDetailRes.getData().getCheckOutDate());
            tvTimeLeft.setVisibility(View.VISIBLE);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Today is formatted to the same yyyy-MM-dd pattern and reparsed in daysBetween, so
            // the time of day drops out and both ends fall on midnight.
            String today = format.format(new Date());
            int detal = daysBetween(today, houseDetailRes.getData().getCheckOutDate());
            // A checkout date before today gives a negative count and the expired text. A checkout
            // of today gives 0 and reads as zero days left.
            if (detal < 0) {
                tvTimeLeft.setText("已过期");
            } else {
                tvTimeLeft.setText("(剩余" + detal + "天" + ")");
            }
        }
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void showPeople(List<HousePeopleBean> data) {
        showPeopleList(data);
    }

    /**
     * Only writes the message through LogUtil.debug; nothing is displayed on screen.
     */
    @Override
    public void showToast(String msg) {
        LogUtil.debug(msg);
    }

    /**
     * Handles the "refreshPeople" EventBus tag by reloading the whole detail, so the list is
     * refreshed through the owner branch of showHouseDetail.
     */
    @Subscriber(tag = "refreshPeople")
    public void onRefreshPeople(Object object) {
        showLoading();
        presenter.loadHouseDetail(roomId, orderId);
    }
}
