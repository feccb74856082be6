/*
 * Binds the playback fragment's view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills every field at once, and unbind sets the same
 * fields back to null, so the fragment must not touch its views after unbind.
 */
package com.hikvision.owner.function.video.backplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.widget.MyRadioButton.MyRadioButton;
import com.hikvision.owner.widget.timeRulerView.TimeRulerView;

public class BackPlayFrg_ViewBinding implements Unbinder {
  private BackPlayFrg target;

  @UiThread
  public BackPlayFrg_ViewBinding(BackPlayFrg target, View source) {
    // Keeps the fragment so that unbind clears the same object.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so no
    // field is left null after construction.
    target.checkDay = Utils.findRequiredViewAsType(source, R.id.check_day, "field 'checkDay'", MyRadioButton.class);
    target.checkWeek = Utils.findRequiredViewAsType(source, R.id.check_week, "field 'checkWeek'", MyRadioButton.class);
    target.groupbox = Utils.findRequiredViewAsType(source, R.id.groupbox, "field 'groupbox'", RadioGroup.class);
    target.timeRulerView = Utils.findRequiredViewAsType(source, R.id.timeRulerView, "field 'timeRulerView'", TimeRulerView.class);
    target.timeLine = Utils.findRequiredViewAsType(source, R.id.timeLine, "field 'timeLine'", LinearLayout.class);
    target.beforeMonth = Utils.findRequiredViewAsType(source, R.id.before_month, "field 'beforeMonth'", ImageView.class);
    target.calendarYearMonth = Utils.findRequiredViewAsType(source, R.id.calendar_year_month, "field 'calendarYearMonth'", TextView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", RelativeLayout.class);
    target.systemCalendarView = Utils.findRequiredViewAsType(source, R.id.system_calendarView, "field 'systemCalendarView'", CalendarView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackPlayFrg target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, BackPlayFrg's device-record callback skips its ruler update.
    target.checkDay = null;
    target.checkWeek = null;
    target.groupbox = null;
    target.timeRulerView = null;
    target.timeLine = null;
    target.beforeMonth = null;
    target.calendarYearMonth = null;
    target.nextMonth = null;
    target.time = null;
    target.systemCalendarView = null;
    target.calendarView = null;
  }
}
