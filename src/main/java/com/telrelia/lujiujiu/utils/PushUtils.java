/*
 * Handles a tap on a push notification: handleOpenClick parses the JSON extras, picks a screen
 * from the integer "state" field and launches it, in some cases through setDefaultSpace, which
 * first asks the server to switch the user's space and opens the home screen only if that
 * succeeds. MainActivity learns which tab and sub-tab to show from the "current_fragment_position"
 * and "current_message_fragment_position" extras. After dispatch the host activity is finished
 * whether or not parsing worked.
 */
package com.telrelia.lujiujiu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.MainActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.view.coupon.CouponInforActivity;
import com.telrelia.lujiujiu.view.goods.GoodsDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushUtils {
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String TAG = "OpenClickActivity";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_STATE = "state";
    private static final String KEY_STATUS = "status";

    public static void handleOpenClick(Context context, String data) {
        // Null or empty data returns before the finish step at the end, so the calling activity
        // stays open.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        JSONObject obj;
        try {
            obj = new JSONObject(data);
            // A missing or non-integer "state" throws JSONException; the catch logs it, nothing is
            // launched, and an Activity context is still finished. Unknown states likewise launch
            // nothing.
            int state_position = obj.getInt(KEY_STATE);    //跳哪儿的通知的标识
            switch (state_position) {
                case 1:
                // States 1 and 5 switch space by message_id and pass -1 so no message sub-tab is
                // chosen.
                case 5:
                    String message_id = obj.getString(KEY_MESSAGE_ID);
                    setDefaultSpace(context, message_id, -1);
                    break;
                case 2:
                    String message_id_1 = obj.getString(KEY_MESSAGE_ID);
                    Intent intent_1 = new Intent(context, GoodsDetailActivity.class);
                    intent_1.putExtra("id", message_id_1 + "");
                    context.startActivity(intent_1);
                    break;
                case 3:
                    // With status 1 the space is switched and sub-tab 3 requested, and the break
                    // inside the if skips the intent below; any other status opens MainActivity on
                    // tab 2, sub-tab 3, in a fresh cleared task carrying the raw JSON. A missing
                    // "status" throws and ends in the catch.
                    if (obj.getInt(KEY_STATUS) == 1) {
                        String message_id_2 = obj.getString(KEY_MESSAGE_ID);
                        setDefaultSpace(context, message_id_2, 3);
                        break;
                    }
                    Intent intent_2 = new Intent(context, MainActivity.class);
                    intent_2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent_2.putExtra("push_data_message_extras", data);
                    intent_2.putExtra("current_fragment_position", 2);
                    intent_2.putExtra("current_message_fragment_position", 3);
                    context.startActivity(intent_2);
                    break;
                case 4:
                    Intent intent_3 = new Intent(context, MainActivity.class);
                    // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity and removes
                    // activities above it instead of stacking another copy.
                    intent_3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_3.putExtra("current_fragment_position", 2);
                    intent_3.putExtra("current_message_fragment_position", 0);
                    context.startActivity(intent_3);
                    break;
                case 6:
                    // MainActivity is started on tab 1 first, then the coupon screen is started on
                    // top of it with the message_id as coupon_id.
                    String message_id_3 = obj.getString(KEY_MESSAGE_ID);
                    Intent intent_4 = new Intent(context, MainActivity.class);
                    intent_4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_4.putExtra("current_fragment_position", 1);
                    context.startActivity(intent_4);
                    Intent intent_5 = new Intent(context, CouponInforActivity.class);
                    intent_5.putExtra("coupon_id", message_id_3);
                    context.startActivity(intent_5);
                    break;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Only an Activity context can be finished; from other contexts the method just launches.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Queues a request with space_id to /ljj/index/spaceUserSetting on the shared Volley queue and
     * returns at once; the outcome is handled later in the listeners.
     */
    public static void setDefaultSpace(Context context, String spaceId, int fragmentIndex) {
        Map<String, String> targetMap = new HashMap<>();
        targetMap.put("space_id", spaceId);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(
                context,
                "/ljj/index/spaceUserSetting",
                false,
                BaseModel.class,
                targetMap,
                model -> {
                    // Code "1" means success: a local broadcast tells space-list observers to
                    // refresh, and MainActivity is brought to tab 0, with the message sub-tab only
                    // when fragmentIndex isn't -1. Other codes show the server message (nothing if
                    // empty); network errors are ignored.
                    if ("1".equals(model.code)) {
                        //send Broadcast
                        Intent intent = new Intent("com.telrelia.lujiujiu.action_space_list_change");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        Intent intent_3 = new Intent(context, MainActivity.class);
                        intent_3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_3.putExtra("current_fragment_position", 0);
                        if (fragmentIndex != -1){
                            intent_3.putExtra("current_message_fragment_position", fragmentIndex);
                        }
                        context.startActivity(intent_3);
                    } else {
                        ToastUtils.showToast(context, model.message);
                    }
                },
                error -> {
                }
        );

        Application.volleyQueue.add(request);
    }

    /**
     * Compares the class name of the top activity in the most recent task with cls.
     */
    private boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        String shortClassName = cn.getClassName();    //类名
        String className = cls.getName();
        /**判断界面是否显示在顶端**/
        if (shortClassName.equals(className)) {         //说明该界面显示在栈顶
            return true;
        }
        return false;
    }
}
