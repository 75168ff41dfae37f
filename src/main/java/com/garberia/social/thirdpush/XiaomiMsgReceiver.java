/*
 * Receives Xiaomi push SDK callbacks: the message callbacks only log, and the registration result
 * is passed on to ThirdPushTokenMgr. When a register command succeeds, its first command argument
 * is kept as the registration id in mRegId. The id is then saved as the third-party push token and
 * sent to TIM, in that order.
 */
package com.garberia.social.thirdpush;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/*
 * 小米 MsgReceiver
 */
public class XiaomiMsgReceiver extends PushMessageReceiver {
    private static final String TAG = XiaomiMsgReceiver.class.getSimpleName();
    /**
     * Holds the id from the last successful registration seen by this receiver instance; it is
     * null until one arrives.
     */
    private String mRegId;


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        LogUtils.i(TAG, "onReceivePassThroughMessage is called. ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtils.i(TAG, "onNotificationMessageClicked miPushMessage " + miPushMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        LogUtils.i(TAG, "onNotificationMessageArrived is called. ");
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        LogUtils.i(TAG, "onReceiveRegisterResult is called. " + miPushCommandMessage.toString());
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Only the first argument is used; a null or empty argument list leaves cmdArg1 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log = "cmd: " + command + " | arg: " + cmdArg1 + " | result: " + miPushCommandMessage.getResultCode() + " | reason: " + miPushCommandMessage.getReason();

        LogUtils.i(TAG, log);
        if ("register".equals(command)) {
            // Result code 0 means success, and only then is the id replaced. The token calls below
            // run on every result, passing whatever mRegId holds, which is null if no registration
            // has succeeded.
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        LogUtils.i(TAG, "regId: " + mRegId);
        //保存Token
        ThirdPushTokenMgr.getInstance().setThirdPushToken(mRegId);
        //将 token 信息设置给TIM
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
    }


}
