/*
 * A LinearLayout row on a client detail screen that an observable can also refresh. Its Builder
 * collects title, content, icon, type and key into a Params object, then create builds the view
 * and appends it to the parent. The type chooses the layout: zero or above gives an item row with
 * title, content, optional icon and separator lines; below zero gives a title row. On update the
 * row reads, by reflection, the public String field named by key on the pushed object and shows it
 * in one TextView.
 */
package talvonia.com.cn.profitfieldworker.common.util.mvvm.imps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.util.mvvm.define.MVVMObserver;

public class ClientTextView extends LinearLayout implements MVVMObserver{


    public static class Builder{
        private ViewGroup parentViewGroup;
        private Params params;

        public Builder(ViewGroup parentViewGroup){
            this.parentViewGroup = parentViewGroup;
            params = new Params();
        }

        /**
         * The view is added to the parent here, so callers must not add it again. Later setter
         * calls still change the shared Params, which update reads for key, but title, content,
         * icon and type are applied only in the constructor.
         */
        public ClientTextView create(){
            ClientTextView clientView = new ClientTextView(parentViewGroup.getContext(),params);
            parentViewGroup.addView(clientView);
            return clientView;
        }

        public Builder setTitle(String title){
            params.title = title;
            return this;
        }

        public Builder setContent(String content){
            params.content = content;
            return this;
        }

        public Builder setIcon(int resID){
            params.icon = resID;
            return this;
        }

        public Builder setKey(String key){
            params.key = key;
            return this;
        }

        public Builder setType(int type){
            params.type = type;
            return this;
        }

    }

    private static class Params{
        public String title;
        public String content;
        /**
         * icon -1 means no icon, as only values above -1 are shown; with key left empty getField
         * fails and update leaves the text as it is.
         */
        public int icon = -1;
        public int type = 0;
        public String key = "";
    }

    private Params mParams;

    private TextView tv_observer = null;

    private ClientTextView(Context context){
        super(context);
    }

    private ClientTextView(Context context, Params params){
        super(context);
        mParams = params;
        LayoutInflater inflater  = LayoutInflater.from(context);
        // type 2 gives an item row with a bottom line; -1 a title row with fixed text; -2 a title
        // row whose text is set only by update; -3 a title row where update does nothing, as
        // tv_observer stays null.
        if(params.type > -1){
            initItemView(inflater.inflate(R.layout.item_clientdetail_item,null),params);
        }else{
            initTitleView(inflater.inflate(R.layout.item_clientdetail_title,null),params);
        }
    }

    private void initTitleView(View parentView,Params params){
        switch (params.type){
            case -1:
                TextView tv_title = (TextView) parentView.findViewById(R.id.tv_clientdetail_title);
                tv_title.setText(params.title);
                break;
            case -2:
                tv_observer = (TextView) parentView.findViewById(R.id.tv_clientdetail_title);
                break;
            default:
                break;
        }
        // The layout was inflated without a parent, which drops its root layout params, so full
        // width and wrap height are set here.
        android.widget.LinearLayout.LayoutParams itemparams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(parentView,itemparams);
    }

    private void initItemView(View parentView,Params params){
        TextView tv_title = (TextView) parentView.findViewById(R.id.tv_clientdetail_title);
        tv_title.setText(params.title);
        tv_observer = (TextView) parentView.findViewById(R.id.tv_clientdetail_content);
        tv_observer.setText(params.content);
        if(params.icon > -1){
            ImageView iv_icon = (ImageView) parentView.findViewById(R.id.iv_clientdetail_icon);
            iv_icon.setVisibility(VISIBLE);
            iv_icon.setImageResource(params.icon);
        }
        // 0 shows the middle line, 1 the top and middle lines, 2 the bottom line; any other
        // non-negative type shows none.
        switch (params.type){
            case 0:
                parentView.findViewById(R.id.split_clientdetail_split).setVisibility(VISIBLE);
                break;
            case 1:
                parentView.findViewById(R.id.split_clientdetail_top).setVisibility(VISIBLE);
                parentView.findViewById(R.id.split_clientdetail_split).setVisibility(VISIBLE);
                break;
            case 2:
                parentView.findViewById(R.id.split_clientdetail_bottom).setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        android.widget.LinearLayout.LayoutParams itemparams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(parentView,itemparams);
    }


    /**
     * A null object or a row with no target view is ignored. Any reflection failure, such as a
     * missing or non-public field or a non-String value, is swallowed and the old text stays.
     */
    @Override
    public void update(Object obj) {
        try {
            if ((obj != null) && (tv_observer != null)){
                tv_observer.setText(getKeyValue(mParams.key , obj));
            }
        } catch (Exception e) { }
    }

    private String getKeyValue(String key,Object obj) throws NoSuchFieldException, IllegalAccessException {
        Field f = obj.getClass().getField(key);
        return (String) f.get(obj);
    }


}
