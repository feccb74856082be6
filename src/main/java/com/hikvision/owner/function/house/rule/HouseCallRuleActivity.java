package com.hikvision.owner.function.house.rule;

import com.hikvision.commonlib.base.BaseActivity;

/**
 * 呼叫规则（房屋详情以 "intent_room_id" 打开；第一版代码中没有此页内容）
 */
public class HouseCallRuleActivity extends BaseActivity {
}
