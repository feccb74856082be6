/*
 * Event object that carries a call's details together with two hang-up flags. The fields are
 * public and also exposed through getters and setters, so callers may read them either way.
 */
package com.hikvision.owner.function.callin.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class EventMessage implements RetrofitBean{
    public boolean isHangUp;//是否需要挂断
    public boolean hangUpForAlreadyAnswer;
    public ZHYJCallInfo zhyjCallInfo;

    /**
     * Returns the same public field, which a caller can also read directly.
     */
    public boolean isHangUp() {
        return isHangUp;
    }

    public void setHangUp(boolean hangUp) {
        isHangUp = hangUp;
    }

    public ZHYJCallInfo getZhyjCallInfo() {
        return zhyjCallInfo;
    }

    public void setZhyjCallInfo(ZHYJCallInfo zhyjCallInfo) {
        this.zhyjCallInfo = zhyjCallInfo;
    }

    public boolean isHangUpForAlreadyAnswer() {
        return hangUpForAlreadyAnswer;
    }

    public void setHangUpForAlreadyAnswer(boolean hangUpForAlreadyAnswer) {
        this.hangUpForAlreadyAnswer = hangUpForAlreadyAnswer;
    }
}
