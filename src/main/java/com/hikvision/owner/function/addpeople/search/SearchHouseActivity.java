package com.hikvision.owner.function.addpeople.search;

import com.hikvision.commonlib.base.BaseActivity;

/**
 * 搜索户室（选择户室页以 startActivityForResult 打开，返回 HOUSE_ID / HOUSE_NAME；第一版代码中没有此页内容）
 */
public class SearchHouseActivity extends BaseActivity {
}
