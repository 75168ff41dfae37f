/*
 * Static text helpers for product and price display. They shrink parts of a price string, add the
 * yuan sign, draw a tag before a title through IconTextSpan, Base64-encode a Bitmap, and add token
 * and isApp query parameters to web URLs. Each works only on its arguments plus the login state
 * from MemberUtils.
 */
package com.brilelin.mallchild.utils;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.view.IconTextSpan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class StringUtil {
    /***
     * 价格文字中小数部分及前后缀字体缩小
     * @param value
     */
    public static void replacePriceBigSmall(TextView tv, String value) {
        // A null or empty value leaves the TextView's text unchanged.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The smaller size is the view's text size minus 4sp in pixels. For example, 42px minus
        // sp2px(4) = 12 at density 3 gives 30.
        int height = (int) (tv.getTextSize() - ConvertUtils.sp2px(4));
        SpannableStringBuilder spannable = new SpannableStringBuilder(value);
        // The fraction is shrunk from the first '.' to the first space when the space comes after
        // the dot, otherwise to the end. For "¥12.50 起" the dot is at 3 and the space at 6, so
        // [3,6) covers ".50".
        if (value.contains(".")) {
            if (value.contains(" ")) {
                int start = value.indexOf(".");
                int end = value.indexOf(" ");
                if (end > start) {
                    spannable.setSpan(new AbsoluteSizeSpan(height), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new AbsoluteSizeSpan(height), start, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                spannable.setSpan(new AbsoluteSizeSpan(height), value.indexOf("."), value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        // The prefix and suffix checks are independent, so one string can get several spans; in
        // "¥12.50 起" the ¥ at [0,1) and 起 at [7,8) are also shrunk.
        if (value.startsWith("¥")) {
            spannable.setSpan(new AbsoluteSizeSpan(height), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // A value that starts with the child_str_price_title resource has that whole prefix
        // shrunk.
        if (value.startsWith(StringUtils.getString(R.string.child_str_price_title))) {
            int length = StringUtils.getString(R.string.child_str_price_title).length();
            spannable.setSpan(new AbsoluteSizeSpan(height), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if(value.endsWith("礼品券")) {
            // The 3 is the length of the three-character suffix.
            spannable.setSpan(new AbsoluteSizeSpan(height), value.length() - 3, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // At most one of these one-character suffixes can match, hence the else-if.
        if(value.endsWith("起")) {
            spannable.setSpan(new AbsoluteSizeSpan(height), value.length() - 1, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else
        if(value.endsWith("万")) {
            spannable.setSpan(new AbsoluteSizeSpan(height), value.length() - 1, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannable);
    }


    /**
     * 获取 人民币 处理
     *
     * @return
     */
    public static String getRMB(String str) {
        // Null or empty gives an empty string, not a bare ¥.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // A ¥ anywhere, not just at the front, leaves the string unchanged; otherwise "12" becomes
        // "¥12".
        if (str.contains("¥")) {
            return str;
        }
        return "¥" + str;
    }


    /***
     * 商品标题加标签处理
     */
    public static void getHtmlTitle(String titleStr, String tag, TextView view) {
        // Without a tag, the title is set as plain text.
        if (StringUtils.isEmpty(tag)) {
            view.setText(titleStr);
        } else {
            if (StringUtils.isEmpty(titleStr)) {
                titleStr = "";
            }
            // The tag uses #FF8707 for both colour arguments.
            new IconTextSpan().setTagTextView(view, tag, titleStr, "#FF8707", "#FF8707", 2);
        }
    }

    public static void getHtmlTitle(String titleStr, String tag, TextView view, String monyTagColor) {
        if (StringUtils.isEmpty(tag)) {
            view.setText(titleStr);
        } else {
            if (StringUtils.isEmpty(titleStr)) {
                titleStr = "";
            }
            // An empty monyTagColor falls back to the same #FF8707 as the three-argument version.
            new IconTextSpan().setTagTextView(view, tag, titleStr, TextUtils.isEmpty(monyTagColor) ? "#FF8707" : monyTagColor, TextUtils.isEmpty(monyTagColor) ? "#FF8707" : monyTagColor, 2);
        }
    }


    /**
     * 将Bitmap转换成Base64字符串
     *
     * @param bit
     * @return
     */
    public static String bitmapToBase64(Bitmap bit) {
        // Stays null when bit is null or compression fails.
        String result = null;
        ByteArrayOutputStream baos = null;

        try {
            if (bit != null) {
                baos = new ByteArrayOutputStream();
                // The bitmap is compressed to JPEG at quality 100, which has no alpha channel, so
                // transparency is not kept.
                bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // ByteArrayOutputStream.close has no effect, so toByteArray still returns the
                // bytes after the close above.
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks in the output.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * 获取 和web约定好的带token的URL
     *
     * @param url
     * @return
     */
    public static String getTokenUrl(String url) {
        // The token is added only for a logged-in user, and only when the URL has none yet.
        if (MemberUtils.isLogin()) {
            if (!url.contains("token=")) {
                if (!url.contains("?")) {
                    url += "?" + "token=" + MemberUtils.getToken();
                } else {
                    url += "&" + "token=" + MemberUtils.getToken();
                }
            }
        }
        // isApp is always added unless already present. For example, "a.html" for a logged-in user
        // with token T becomes "a.html?token=T&isApp=Android".
        if (!url.contains("isApp=")) {
            if (url.contains("?")) {
                url += "&" + "isApp=Android";
            } else {
                url += "?" + "isApp=Android";
            }
        }
        return url;
    }
}
