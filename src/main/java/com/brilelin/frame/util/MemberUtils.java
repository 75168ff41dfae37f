/*
 * Keeps the login token in shared preferences and opens the login, registration and main screens
 * through view intents with a custom scheme.
 */
package com.brilelin.frame.util;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.brilelin.frame.constants.LibConstants;

public class MemberUtils {

    public static void saveLoginToken(String pToken) {
        // The static flag and the stored token are set together, but isLogin reads only the token.
        LibConstants.IS_LOGIN = true;
        SPUtil.put("login_token", pToken);
    }

    public static void cleanUserInfo() {
        LibConstants.IS_LOGIN = false;
        // Logout stores "0" rather than removing the key, which matches getToken's default.
        SPUtil.put("login_token", "0");
    }

    public static String getToken() {
        return SPUtil.getString("login_token", "0");
    }

    public static boolean isLogin() {
        // A token counts only if it is longer than five characters, so the one-character "0" reads
        // as logged out.
        return getToken().length() > 5;
    }

    public static void jump2login() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tookeen://sold_login"));
        ActivityUtils.startActivity(intent);
    }

    public static void jump2reg() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tookeen://sold_reg"));
        ActivityUtils.startActivity(intent);
    }

    public static void jump2main() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tookeen://sold_main"));
        ActivityUtils.startActivity(intent);
    }
}
