package talvonia.com.cn.profitfieldworker.common.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.app.baseframework.base.BaseApplication;

public class AdapterUtils {
    public static SpannableStringBuilder getNameBuider(String name, String searchKey, int colorResId) {
        SpannableStringBuilder styleBuider = new SpannableStringBuilder(name);
        // searchKey must not be null. Only the first occurrence is highlighted, and the span
        // length uses the untrimmed key: name "abc", key " b" gives start 1, end 3, which colours
        // "bc". If the trimmed key is absent, indexOf returns -1 and setSpan throws.
        if(!searchKey.equals("")) {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(BaseApplication.app.getResources().getColor(colorResId));
            int startIndex = name.indexOf(searchKey.trim());
            int endIndex = startIndex + searchKey.length();
            styleBuider.setSpan(blueSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styleBuider;
    }
}
