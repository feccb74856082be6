/*
 * Shows one camera channel's recordings for a chosen day on a time ruler and tells a host listener
 * which segment to play. A calendar capped at today picks the day, and the radio group picks the
 * source: with the day button checked, files stored on the device are searched; otherwise cloud
 * files are searched. Each search first asks the listener to stop playback, then draws the
 * returned files, clipped to the day, as ranges on the ruler. Choosing a time on the ruler looks
 * that time up in the file list the helper returns for the same source and passes the matching
 * segment to the listener.
 */
package com.hikvision.owner.function.video.backplay;

import android.content.Context;
import android.os.Handler;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hikvision.owner.MyApplication;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseFragment;
import com.hikvision.owner.function.video.callback.CloudRecordCallback;
import com.hikvision.owner.function.video.callback.RecordCallback;
import com.hikvision.owner.function.video.player.play.RealPlayHelper;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;
import com.hikvision.owner.widget.MyRadioButton.MyRadioButton;
import com.hikvision.owner.widget.timeRulerView.TimeRulerView;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BackPlayFrg extends MVPBaseFragment<BackPlayContract.View2, BackPlayPresenter>
        implements BackPlayContract.View2 {
    @BindView(R.id.check_day)
    MyRadioButton checkDay;
    @BindView(R.id.check_week)
    MyRadioButton checkWeek;
    @BindView(R.id.groupbox)
    RadioGroup groupbox;
    @BindView(R.id.timeRulerView)
    TimeRulerView timeRulerView;
    @BindView(R.id.timeLine)
    LinearLayout timeLine;
    @BindView(R.id.before_month)
    ImageView beforeMonth;
    @BindView(R.id.calendar_year_month)
    TextView calendarYearMonth;
    @BindView(R.id.next_month)
    ImageView nextMonth;
    @BindView(R.id.time)
    RelativeLayout time;
    @BindView(R.id.system_calendarView)
    CalendarView systemCalendarView;
    @BindView(R.id.calendarView)
    LinearLayout calendarView;
    /**
     * Runs both record searches and supplies the file lists that playRecordAt scans; its Handler
     * is bound to the Looper of the thread that creates the fragment.
     */
    RealPlayHelper recordFetcher = new RealPlayHelper(new Handler(), MyApplication.getInstance());
    /**
     * Camera to search, read from the arguments in initData; it stays null when that argument is
     * missing.
     */
    DeviceObj deviceObj;
    /**
     * Receiver of stop and selection events, set in onAttach from the parent fragment or else from
     * the attaching context.
     */
    PlaybackListener listener;

    @Override
    protected void initView() {
        // Caps the calendar at today 23:59:59, so no future day can be picked.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        systemCalendarView.setMaxDate(calendar.getTimeInMillis());
        systemCalendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // Only year, month and day are replaced, so the current time of day is kept;
            // getDayRange then widens it to the whole day.
            Calendar calendarNow = Calendar.getInstance();
            calendarNow.set(year, month, dayOfMonth);
            Date date = new Date();
            date.setTime(calendarNow.getTimeInMillis());
            // Moves the calendar's selection to the picked day, which the radio group listener
            // later reads back through getDate.
            systemCalendarView.setDate(calendarNow.getTimeInMillis());
            // An unchecked day button passes true, which makes loadRecords search cloud files.
            loadRecords(!checkDay.isChecked(), getDayRange(date));
        });
        timeRulerView.setOnChooseTimeListener(new TimeRulerView.OnChooseTimeListener() {
            @Override
            public void onChooseTime(Calendar currentTime) {
                playRecordAt(currentTime);
            }

            // Dragging the ruler is ignored; only a chosen time leads to a lookup.
            @Override
            public void onTimeMoving(Calendar currentTime) {

            }
        });

        // Switching source reloads the day currently selected in the calendar, not today.
        groupbox.setOnCheckedChangeListener((group, checkedId) -> loadRecords(
                !checkDay.isChecked(), getDayRange(new Date(systemCalendarView.getDate()))
        ));
    }

    /**
     * Picks the first cached file whose start and stop both enclose the time, with both ends
     * inclusive, and reports a new file from the chosen time to that file's stop, so the cached
     * file keeps its start. A null time reports a null cloud record. An empty list returns without
     * notifying. No match reports null.
     */
    private void playRecordAt(Calendar timePointCalendar) {
        if (timePointCalendar == null) {
            if (listener != null) {
                listener.onCloudRecordSelected((EZCloudRecordFile) null);
            }
            return;
        }

        // Reads the day button the same way the search does: checked means device files, unchecked
        // means cloud files.
        boolean isDay = checkDay.isChecked();
        if (isDay) {
            List<EZDeviceRecordFile> fileList = recordFetcher.getDeviceRecordFiles();
            EZDeviceRecordFile selectedDevice = null;
            if (null == fileList || fileList.size() == 0) {
                return;
            }
            int i;
            for (i = 0; i < fileList.size(); i++) {
                // Example: with files 08:00–09:00 and 09:00–10:00, a choice of 09:00 matches the
                // first, because both ends are inclusive and the loop stops at the first hit.
                if ((fileList.get(i).getStartTime().getTimeInMillis() <= timePointCalendar.getTimeInMillis()) &&
                        (fileList.get(i).getStopTime().getTimeInMillis() >= timePointCalendar.getTimeInMillis()))
                {
                    selectedDevice = new EZDeviceRecordFile();
                    selectedDevice.setStartTime(timePointCalendar);
                    selectedDevice.setStopTime(fileList.get(i).getStopTime());
                    break;
                }
            }

            if (listener != null) {
                listener.onDeviceRecordSelected(selectedDevice);
            }
        } else {
            List<EZCloudRecordFile> cloudFileList = recordFetcher.getCloudRecordFiles();
            EZCloudRecordFile selectedCloud = null;
            if (null == cloudFileList || cloudFileList.size() == 0) {
                return;
            }
            int i;
            for (i = 0; i < cloudFileList.size(); i++) {
                if ((cloudFileList.get(i).getStartTime().getTimeInMillis() <= timePointCalendar.getTimeInMillis()) &&
                        (cloudFileList.get(i).getStopTime().getTimeInMillis() >= timePointCalendar.getTimeInMillis()))
                {
                    selectedCloud = new EZCloudRecordFile();
                    selectedCloud.setStartTime(timePointCalendar);
                    selectedCloud.setStopTime(cloudFileList.get(i).getStopTime());
                    break;
                }
            }

            if (listener != null) {
                listener.onCloudRecordSelected(selectedCloud);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.backplay_act;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that implements PlaybackListener wins; otherwise the context passed in
        // must implement it, or the cast throws ClassCastException.
        if (getParentFragment() instanceof PlaybackListener) {
            listener = (PlaybackListener) getParentFragment();
        } else {
            listener = (PlaybackListener) context;
        }
    }

    @Override
    protected void initData() {
        // The device arrives as a Serializable argument stored under the key DeviceObj.
        if (null != getArguments() && getArguments().getSerializable("DeviceObj") != null) {
            deviceObj = (DeviceObj) getArguments().getSerializable("DeviceObj");
        }
        // Without a device, only the toast is shown and no search is made.
        if (null == deviceObj) {
            showToast("录像回放文件出错");
            return;
        }
        // The first load is always a device-file search for today, whatever the radio group shows.
        loadRecords(false, getDayRange(new Date()));
    }


    /**
     * Searches device files when isWeek is false and cloud files when it is true, from range[0] to
     * range[1], and redraws the ruler inside the callback. A null, empty or failed result resets
     * the ruler to an empty today and shows a toast.
     */
    private void loadRecords(boolean isWeek, Calendar[] range) {
        if (listener != null) {
            // Playback is stopped before every search, so no segment from the previous list keeps
            // playing.
            listener.stopPlaybackFile();
        }
        if (!isWeek) {
            recordFetcher.searchDeviceRecordFiles(deviceObj.getDeviceSerial(), deviceObj.getChannelNo(),
                    range[0], range[1], new RecordCallback() {
                @Override
                public void onRecordListLoaded(List<EZDeviceRecordFile> list) {
                    // A null or empty list is handled like an error: the ruler is emptied and a
                    // no-data toast is shown.
                    if (null == recordFetcher || (null == list) || list.size() <= 0) {
                        resetTimeRuler();
                        showToast(getString(R.string.ez_no_remote_data_device));
                    } else {
                        ArrayList<TimeRulerView.TimeRange> ranges = new ArrayList<TimeRulerView.TimeRange>();
                        long dayStart = range[0].getTimeInMillis();
                        long dayEnd = range[1].getTimeInMillis();
                        for (int i = 0; i < list.size(); i++) {
                            EZDeviceRecordFile record = list.get(i);

                            // Drops files that end before the day starts or begin after it ends; a
                            // file that touches a bound at the exact millisecond is kept.
                            if (record.getStopTime().getTimeInMillis() < dayStart ||
                                    record.getStartTime().getTimeInMillis() > dayEnd) {
                                continue;
                            }

                            Calendar timeStart = record.getStartTime();
                            Calendar timeEnd = record.getStopTime();

                            // Files that cross a day bound are clipped to it; for example, 23:30
                            // of the day before to 00:40 becomes 00:00:00 to 00:40.
                            if (timeStart.getTimeInMillis() < dayStart) {
                                timeStart.setTimeInMillis(dayStart);

                            }
                            if (timeEnd.getTimeInMillis() > dayEnd) {
                                timeEnd.setTimeInMillis(dayEnd);
                            }
                            ranges.add(new TimeRulerView.TimeRange(timeStart, timeEnd));
                        }

                        // With no ranges, the ruler is set to the current time.
                        Calendar startTime = Calendar.getInstance();
                        if (ranges.size() > 0) {
                            Calendar endTime = ranges.get(ranges.size() - 1).endTime;
                            // Puts the ruler ten minutes before the end of the last range in list
                            // order. Calendar is lenient by default, so a negative minute borrows
                            // from the hour: an end of 00:05:30 gives 23:55:30 of the previous
                            // day.
                            startTime.set(endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH),
                                    endTime.get(Calendar.DAY_OF_MONTH), endTime.get(Calendar.HOUR_OF_DAY),
                                    endTime.get(Calendar.MINUTE) - 10, endTime.get(Calendar.SECOND));
                        }
                        // The ruler update is skipped once the view bindings have been cleared and
                        // timeRulerView is null.
                        if (null != timeRulerView) {
                            timeRulerView.setTime(startTime);
                            timeRulerView.setTimeInfos(ranges);
                            timeRulerView.invalidate();
                        }

                    }
                }

                @Override
                public void onRecordListError(int i, String errorString) {
                    // The numeric error code is ignored; only the message string is shown.
                    resetTimeRuler();
                    showToast(errorString);
                }
            });
        } else {
            // Follows the same steps as the device branch, using cloud files and a different
            // no-data text.
            recordFetcher.searchCloudRecordFiles(deviceObj.getDeviceSerial(), deviceObj.getChannelNo(),
                    range[0], range[1], new CloudRecordCallback() {
                        @Override
                        public void onCloudRecordListLoaded(List<EZCloudRecordFile> list) {
                            if (null == recordFetcher || (null == list) || list.size() <= 0) {
                                resetTimeRuler();
                                showToast(getString(R.string.ez_no_remote_data));
                            } else {
                                ArrayList<TimeRulerView.TimeRange> ranges = new ArrayList<TimeRulerView.TimeRange>();
                                long dayStart = range[0].getTimeInMillis();
                                long dayEnd = range[1].getTimeInMillis();

                                for (int i = 0; i < list.size(); i++) {
                                    EZCloudRecordFile cloudRecordFile = list.get(i);

                                    if (cloudRecordFile.getStopTime().getTimeInMillis() < dayStart ||
                                            cloudRecordFile.getStartTime().getTimeInMillis() > dayEnd) {
                                        continue;
                                    }

                                    Calendar timeStart = cloudRecordFile.getStartTime();
                                    Calendar timeEnd = cloudRecordFile.getStopTime();

                                    if (timeStart.getTimeInMillis() < dayStart) {
                                        timeStart.setTimeInMillis(dayStart);
                                    }

                                    if (timeEnd.getTimeInMillis() > dayEnd) {
                                        timeEnd.setTimeInMillis(dayEnd);
                                    }
                                    ranges.add(new TimeRulerView.TimeRange(timeStart, timeEnd));
                                }
                                Calendar startTime = Calendar.getInstance();
                                if (ranges.size() > 0) {
                                    Calendar endTime = ranges.get(ranges.size() - 1).endTime;
                                    startTime.set(endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH),
                                            endTime.get(Calendar.DAY_OF_MONTH), endTime.get(Calendar.HOUR_OF_DAY),
                                            endTime.get(Calendar.MINUTE) - 10, endTime.get(Calendar.SECOND));
                                }
                                timeRulerView.setTime(startTime);
                                timeRulerView.setTimeInfos(ranges);
                                timeRulerView.invalidate();
                            }
                        }

                        @Override
                        public void onCloudRecordListError(int i, String errorString) {
                            resetTimeRuler();
                            showToast(errorString);
                        }
                    });
        }
    }

    /**
     * Clears all ranges and points the ruler at 00:00:01 of today, whatever day the calendar
     * shows.
     */
    private void resetTimeRuler() {
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.set(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH),
                calendarNow.get(Calendar.DAY_OF_MONTH), 0, 0, 1);
        timeRulerView.setTime(calendarNow);
        timeRulerView.setTimeInfos(null);
        timeRulerView.invalidate();
    }


    // Start (00:00:00) and end (23:59:59) of the given day
    private Calendar[] getDayRange(Date date) {
        // Both ends keep the date's calendar day in the default time zone; only hour, minute and
        // second are set, so milliseconds carry over from the date. Callers read index 0 as the
        // start and index 1 as the end.
        Calendar calBegin = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        calBegin.setTime(date);
        calEnd.setTime(date);
        calBegin.set(Calendar.HOUR_OF_DAY, 0);
        calBegin.set(Calendar.MINUTE, 0);
        calBegin.set(Calendar.SECOND, 0);

        calEnd.set(Calendar.HOUR_OF_DAY, 23);
        calEnd.set(Calendar.MINUTE, 59);
        calEnd.set(Calendar.SECOND, 59);

        Calendar[] array = new Calendar[2];
        array[0] = calBegin;
        array[1] = calEnd;
        return array;
    }

    /**
     * Host callbacks: stopPlaybackFile runs before each search, and after each ruler choice the
     * host gets the selected segment of the current source, or null.
     */
    public interface PlaybackListener {
        void stopPlaybackFile();

        void onCloudRecordSelected(EZCloudRecordFile cloudRecordFile);

        void onDeviceRecordSelected(EZDeviceRecordFile deviceRecordItem);
    }
}
