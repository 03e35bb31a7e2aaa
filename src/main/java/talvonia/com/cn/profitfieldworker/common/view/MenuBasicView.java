/*
 * A menu row configured from XML attributes. The constructor reads the styleable values and
 * inflates its layout into itself. It then applies background and top alignment, icons, texts and
 * border lines. Child views in the layout are made visible only when their attribute is given. The
 * three setters change a text later and make its view visible.
 */
package talvonia.com.cn.profitfieldworker.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseframework.util.StringUtil;

import talvonia.com.cn.profitfieldworker.R;

public class MenuBasicView extends RelativeLayout {
    private ViewGroup mVg;

    private String menu_text = "";
    private String menu_content_text = "";
    private String menu_content_right_text = "";
    private Drawable menu_bg_color = null;
    private Drawable menu_guide_icon = null;
    private Drawable menu_back_icon = null;
    private int menu_text_size = -1;
    /**
     * -1, the default, and any value outside 0 to 2 leave both split lines as the layout defines
     * them.
     */
    private int menu_border_type = -1;/** 0 top, 1 bottom ,2 both*/
    private boolean menu_alin_top = false;


    public MenuBasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every attribute is read before recycle, since a recycled TypedArray must not be used
        // again.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.menubasicview);
        menu_text = ta.getString(R.styleable.menubasicview_menu_text);
        menu_text_size = ta.getDimensionPixelSize(R.styleable.menubasicview_menu_text_size, -1);
        menu_content_text = ta.getString(R.styleable.menubasicview_menu_content_text);
        menu_content_right_text = ta.getString(R.styleable.menubasicview_menu_content_right_text);
        menu_guide_icon = ta.getDrawable(R.styleable.menubasicview_menu_guide_icon);
        menu_back_icon = ta.getDrawable(R.styleable.menubasicview_menu_back_icon);
        menu_bg_color = ta.getDrawable(R.styleable.menubasicview_menu_bg_color);
        menu_border_type = ta.getInt(R.styleable.menubasicview_menu_border_type,-1);
        menu_alin_top = ta.getBoolean(R.styleable.menubasicview_menu_alin_top,false);
        ta.recycle();
        // With this as root, the layout is attached to this view and the view itself is returned,
        // so mVg is this and its lookups search the inflated children.
        mVg = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.item_default_menu_view,this);
        if(mVg != null) {
            initSetting(mVg);
            initMenuIcon(mVg);
            initText(mVg);
            initBorder(mVg);
        }
    }

    private void initBorder(ViewGroup vg){
        if(menu_border_type != -1){
            View view_top = vg.findViewById(R.id.split_top);
            View view_bottom = vg.findViewById(R.id.split_bottom);
            switch (menu_border_type){
                case 0:
                    view_top.setVisibility(VISIBLE);
                    break;
                case 1:
                    view_bottom.setVisibility(VISIBLE);
                    break;
                case 2:
                    view_top.setVisibility(VISIBLE);
                    view_bottom.setVisibility(VISIBLE);
                    break;
            }
        }
    }

    private void initMenuIcon(ViewGroup vg){
        if(menu_guide_icon != null){
            ImageView iv = (ImageView) vg.findViewById(R.id.iv_menu_front_icon);
            iv.setVisibility(VISIBLE);
            iv.setImageDrawable(menu_guide_icon);
        }
        if(menu_back_icon != null){
            ImageView iv = (ImageView) vg.findViewById(R.id.iv_menu_back_icon);
            iv.setVisibility(VISIBLE);
            iv.setImageDrawable(menu_back_icon);
        }
    }

    private void initText(ViewGroup vg){
        // An absent attribute gives null from getString; a text view is shown only for text that
        // passes the StringUtil.isEmpty check.
        if(!StringUtil.isEmpty(menu_text)){
            TextView tv = (TextView) vg.findViewById(R.id.tv_menu_info_wopic);
            initText(tv, menu_text);
        }
        if(!StringUtil.isEmpty(menu_content_text)){
            TextView tv = (TextView) vg.findViewById(R.id.tv_menu_info_content);
            initText(tv, menu_content_text);
        }
        if(!StringUtil.isEmpty(menu_content_right_text)){
            TextView tv = (TextView) vg.findViewById(R.id.tv_menu_info_right);
            initText(tv, menu_content_right_text);
        }
    }

    private void initText(TextView tv,String content){
        initText(tv,content,-1);
    }

    /**
     * A size of -1 keeps the layout's text size; the two-argument overload always passes -1.
     * setTextSize with a plain number treats it as scaled pixels.
     */
    private void initText(TextView tv,String content,int size){
        if(-1 != size){
            tv.setTextSize(size);
        }
        tv.setVisibility(VISIBLE);
        tv.setText(content);
    }

    private void initSetting(ViewGroup vg){
        if (menu_bg_color != null) {
            // View.setBackground exists from API 16 on; below it the background attribute is not
            // applied.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                vg.setBackground(menu_bg_color);
            }
        }
        // Moves the two info texts and the front icon to the top of the row.
        if(menu_alin_top){
            View tv_wopic = vg.findViewById(R.id.tv_menu_info_wopic);
            View tv_content = vg.findViewById(R.id.tv_menu_info_content);
            View iv_icon = vg.findViewById(R.id.iv_menu_front_icon);
            alignTop(tv_wopic);
            alignTop(tv_content);
            alignTop(iv_icon);
        }
    }

    /**
     * LayoutParams here is RelativeLayout.LayoutParams, so the view must sit directly in a
     * RelativeLayout. removeRule exists from API 17 on; below it the horizontal centre rule stays.
     * Setting the params back applies the change.
     */
    private void alignTop(View view){
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.addRule(ALIGN_PARENT_TOP);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.removeRule(CENTER_HORIZONTAL);
        }
        view.setLayoutParams(params);
    }

    /**
     * Unlike the constructor, this shows the text view even for empty or null text.
     */
    public void setText(String text){
        menu_text = text;
        TextView tv = (TextView) mVg.findViewById(R.id.tv_menu_info_wopic);
        initText(tv,menu_text);
    }

    /**
     * A null text leaves the previous text and visibility as they were; an empty string shows an
     * empty view.
     */
    public void setContentText(String text){
        menu_content_text = text;
        if(menu_content_text!=null){
            TextView tv = (TextView) mVg.findViewById(R.id.tv_menu_info_content);
            initText(tv,menu_content_text);
        }
    }

    public void setRightContentText(String text){
        menu_content_right_text = text;
        if(menu_content_right_text!=null){
            TextView tv = (TextView) mVg.findViewById(R.id.tv_menu_info_right);
            initText(tv,menu_content_right_text);
        }
    }
}
