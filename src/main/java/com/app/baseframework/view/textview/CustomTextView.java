/*
 * TextView subclass that adds marquee setup, inline images and multi-styled text. Images go
 * through Html.fromHtml with one of two ImageGetters, which resolve the img src either as a
 * resource id or as a file path. Rich text comes from a list of maps keyed by the RICHTEXT_
 * constants. Both setSpannableStringFromList and appendSpannableStringFromList build their text
 * through getSpannableStringFromList, which appends each segment and spans styles over that
 * segment's range.
 */
package com.app.baseframework.view.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 自定义TextView控制
 */
public class CustomTextView extends TextView {

	/**
	 * Keys read by getSpannableStringFromList; an entry contributes text only if it has the string
	 * key, and the others are optional styles for that text.
	 */
	public static final String RICHTEXT_STRING = "string";
	public static final String RICHTEXT_COLOR = "color";
	/**
	 * The size value must be an Integer and gives an absolute size in pixels, while relativesize
	 * must be a Float multiplier, e.g. 1.5f draws the text at 1.5 times the normal size.
	 */
	public static final String RICHTEXT_SIZE = "size";
	public static final String RICHTEXT_RSIZE = "relativesize";
	/**
	 * Delete and underline act on key presence only, and their values are never read.
	 */
	public static final String RICHTEXT_DELETE = "delete";
	public static final String RICHTEXT_UNDERLINE = "underline";

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);		
	}

	public CustomTextView(Context context) {
		super(context);		
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);	
	}

	//以下是自定义文字属性的属性方法  start///////////////////////////////////////
	
	/**
	 * 设置跑马灯效果,无限循环
	 */	
	public void setMarqueeForever() {
		this.setEllipsize(TextUtils.TruncateAt.MARQUEE);// 跑马灯
		this.setSingleLine(true);
		// A marquee only scrolls while the view is focused or selected, hence the focus settings.
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		// A repeat limit of -1 makes the marquee repeat indefinitely.
		this.setMarqueeRepeatLimit(-1);
	}

	/**
	 * 设置跑马灯效果
	 * @param times 循环次数
	 */
	public void setMarquee(int times) {
		this.setEllipsize(TextUtils.TruncateAt.MARQUEE);// 跑马灯
		this.setSingleLine(true);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setMarqueeRepeatLimit(times);
	}
	
	private Html.ImageGetter imgGetterFromRes = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			// The src text is parsed back into the resource id; a non-numeric src throws
			// NumberFormatException.
			int id = Integer.parseInt(source);
			Drawable d = getResources().getDrawable(id);
			// Bounds are set to the intrinsic size, otherwise the image span would have no size to
			// draw.
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			return d;
		}
	};

	/**
	 * 添加图片
	 */
	public void appendPicture(int resDrawID){
		// The id goes into the src attribute as text so imgGetterFromRes can parse it back, e.g.
		// 42 gives <img src='42'/>.
		String imgHtml = "<img src='" + resDrawID + "'/>";
		CharSequence charSequence = Html.fromHtml(imgHtml, imgGetterFromRes, null);
		this.append(charSequence);
	}	
	
	/**
	 * 按HTML中img标签的文件路径加载图片
	 */	
	private Html.ImageGetter imgGetterFromFile = new Html.ImageGetter() {  
        @Override  
        public Drawable getDrawable(String source) {  
            Drawable drawable = null;  
            try{  
            	drawable = Drawable.createFromPath(source);  
            } catch (Exception e) {  
            	// Here drawable is still null, so a failed load returns null just like the check
            	// below.
            	return drawable;
            }  
            if (drawable == null) {
            	return null;
            }
            //此出一定要记得设置setBounds  
            //否则虽然图片完整的加载进来但是不会显示图片（因为你还没告诉它你要加载多大的图片）,它不会去计算图片大小
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),  
                                     drawable.getIntrinsicHeight());  
            return drawable;  
        }  
    };
    
    /**
     * 文本中添加图片
     */
	public void appendPicture(String pictureFilePath){
		// The path reaches imgGetterFromFile as its source argument unchanged.
		String imgHtml = "<img src='" + pictureFilePath + "'/>";
		CharSequence charSequence = Html.fromHtml(imgHtml, imgGetterFromFile, null);
		this.append(charSequence);
	}	
    
    /**
     * 设置文本内容，可定义多种属性 方法 
     * @param list 里面有HashMap,用 RICHTEXT_類型 作为key
     */
    public void setSpannableStringFromList(List<HashMap<String, Object>> list){
    	SpannableStringBuilder ssb = getSpannableStringFromList(list);
        
        // setText replaces the current content, whereas appendSpannableStringFromList keeps it and
        // adds after it.
        this.setText(ssb);
	}
    
    /**
     * 追加文本内容，可定义多种属性 方法 
     * @param list 里面有HashMap,用 RICHTEXT_類型 作为key
     */
    public void appendSpannableStringFromList(List<HashMap<String, Object>> list){
    	SpannableStringBuilder ssb = getSpannableStringFromList(list);
        
        this.append(ssb);
	}
    
    private SpannableStringBuilder getSpannableStringFromList(List<HashMap<String, Object>> list) {
    	SpannableStringBuilder ssb = new SpannableStringBuilder("");
        
        HashMap<String, Object> map;
        String st;
        // position is the offset in ssb where the next segment starts; it begins at 0 because ssb
        // starts empty.
        int position=0,len;
        for( int i=0; i<list.size(); i++ ){
        	map = list.get(i);
        	
	    	// Entries without the string key are skipped entirely, their style keys ignored and
	    	// position unchanged.
	    	if(map.containsKey(RICHTEXT_STRING)){
	    		//SpannableStringBuilder里存放要显示的文字内容
    			st = (String) map.get(RICHTEXT_STRING);
    			ssb.append(st);
    			len = st.length();
    			
            	if(map.containsKey(RICHTEXT_COLOR)){
            		// Casts require an Integer here, and any other type throws ClassCastException.
            		int color = (Integer) map.get(RICHTEXT_COLOR);
            		// Example: for entries ab and then cde with a color, ab covers 0 to 2, so the
            		// color span covers 2 to 5. Exclusive flags keep text appended later from
            		// picking up the style.
            		ssb.setSpan(new ForegroundColorSpan(color), position, position + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            	}
            	if(map.containsKey(RICHTEXT_SIZE)){			        				            				
            		int size = (Integer) map.get(RICHTEXT_SIZE);
                    ssb.setSpan(new AbsoluteSizeSpan(size), position, position + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            	}
            	if(map.containsKey(RICHTEXT_RSIZE)){			        				            				
            		float size = (Float) map.get(RICHTEXT_RSIZE);            
                    ssb.setSpan(new RelativeSizeSpan(size), position, position + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            	}	            
            	if(map.containsKey(RICHTEXT_DELETE)){	            
            		ssb.setSpan(new StrikethroughSpan(), position, position + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            	}
            	if(map.containsKey(RICHTEXT_UNDERLINE)){	            
            		ssb.setSpan(new UnderlineSpan(), position, position + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            	}
            	
                // position advances only after all spans for this segment are set, so each span
                // uses the segment's start offset.
                position += len;
	    	}
        }
        return ssb;
	}
    
    //以下是自定义文字属性的属性方法  end//////////////////////////////////////////////////////////////////////////////////////////////
}
