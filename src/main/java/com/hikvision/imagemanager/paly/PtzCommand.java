/*
 * String names for PTZ commands: single-step start and stop, eight movement directions, zoom,
 * focus and iris adjustments, the light, wiper and auto switches, and preset set, clear and go-to.
 */
package com.hikvision.imagemanager.paly;

/**
 * The string values do not always follow the constant names: PTZ_FOCUS_NEAR is "FOCUSNER",
 * PTZ_CLEAR_PRESET is "CLE_PRESET", and the iris pair are "IRISSTARTUP" and "IRISSTOPDOWN". Any
 * text compared against these must use the exact values, case included, not strings built from the
 * names.
 */
public class PtzCommand {
	/**
	 * PTZ器件单步开始
	 */
	public static final String PTZ_START = "START";
	
	/**
	 * PTZ器件单步停止
	 */
    public static final String PTZ_STOP = "STOP";
    
	/** 器件方向枚举  */
    /**
     * PTZ器件向上移动
     */
    public static final String PTZ_UP = "UP";
    
    /**
     * PTZ器件向下移动
     */
    public static final String PTZ_DOWN = "DOWN";
    
    /**
     * PTZ器件向左移动
     */
    public static final String PTZ_LEFT = "LEFT";
    
    /**
     * PTZ器件向右移动
     */
    public static final String PTZ_RIGHT = "RIGHT";
    
    /**
     * PTZ器件向左上移动
     */
    public static final String PTZ_UPLEFT = "UPLEFT";
    
    /**
     * PTZ器件向左下移动
     */
    public static final String PTZ_DOWNLEFT = "DOWNLEFT";
    
    /**
     * PTZ器件向右上移动
     */
    public static final String PTZ_UPRIGHT = "UPRIGHT";
    
    /**
     * PTZ器件向右下移动
     */
    public static final String PTZ_DOWNRIGHT = "DOWNRIGHT";
    
    /**
     * PTZ变倍增大
     */
    public static final String PTZ_ZOOMIN = "ZOOMIN";
    
    /**
     * PTZ变倍减小
     */
    public static final String PTZ_ZOOMOUT = "ZOOMOUT";
    
    /**
     * PTZ聚焦近
     */
    public static final String PTZ_FOCUS_NEAR = "FOCUSNER";
    
    /**
     * PTZ聚焦远
     */
    public static final String PTZ_FOCUS_FAR = "FOCUSFAR";
    
    /**
     * PTZ光圈增加
     */
    public static final String PTZ_IRIS_OPEN = "IRISSTARTUP";
	
    /**
     * PTZ光圈减少
     */
    public static final String PTZ_IRIS_CLOSE = "IRISSTOPDOWN";
    
    /** PTZ器件辅助开关枚举 */
    
    /**
     * PTZ灯光辅助开关
     */
    public static final String PTZ_LIGHT = "LIGHT";
    
    /**
     * PTZ雨刷辅助开关
     */
    public static final String PTZ_WIPER = "WIPER";
    
    /**
     * PTZ自动操作
     */
    public static final String PTZ_AUTO = "AUTO";

    /** 预置点枚举 */
    /**
     * PTZ预置点设置
     */
    public static final String PTZ_SET_PRESET = "SET_PRESET";
    
    /**
     * PTZ预置点清除
     */
    public static final String PTZ_CLEAR_PRESET = "CLE_PRESET";
    
    /**
     * PTZ预置点转到
     */
    public static final String PTZ_GOTO_PRESET = "GOTO_PRESET";

}
