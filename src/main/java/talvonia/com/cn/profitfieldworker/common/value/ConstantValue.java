/*
 * Shared constants: a broadcast action name, service base addresses, app identifier and key
 * strings, codes for starting activities and returning results, intent extra keys and the update
 * download locations.
 */
package talvonia.com.cn.profitfieldworker.common.value;

public class ConstantValue {
    public static final String BROAD_RELOGIN_COMMAND = "BROAD_RELOGIN_COMMAND";


    /**
     * None of these base addresses ends with a slash, so a path appended to one needs its own
     * leading slash.
     */
    public static final String BASE_URL_INVOICE = "http://192.168.71.158:8070/xqy-portal-app/manage" ;
    public static final String BASE_URL_INVOICE2 = "http://192.168.71.175:8080/xqy-portal-app/manage" ;
    public static final String ACCOUNT_TAX_URL_TEST = "http://192.168.70.30:8081/xqy-portal-web" ;
    public static final String ACCOUNT_TAX_URL_PRODUCTION = "http://app.example/slpt/api/GateRedirect" ;
    public static final String ACCOUNT_CENTER_BASE_URL = "http://10.199.132.233:8090/uc-web/v1";


    public static final String APPSECRET = "YOUR_APP_SECRET";
    public static final String HSWY_AES_KEY = "YOUR_AES_KEY_16B";
    public static final String JYB_ANDROID_APP = "JybAndroid";
    public static final String SOFT_CODE = "YOUR_SOFT_CODE";

    /**
     * The 7L literal makes the product a long: 168.
     */
    public static final long TAG_GET_DURATION = 7L*24;


    /**
     * This block uses 0x00099001 to 0x00099004, apart from the 0x00009xxx codes below, so codes
     * from the two groups never collide.
     */
    public static final int ACTIVITY_RETURN_CODE_FIRST = 0x00099001;
    public static final int ACTIVITY_RETURN_CODE_SECOND = 0x00099002;
    public static final int ACTIVITY_RETURN_CODE_THIRD = 0x00099003;
    public static final int ACTIVITY_RETURN_CODE_FOUR = 0x00099004;

    public static final String INTENT_KEY_CODE_FIRST = "intent_key_first";
    public static final String INTENT_KEY_CODE_SECOND = "intent_key_second";
    public static final String INTENT_KEY_CODE_THIRD = "intent_key_third";
    public static final String INTENT_KEY_CODE_FOUR = "intent_key_four";

    public static final int ACTIVITY_RETURN_CODE_UNDO = 0x00009001; //未处理任务
    public static final int ACTIVITY_RETURN_CODE_DEATAILS = 0x00009002;
    public static final int ACTIVITY_RETURN_CODE_STARTAG = 0x00009003;
    public static final int ACTIVITY_RETURN_CODE_CREAT_ING = 0x00009004;
    public static final int ACTIVITY_RETURN_CODE_CREAT_DONE = 0x00009005;
    public static final int ACTIVITY_RETURN_CODE_NEW_CREAT = 0x00009006;
    public static final int ACTIVITY_RETURN_RESULT_DETAILS = 0x00009007;
    public static final int ACTIVITY_RETURN_RESULT_NEW_CREAT = 0x00009008; //进入newtask
    public static final int ACTIVITY_RETURN_RESULT_ACCOUNT = 0x00009009; //用户登录信息变更
    /**
     * The values are hex, so 0x00009010 comes right after 0x00009009; DONE takes 0x00009011 and
     * CUSTOMER below takes 0x00009010, keeping every code in this block distinct.
     */
    public static final int ACTIVITY_RETURN_CODE_DONE = 0x00009011;
    public static final int ACTIVITY_RETURN_RESULT_CUSTOMER = 0x00009010; //客户变更

    /**
     * Download location of the update package and of the version text file.
     */
    public static final String apkUrl = "http://update.example/update/jyb/android/jyb.apk";
    public static final String versionUrl = "http://update.example/update/jyb/android/version.txt";
}
