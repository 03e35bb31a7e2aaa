package com.app.baseframework.log;

/**
 * Log输出等级
 * 
 */
public enum Level {

    /**
     * 在开发者模式下不同级别
     * <ol>
     * <li>INFO：在Android控制台打印</li>
     * <li>DEBUG：在SD卡和Android控制台打印</li>
     * <li>ERROR：在SD卡和Android控制台打印</li>
     * </ol>
     * 在非开发者模式下（即上线版）
     * <ol>
     * <li>INFO：不打印任何消息</li>
     * <li>DEBUG：不打印任何消息</li>
     * <li>ERROR：在SD卡打印，Android控制台不打印</li>
     * </ol>
     */
    INFO, DEBUG, ERROR
}
