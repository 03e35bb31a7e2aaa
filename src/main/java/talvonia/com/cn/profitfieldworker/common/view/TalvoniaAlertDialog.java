/*
 * A dialog with an icon, title, content and up to two buttons, whose look is set by a style code
 * given at construction. Callers chain the setters, then show it; onCreate inflates the layout,
 * makes the window 80% of the screen width and copies the stored texts into the views. Only
 * CONFIRM keeps the cancel button and passes the positive click to a listener before dismissing;
 * the other styles show one button that only dismisses.
 */
package talvonia.com.cn.profitfieldworker.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.util.StringUtil;

import talvonia.com.cn.profitfieldworker.R;

public class TalvoniaAlertDialog extends Dialog {

    /**
     * Style codes compared in initData; TIP is the default from the one-argument constructor.
     */
    public static final int TIP = 0x5001;
    public static final int WARNING = 0x5002;
    public static final int CONFIRM = 0x5003;
    public static final int ERROR = 0x5004;

    private int style = -1;
    private String mTitle = "";
    private String mContent = "";
    /**
     * Default button labels, replaced by the setters.
     */
    private String mConfirmText = "确定";
    private String mCancelText = "取消";
    private TextView tv_dialog_title ;
    private TextView tv_dialog_content ;
    private ImageView iv_dialog_icon ;

    private OnTalvoniaDialogClick mOnClickListener;

    public interface OnTalvoniaDialogClick {
        public void onClickPositive();
    }

    public TalvoniaAlertDialog(Context context) {
        this(context,TIP);
    }

    /**
     * The style int is stored as given; a value other than the four codes matches no branch in
     * initData, so neither button gets a click handler and the layout's icon stays.
     */
    public TalvoniaAlertDialog(Context context ,int type) {
        super(context, R.style.background_transparent);
        this.style = type ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initView looks up child views, and initView must run
        // before initData uses them. onCreate runs once, on first show, so setter calls after that
        // do not reach the views.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_pop_default);

        initView();
        initData();
    }

    private void initView() {

        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // A 1080-pixel-wide display gives a dialog width of 864 pixels.
        p.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(p);

        tv_dialog_title = (TextView)findViewById(R.id.tv_dialog_title);
        tv_dialog_content = (TextView)findViewById(R.id.tv_dialog_content);
        iv_dialog_icon = (ImageView)findViewById(R.id.iv_dialog_icon);

    }

    private void initData() {
        tv_dialog_title.setText(mTitle);
        tv_dialog_content.setText(mContent);
        Button btn_positive = (Button)findViewById(R.id.btn_dialog_positive);
        Button btn_negtive = (Button)findViewById(R.id.btn_dialog_negtive);
        // A text that StringUtil.isBlank rejects leaves the button label from the layout.
        if (! StringUtil.isBlank(mConfirmText)) {
            btn_positive.setText(mConfirmText);
        }
        if (! StringUtil.isBlank(mCancelText)) {
            btn_negtive.setText(mCancelText);
        }

        if(style == TIP){
            iv_dialog_icon.setImageResource(R.drawable.info_dialog);
            btn_negtive.setVisibility(View.GONE);
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }else if(style == WARNING){
            iv_dialog_icon.setImageResource(R.drawable.error_dialog);
            btn_negtive.setVisibility(View.GONE);
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }else if(style == CONFIRM) {
            iv_dialog_icon.setImageResource(R.drawable.info_dialog);
            // The listener, if set, runs before dismiss; without one the button only dismisses.
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnClickListener != null){
                        mOnClickListener.onClickPositive();
                    }
                    dismiss();
                }
            });
            btn_negtive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }else if(style == ERROR){
            iv_dialog_icon.setImageResource(R.drawable.error_dialog);
            btn_negtive.setVisibility(View.GONE);
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * This String overload is picked over Dialog.setTitle(CharSequence) for String arguments; it
     * only stores the text shown in the title TextView and returns the dialog for chaining.
     */
    public TalvoniaAlertDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public TalvoniaAlertDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public TalvoniaAlertDialog setConfrimText(String txt) {
        mConfirmText = txt;
        return this;
    }

    public TalvoniaAlertDialog setCancelText(String txt) {
        mCancelText = txt;
        return this;
    }

    public TalvoniaAlertDialog setOnTalvoniaDialogClickListener(OnTalvoniaDialogClick listener) {
        mOnClickListener = listener;
        return this;
    }
}
