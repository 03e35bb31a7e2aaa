/*
 * Type annotation kept at runtime, so reflection can read its single int, described as the
 * activity's layout.
 */
package com.app.baseframework.base.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
/**
 * 注解 Activity 的布局文件
 */
public @interface ActivityFinder {
	int value();
}
