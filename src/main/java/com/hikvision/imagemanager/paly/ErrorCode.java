/*
 * Integer error codes kept as named constants, each named after its own value, so callers compare
 * results against ERROR_xxx rather than bare numbers. The class gives no meaning for any code; it
 * only fixes the numbers. Several values, such as 8000, 340000, 5500 to 5502, 5606 and 5607, also
 * appear in SdkErrorCode. Because both classes use plain ints, a code taken from one compares
 * equal to the same value in the other.
 */
package com.hikvision.imagemanager.paly;

public class ErrorCode {
    //错误码
    public static final int ERROR_101001                    = 101001;
    public static final int ERROR_101014                    = 101014;
    public static final int ERROR_101015                    = 101015;
    public static final int ERROR_101003                    = 101003;
    public static final int ERROR_380070                    = 380070;
    public static final int ERROR_380067                    = 380067;
    public static final int ERROR_340000                    = 340000;
    public static final int ERROR_340410                    = 340410;
    public static final int ERROR_8000                      = 8000;
    /**
     * ERROR_0 is the only zero constant, and int fields default to 0, so a code field that was
     * never assigned compares equal to it.
     */
    public static final int ERROR_0                         = 0;
    public static final int ERROR_5200                      = 5200;
    public static final int ERROR_5201                      = 5201;
    public static final int ERROR_5202                      = 5202;
    public static final int ERROR_5203                      = 5203;
    public static final int ERROR_5300                      = 5300;
    public static final int ERROR_5301                      = 5301;
    public static final int ERROR_5302                      = 5302;
    public static final int ERROR_5500                      = 5500;
    public static final int ERROR_5501                      = 5501;
    public static final int ERROR_5502                      = 5502;
    /**
     * 5600 through 5609 form an unbroken run of ten values, so a new code added to this block must
     * pick a number outside it.
     */
    public static final int ERROR_5600                      = 5600;
    public static final int ERROR_5601                      = 5601;
    public static final int ERROR_5602                      = 5602;
    public static final int ERROR_5603                      = 5603;
    public static final int ERROR_5604                      = 5604;
    public static final int ERROR_5605                      = 5605;
    public static final int ERROR_5606                      = 5606;
    public static final int ERROR_5607                      = 5607;
    public static final int ERROR_5608                      = 5608;
    public static final int ERROR_5609                      = 5609;
    public static final int ERROR_99999                     = 99999;
    public static final int ERROR_99991                     = 99991;
    public static final int ERROR_101013                    = 101013;
    public static final int ERROR_1010131                   = 1010131;
    public static final int ERROR_1010132                   = 1010132;
}
