package com.app.baseframework.base.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets the field be found and filled by reflection after the layout is set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
/**
 * 代替 findViewById
 *  ViewFinder(R.id.xxx) View mXxx;
 *  Framework.initPlugin() 在onCreate 方法之后设置   
 */
public @interface ViewFinder {
	int value();
}
