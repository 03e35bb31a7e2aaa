package talvonia.com.cn.profitfieldworker.common.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.app.baseframework.base.BaseApplication;

public class AdapterUtils {
    public static SpannableStringBuilder getNameBuider(String name, String searchKey, int colorResId) {
        SpannableStringBuilder styleBuider = new SpannableStringBuilder(name);
        // searchKey must not be null. Only the first occurrence of the trimmed key is highlighted:
        // name "abc", key " b" colours "b". A name without the key is left uncoloured.
        if(!searchKey.trim().equals("") && name.contains(searchKey.trim())) {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(BaseApplication.app.getResources().getColor(colorResId));
            int startIndex = name.indexOf(searchKey.trim());
            int endIndex = startIndex + searchKey.trim().length();
            styleBuider.setSpan(blueSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styleBuider;
    }
}
