/*
 * Fills annotated fields by reflection. For an activity it first sets the content view from the
 * class's ActivityFinder layout id. For any target it then walks the class chain and assigns each
 * ViewFinder field the view with that id, found under the given root or, when no root is passed,
 * under the activity's decor view.
 */
package com.app.baseframework.base.plugin;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 注解注入：@ActivityFinder 设置布局，@ViewFinder 绑定控件
 */
public class ViewInjectUtils {

    /**
     * Activity：先按 @ActivityFinder 设置布局，再绑定 @ViewFinder 字段
     */
    public static void inject(Activity activity) {
        ActivityFinder finder = activity.getClass().getAnnotation(ActivityFinder.class);
        if (finder != null) {
            activity.setContentView(finder.value());
        }
        injectViews(activity, null);
    }

    /**
     * Fragment 等：在 view 中查找 @ViewFinder 字段
     */
    public static void inject(Object target, View view) {
        injectViews(target, view);
    }

    // 含父类（android.* 之前）声明的字段；root 为空时（Activity）用到时才取 DecorView，以免提前生成窗口
    private static void injectViews(Object target, View root) {
        // The walk stops at the first class whose name starts with android., so only app-level
        // classes and their app-level parents are scanned.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewFinder finder = field.getAnnotation(ViewFinder.class);
                if (finder == null) continue;
                // A null root comes from inject(Activity), which is why the target is treated as
                // an Activity here. A field whose id is not found is set to null.
                if (root == null) root = ((Activity) target).getWindow().getDecorView();
                try {
                    field.setAccessible(true);
                    field.set(target, root.findViewById(finder.value()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
