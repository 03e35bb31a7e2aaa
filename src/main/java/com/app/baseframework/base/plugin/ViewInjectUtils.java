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
        injectViews(activity, activity.getWindow().getDecorView());
    }

    /**
     * Fragment 等：在 view 中查找 @ViewFinder 字段
     */
    public static void inject(Object target, View view) {
        injectViews(target, view);
    }

    // 含父类声明的字段
    private static void injectViews(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewFinder finder = field.getAnnotation(ViewFinder.class);
                if (finder == null) continue;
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
