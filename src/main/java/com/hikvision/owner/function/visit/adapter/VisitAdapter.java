/*
 * Lists visitor reservations in a RecyclerView, one row per reservation, showing the visitor's
 * name, gender icon, destination address and a status line. onCreateViewHolder and
 * onBindViewHolder pass to createVisitViewHolder and bindVisit. bindVisit reads the auth status
 * and whether the leave time has passed, and from these chooses the visible button and the status
 * text. Button taps go to the OnVisitActionListener given to the constructor. Both date formats
 * are shared fields, and isExpired sets the zone on isoFormat before describeTimeStatus parses
 * with it.
 */
package com.hikvision.owner.function.visit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.visit.bean.VisitResPBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class VisitAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VisitResPBean.RowsBean> rows;

    /**
     * Parses server times written as date, 'T', time and a numeric zone offset such as +0800.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    /**
     * Writes times as year/month/day hour:minute in the device's default zone.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    /**
     * May be null; each click handler checks it before calling it.
     */
    private OnVisitActionListener listener;

    public interface OnVisitActionListener {
        void onReorder(VisitResPBean.RowsBean rowsBean);

        void onShowQrCode(VisitResPBean.RowsBean rowsBean);
    }


    public VisitAdapter(Context context, List<VisitResPBean.RowsBean> rows, OnVisitActionListener listener) {
        this.context = context;
        this.rows = rows;
        this.listener = listener;
    }

    /**
     * Only swaps the reference; the list redraws after notifyDataSetChanged is called.
     */
    public void setRows(List<VisitResPBean.RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Inflates item_visit with the parent for layout params but does not attach it, leaving that
     * to RecyclerView.
     */
    public VisitVH createVisitViewHolder(ViewGroup p, int pos) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_visit, p, false);
        return new VisitVH(v);
    }

    public void bindVisit(VisitVH vh, int pos) {
        VisitResPBean.RowsBean rowsBean = rows.get(pos);
        vh.visitor_name.setText(String.valueOf(rowsBean.getVisitorName()));
        // Gender 1 shows the man icon; any other value shows the woman icon.
        vh.gender.setImageDrawable(rowsBean.getGender() == 1 ? context.getDrawable(R.drawable.ic_32_man_c) : context.getDrawable(R.drawable.ic_32_woman_c));

        String commName = rowsBean.getDestCommunityName();
        String roomName = rowsBean.getDestRoomName();
        // Community names of three or more characters push the room onto a second line: "ABC" and
        // "101" give "ABC" above "101", while "AB" gives "AB101".
        String host = commName.length() >= 3 ? commName + "\n" + roomName : commName + roomName;
        vh.houseaddress.setText(host);

        String authStatus = rowsBean.getVisitorAuthStatus();//SUCCESS成功  PROCESS处理中  FAILED失败
        // Computed before the switch because both the SUCCESS and FAILED branches use it; it also
        // sets the isoFormat zone that describeTimeStatus then parses with.
        boolean isExpired = isExpired(rowsBean.getVisitorLeaveTime());

        // SUCCESS, PROCESS and FAILED set the status views; unknown values leave them as they are.
        switch (authStatus) {
            case "SUCCESS":
                if (isExpired) {
                    vh.time_status.setTextColor(Color.parseColor("#8c8c8c"));
                    vh.time_status.setText("已过期");
                    vh.pic.setVisibility(View.GONE);
                    vh.re_order.setVisibility(View.VISIBLE);
                    vh.re_order.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onReorder(rowsBean);
                        }
                    });
                } else {
                    vh.pic.setVisibility(View.VISIBLE);
                    vh.re_order.setVisibility(View.GONE);
                    vh.time_status.setTextColor(Color.parseColor("#4d4d4d"));
                    vh.pic.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onShowQrCode(rowsBean);
                        }
                    });
                    vh.time_status.setText(describeTimeStatus(rowsBean));
                }
                break;
            // Pending: both buttons are hidden and their handlers cleared, so a reused row cannot
            // fire callbacks with an earlier row's bean.
            case "PROCESS":
                vh.time_status.setTextColor(Color.parseColor("#4d4d4d"));
                vh.time_status.setText("处理中");
                vh.pic.setVisibility(View.GONE);
                vh.pic.setOnClickListener(null);
                vh.re_order.setVisibility(View.GONE);
                vh.re_order.setOnClickListener(null);
                break;
            case "FAILED":
                // A failed request offers reorder only after its leave time has passed.
                if (isExpired) {
                    vh.re_order.setVisibility(View.VISIBLE);
                    vh.re_order.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onReorder(rowsBean);
                        }
                    });
                } else {
                    vh.re_order.setVisibility(View.GONE);
                }
                vh.time_status.setTextColor(Color.parseColor("#E22323"));
                vh.time_status.setText("添加失败");
                vh.pic.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A blank or unparseable leave time counts as not expired, so the row is treated as still
     * valid.
     */
    private boolean isExpired(String leaveTime) {
        if (CommonUtils.isBlank(leaveTime)) return false;
        try {
            isoFormat.setTimeZone(TimeZone.getDefault());
            Date leaveTimeDate = isoFormat.parse(leaveTime);
            Date nowDate = new Date();
            // Compares epoch milliseconds, so the offset in the string is already applied.
            return nowDate.getTime() > leaveTimeDate.getTime();//过期
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Prefers the arrival time, then the time remaining until the leave time; blank or unparseable
     * values give fallback text.
     */
    private String describeTimeStatus(VisitResPBean.RowsBean rowsBean) {
        String leaveTime = rowsBean.getVisitorLeaveTime();
        String arrivedTime = rowsBean.getVisitorArrivedTime();

        if (!CommonUtils.isBlank(arrivedTime)) {
            try {
                return "已于" + displayFormat.format(isoFormat.parse(arrivedTime)) + "到访";
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reached only when the arrival time fails to parse.
            return "到访时间未获取";
        } else if (CommonUtils.isBlank(leaveTime)) {
            return "过期时间未获取";
        } else {
            try {
                long leaveTimeTs = isoFormat.parse(leaveTime).getTime();
                Date nowDate = new Date();
                long overPeriodTs = leaveTimeTs - nowDate.getTime();//过期还剩多少时间
                // Splits the remaining milliseconds by unit: 90,061,000 ms gives day 1, hour 1,
                // minute 1.
                int day = (int) (overPeriodTs / (1000 * 60 * 60 * 24));
                int hour = (int) (overPeriodTs % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
                int minute = (int) (overPeriodTs % (1000 * 60 * 60) / (1000 * 60));
                // The largest non-zero unit picks the format, so 1 day and 0 hours still uses the
                // day format; less than a minute left, or a time already past, gives overtime4.
                if (day > 0) {
                    return String.format(context.getString(R.string.overtime), day, hour, minute);
                } else if (hour > 0) {
                    return String.format(context.getString(R.string.overtime2), hour, minute);
                } else if (minute > 0) {
                    return String.format(context.getString(R.string.overtime3), minute);
                } else {
                    return context.getString(R.string.overtime4);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Reached when the leave time fails to parse.
        return "过期时间未获取";
    }

    @Override
    public int getItemCount() {
        if (rows == null) return 0;
        else return rows.size();
    }


    /**
     * Holds the six row views, filled by ButterKnife.bind in the constructor.
     */
    static class VisitVH extends RecyclerView.ViewHolder {

        @BindView(R.id.visitor_name)
        TextView visitor_name;//访客姓名
        @BindView(R.id.gender)
        ImageView gender;//访客性别
        @BindView(R.id.houseaddress)
        TextView houseaddress;//被访地址
        @BindView(R.id.time_status)
        TextView time_status;//时间状态
        @BindView(R.id.pic)
        Button pic;//二维码图片
        @BindView(R.id.re_order)
        Button re_order;//重新预约

        VisitVH(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int pos) {
        return createVisitViewHolder(p, pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        bindVisit((VisitVH) h, pos);
    }
}
