/*
 * Holds the house module's shared constants: request codes 1–4, result codes 5–6, list statuses
 * 7–9, page sizes, and intent extra keys. Nested interfaces group the switch, filter, page-type,
 * result and state flags. The top-level fields are static but not final, while interface fields
 * are implicitly public static final.
 */
package com.hikvision.owner.function.house;

/**
 * @描述 房屋功能模块相关的常量
 */

public class HouseConstants {
    //intent触发类型(作为startActivityForResult的requestCode)
    public static int REQUEST_ADD_HOUSE = 1;
    public static int REQUEST_ADD_FACE = 2;
    public static int REQUEST_SELECT_HOUSE = 3;
    public static int REQUEST_PERMISSION = 4;
    //intent结果码（作为ｓｅｔResult的resultCode）
    public static int RESULT_OK_CODE = 5;
    public static int RESULT_CANCEL_CODE = 6;
    //列表中的房屋状态
    public static int STATUS_ACTIVE = 7;
    public static int STATUS_INACTIVE = 8;
    public static int STATUS_PENDING = 9;
    //拉取房屋列表的一页的大小
    public static int PAGE_SIZE = 16;
    //单页最大限制
    public static int MAX_PAGE_SIZE = 17;
    //携带房屋id信息
    public static String HOUSE_ID = "house_id";
    //携带订单id信息
    public static String ORDER_ID = "order_id";
    //续费状态
    public static String RENEW_STATE = "renew_state";
    //携带房屋名称
    public static String HOUSE_NAME = "house_name";
    //携带房屋类型
    public static String HOUSE_TYPE = "house_type";
    //房屋信息实例对象
    public static String HOUSE_DATA = "house_data";
    //引导添加过房屋的标识
    public static String GUIDE_ADD_HOUSE_TAG = "guide_add_house_tag";
    //引导添加过人脸的标识
    public static String GUIDE_ADD_FACE_TAG = "guide_add_face_tag";
    //传递人员页面的类型
    public static String PEOPLE_PAGE_TYPE = "people_page_type";
    //房间id
    public static String PERSON_ROOM_ID = "person_room_id";

    /**
     * 房屋开关相关标识
     */
    public interface HouseSwitchFlags{
        /**
         * ON and OFF are ints, while HouseStateFlags uses the same digits as strings.
         */
        int ON = 1;
        int OFF = 0;
    }

    /**
     * 具体房屋列表状态标识
     */
    public interface HouseFilterTypes {
        /**
         * Filter values run from 0 to 3 and share no value with STATUS_* (7–9), so a filter is not
         * an item status.
         */
        int FILTER_ALL = 0;
        int FILTER_ACTIVE = 1;
        int FILTER_EXPIRED = 2;
        int FILTER_PENDING = 3;
    }

    /**
     * 具体页面类型
     */
    public interface HousePageTypes{
        //主人页面
        int TYPE_OWNER = 1;
        //租客页面
        int TYPE_TENANT = 2;
        //家庭成员页面
        int TYPE_FAMILY = 3;
    }

    /**
     * These are distinct from RESULT_OK_CODE (5) and RESULT_CANCEL_CODE (6) above, which serve as
     * setResult codes.
     */
    public interface HouseResultCodes{
        int RESULT_FAILED = 0;
        int RESULT_SUCCESS = 1;
    }

    /**
     * 状态标识字段
     */
    public interface HouseStateFlags{
        /**
         * String forms "1" and "0" must be compared with equals, not ==.
         */
        String ENABLED = "1";
        String DISABLED = "0";
    }
}
