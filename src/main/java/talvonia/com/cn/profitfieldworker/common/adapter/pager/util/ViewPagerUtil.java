/*
 * Keeps a ViewPager and a RadioGroup of tab buttons in step in both directions. startBinding
 * registers this object on both and records the buttons' ids in child order, so a button's index
 * is its page index. Checking a button moves the pager to that index, and selecting a page checks
 * the button at the same position.
 */
package talvonia.com.cn.profitfieldworker.common.adapter.pager.util;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * des:封装的ViewPager的绑定功能
 */
public class ViewPagerUtil implements ViewPager.OnPageChangeListener,RadioGroup.OnCheckedChangeListener {
    private RadioGroup mRadioGroup = null;
    private ViewPager mViewPager = null;
    private ViewPagerUtil() {

    }

    public static ViewPagerUtil obtain() {
        return new ViewPagerUtil();
    }

    /**
     * 开始绑定
     * @param viewPager ViewPager
     * @param radioGroup RadioGroup
     */
    public void startBinding(ViewPager viewPager, RadioGroup radioGroup) {
        // Both views are required, since each direction of the sync needs the other view.
        if(viewPager == null || radioGroup == null) {
            throw new IllegalStateException("ViewPage and RadioGroup can not be empty");
        }
        mRadioGroup = radioGroup;
        mViewPager = viewPager;
        mRadioGroup.setOnCheckedChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        //获取子Id
        int radioCount = mRadioGroup.getChildCount();
        for(int i = 0; i < radioCount; i ++) {
            // Ids are kept in child order. With ids [a, b, c], checking b moves to page 1.
            radioIds.add(mRadioGroup.getChildAt(i).getId());
        }
    }

    /**
     * 存在的id
     */
    private ArrayList<Integer> radioIds = new ArrayList<>();
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Pages change only when the adapter's page count matches the button count.
        if(mViewPager.getAdapter().getCount() == radioIds.size()) {
            mViewPager.setCurrentItem(radioIds.indexOf(checkedId));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages beyond the button count leave the check state unchanged. Checking a button here
        // fires onCheckedChanged, which only sets the already-current page again.
        if(position < mRadioGroup.getChildCount()) {
            ((RadioButton)mRadioGroup.getChildAt(position)).setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
