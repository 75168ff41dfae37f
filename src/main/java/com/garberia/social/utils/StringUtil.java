/*
 * Static string helpers for the app's UI and networking. They pretty-print JSON, encode bitmaps
 * and bytes, format countdown durations, and hash image codes. They append the member token to
 * URLs that point at the app's H5 base address, and style TextViews with clickable links, emoji
 * images and a smaller currency sign. Both URL-token methods rely on the private isBaseUrl check
 * together with CloudMemberUtil login state. The class holds no state, and most methods are
 * independent.
 */
package com.garberia.social.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.ui.widget.CustomMovementMethod;
import com.garberia.social.ui.widget.TextViewURLSpan;
import com.garberia.social.uikit.common.face.Emoji;
import com.garberia.social.uikit.common.face.FaceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static final String STR_HTTP_START = "http://";

    public static final String STR_HTTPS_START = "https://";

    public static final String STR_RTMP_START = "rtmp://";

    public static final String STR_FLV_END = ".flv";

    /**
     * 格式化json字符串
     */
    public static String format(String jsonStr) {
        // Indents by copying each character and inserting a newline plus one tab per nesting level
        // before brackets and quoted keys. For {"a":1} the output is a newline, then {, then a
        // newline and tab, then "a":1, then a newline, then }.
        int level = 0;
        StringBuffer jsonForMatStr = new StringBuffer();
        // Flips on every double or single quote. The opening quote of a string gets the line
        // break, and the closing one does not.
        boolean isInQuote = false;
        // Cleared after ':' so a quoted value stays on its key's line. Set again after ',' or an
        // opening bracket so the next quoted key starts a new line.
        boolean isPrintEnterAndTable = true;
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            if (c == '"' || c == '\'') {
                isInQuote = !isInQuote;
                if (isInQuote && isPrintEnterAndTable) {
                    jsonForMatStr.append("\n");
                    for (int j = 0; j < level; j++) {
                        jsonForMatStr.append("\t");
                    }
                }
            } else if (c == '[' || c == '{') {
                level++;
                isPrintEnterAndTable = true;
                jsonForMatStr.append("\n");
                // The bracket itself is indented at the outer level (level - 1), and its contents
                // one tab deeper.
                for (int j = 0; j < level - 1; j++) {
                    jsonForMatStr.append("\t");
                }
            } else if (c == ']' || c == '}') {
                jsonForMatStr.append("\n");
                for (int j = 0; j < level - 1; j++) {
                    jsonForMatStr.append("\t");
                }
                // Decremented after the indent is written, so the closing bracket lines up with
                // its opening one.
                level--;
            } else if (c == ',') {
                isPrintEnterAndTable = true;
            } else if (c == ':') {
                isPrintEnterAndTable = false;
            }
            jsonForMatStr.append(c);
        }
        return jsonForMatStr.toString();
    }

    /**
     * bitmapToString
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100. The compressed bytes are then Base64-encoded with the
                // DEFAULT flags, which insert line breaks. A null bitmap returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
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
     * @param src 将字节转换为十六进制字符串表示
     * @return String
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        StringBuffer result = new StringBuffer(src.length);

        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending into eight hex digits.
            // For example, (byte)0xFF becomes "ff" rather than "ffffffff".
            String temp = Integer.toHexString(src[i] & 0xFF);
            // Single-digit values get a leading zero, so {0x0A, 0xFF} yields "0AFF" and every byte
            // always takes exactly two characters.
            if (temp.length() < 2) {
                result.append(0);
            }
            result.append(temp.toUpperCase());
        }
        return result.toString();
    }

    /**
     * 根据毫秒计算时间
     *
     * @param millis
     * @return
     */
    public static String getCountTimeByMillis(long millis) {

        // Splits whole seconds into days, hours, minutes and seconds by repeated division and
        // subtraction. For example, 90061000 ms is 90061 s, which gives 1 day, 1 hour, 1 minute
        // and 1 second and the output "01天01:01:01".
        int time = (int) (millis / 1000);
        int day = 0;
        if (86400 <= time) {
            day = time / 86400;
            time -= day * 86400;
        }
        int hours = 0;
        if (3600 <= time) {
            hours = time / 3600;
            time -= hours * 3600;
        }
        int minute = 0;
        if (60 <= time) {
            minute = time / 60;
            time -= minute * 60;
        }
        int sec = time;
        // Negative input leaves day, hours and minute at 0 and only sec negative. It is clamped
        // here, so negative millis print as "00:00:00".
        if (sec < 0) {
            sec = 0;
        }
        StringBuilder sb = new StringBuilder();

        // The day prefix appears only when at least one full day remains. The hour, minute and
        // second fields are always zero-padded to two digits.
        if (day > 0) {
            if (day < 10) {
                sb.append("0").append(day).append("天");
            } else {
                sb.append(day).append("天");
            }

        }

        if (hours < 10) {
            sb.append("0").append(hours).append(":");
        } else {
            sb.append(hours).append(":");
        }

        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }

        if (sec < 10) {
            sb.append("0").append(sec);
        } else {
            sb.append(sec);
        }

        return sb.toString();
    }

    /**
     * 根据毫秒计算时间(HH:mm:ss)
     *
     * @param millis
     * @return
     */
    public static String getCountTimehhmmss(long millis) {

        int time = (int) (millis / 1000);
        int day = 0;
        // Days are still subtracted first but never printed, so hours stay below 24. For example,
        // 90061000 ms gives "01:01:01".
        if (86400 <= time) {
            day = time / 86400;
            time -= day * 86400;
        }
        int hours = 0;
        if (3600 <= time) {
            hours = time / 3600;
            time -= hours * 3600;
        }
        int minute = 0;
        if (60 <= time) {
            minute = time / 60;
            time -= minute * 60;
        }
        int sec = time;
        if (sec < 0) {
            sec = 0;
        }
        StringBuilder sb = new StringBuilder();

        if (hours < 10) {
            sb.append("0").append(hours).append(":");
        } else {
            sb.append(hours).append(":");
        }

        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }

        if (sec < 10) {
            sb.append("0").append(sec);
        } else {
            sb.append(sec);
        }

        return sb.toString();
    }

    /**
     * 验证码   加密
     *
     * @param s
     * @return
     */
    public static String encryptImgCodeMd5(String s) {
        // Appends a fixed suffix before hashing. The code then keeps characters 10 through 19 of
        // the 32-character hex MD5 digest, lowercased, which always gives 10 characters.
        String ss = EncryptUtils.encryptMD5ToString(s + "YOUR_IMG_CODE_SALT");
        s = ss.substring(10, 20).toLowerCase();
        return s;
    }


    /**
     * 加密   分享url地址
     *
     * @param shareUrl
     * @return
     */
    public static String encrypShareUrl(String shareUrl) {
        // A null URL becomes an empty string before the base-address check.
        String shareurl = StringUtils.null2Length0(shareUrl);
        // The token is added only for URLs on the H5 base address while a member is logged in, and
        // only once. A URL already carrying shareToken= is returned unchanged.
        if (isBaseUrl(shareurl) && CloudMemberUtil.isLogin() && !shareUrl.contains("shareToken=")) {
            // The separator depends on whether a query string already exists. Without '?' the
            // token opens the query, and otherwise it is appended with '&'.
            if (!shareUrl.contains("?")) {
                shareurl = shareUrl + "?shareToken=" + CloudMemberUtil.getToken();
            } else {
                shareurl = shareUrl + "&shareToken=" + CloudMemberUtil.getToken();
            }
        }
        return shareurl;
    }

    /***
     * url地址拼接登录token
     * @param shareUrl
     * @return
     */
    public static String encrypLoginUrl(String shareUrl) {
        // Same rule as encrypShareUrl but with the plain token parameter, and this method does not
        // substitute for a null URL.
        if (isBaseUrl(shareUrl) && CloudMemberUtil.isLogin() && !shareUrl.contains("token=")) {
            if (!shareUrl.contains("?")) {
                shareUrl = shareUrl + "?token=" + CloudMemberUtil.getToken();
            } else {
                shareUrl = shareUrl + "&token=" + CloudMemberUtil.getToken();
            }
        }
        return shareUrl;
    }

    private static boolean isBaseUrl(String url) {
        String base = CloudH5.BASE_URL;
        String target = url;
        // When the URL does not start with BASE_URL directly, its scheme is stripped and the
        // comparison is retried. This lets a base configured without a scheme match URLs that have
        // one.
        if (!target.startsWith(base)) {
            int schemeEnd = target.indexOf("://");
            target = schemeEnd < 0 ? target : target.substring(schemeEnd + 3);
            if (!target.startsWith(base)) {
                return false;
            }
        }
        int baseSchemeEnd = base.indexOf("://");
        int hostStart = baseSchemeEnd < 0 ? 0 : baseSchemeEnd + 3;
        // A base that already includes a path after its host is accepted on a plain prefix match.
        // So is a URL that equals the base exactly.
        if (base.indexOf('/', hostStart) >= 0 || target.length() == base.length()) {
            return true;
        }
        // For a host-only base, the character after the prefix must end the host. A URL whose host
        // only begins with the base host, such as the base followed by "x.other", has a letter
        // here and is rejected.
        char next = target.charAt(base.length());
        return next == '/' || next == '?' || next == '#' || next == ':';
    }

    /**
     * 字符串String判断
     */
    public static String getNotNullString(String value) {
        // The literal text "null" is treated like an empty value, which covers server fields
        // serialised as that string.
        if (TextUtils.isEmpty(value) || "null".equals(value) || value.length() <= 0) {
            return "";
        }
        return value;
    }

    /**
     * 获取字符串 判断空
     */
    public static boolean isEmpty(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value) || value.length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取消费券拼接
     */
    public static String getConsume(String consume) {
        if (StringUtils.isEmpty(consume)) {
            return "";
        }
        // Adds the "消费券:" label only when the text lacks it, so calling this twice does not double
        // the prefix.
        if (!consume.contains("消费券")) {
            return "消费券:" + consume;
        }
        return consume;
    }


    /**
     * 判断两个字符串是否互为变序词
     * 如输入”abcde”和”baced”, 返回true
     * <p>
     * 把str1, str2, 中所有的字符遍历出来放到2个hashmap里, 然后比较这两个hashmap是否相等就ok了
     *
     * @param source
     * @param target
     * @return
     */

    public static boolean isScrambledString(String source, String target) {

        if (null == source || null == target) {
            throw new IllegalArgumentException("source or target is null.");
        }

        // Unequal lengths fail at once, and a message is printed to standard output.
        if (source.length() != target.length()) {
            System.out.println("target string's length is not equal to source length.");
            return false;
        }

        int strLen = source.length();

        Map<Character, Integer> mapTarget = new HashMap<Character, Integer>();
        for (int i = 0; i < strLen; i++) {
            char t = target.charAt(i);
            // Stops early as soon as a target character does not occur in the source at all.
            if (source.indexOf(t) == -1) {
                return false;
            }
            if (mapTarget.get(t) == null) {
                mapTarget.put(t, 1);
            } else {
                int value = mapTarget.get(t);
                mapTarget.put(t, value + 1);

            }
        }


        Map<Character, Integer> mapSource = new HashMap<Character, Integer>();
        for (int i = 0; i < strLen; i++) {
            char c = source.charAt(i);
            if (mapSource.get(c) == null) {
                mapSource.put(c, 1);
            } else {
                int value = mapSource.get(c);
                mapSource.put(c, value + 1);
            }
        }

        Character c = null;

        // Checking only target keys is enough. The lengths match, so if every target count equals
        // the source count, the source cannot hold any other character. For example, "abcde" and
        // "baced" pass, while "aab" and "abb" fail on the count of 'a'.
        for (Map.Entry<Character, Integer> next : mapTarget.entrySet()) {
            c = (Character) next.getKey();
            if (!next.getValue().equals(mapSource.get(c))) {
                return false;
            }
        }

        return true;

    }


    /**
     * 用格式串拼接html文本
     *
     * @param color
     * @param colorTitle
     * @param closeTitle
     */
    public static Spanned getHtmlAnchorInfoSuffix(String color, String colorTitle, String closeTitle) {
        if (StringUtils.isEmpty(closeTitle)) {
            // An empty closeTitle skips formatting, and a null colorTitle renders as empty text.
            return Html.fromHtml(StringUtils.isEmpty(colorTitle) ? "" : colorTitle);
        } else {
            // The color argument is a format string whose placeholder receives closeTitle. The
            // result is appended after colorTitle and parsed as HTML.
            return Html.fromHtml(colorTitle + String.format(color, closeTitle));
        }
    }

    /**
     * 复制文本
     */
    public static void copyStrs(Context mContext, String copyStr) {
        if (StringUtils.isEmpty(copyStr)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The plain-text clip gets a fixed label. A toast confirms the copy only after the clip is
        // set, and empty text does nothing.
        ClipData clip = ClipData.newPlainText("Label", copyStr);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShort(R.string.str_share_content_copy);
    }

    /**
     * @param textView
     * @param content
     */
    public static void replaceYuanSmall(TextView textView, String content) {
        // Defaults to shrinking the trailing character by 4sp.
        replaceYuanSmall(textView, content, 4);
    }

    /**
     * @param textView
     * @param content
     */
    public static void replaceYuanSmall(TextView textView, String content, int diff) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The text size is in pixels, so diff is converted from sp first. For example, at density
        // 3 a 48px size with diff 4 becomes 48 - 12 = 36px.
        int textSize = (int) (textView.getTextSize() - ConvertUtils.sp2px(diff));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // Only a final "元" is resized. Other text is set unchanged, but still as a
        // SpannableStringBuilder.
        if (content.endsWith("元")) {
            spannableString.setSpan(new AbsoluteSizeSpan(textSize),
                    content.length() - 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }

    public static boolean isNumber(String str) {

        //对于精确到小数点后两位的正数的正则表达式
        if (StringUtils.isEmpty(str)) return false;
        // The integer part is "0" or has no leading zero, optionally followed by a dot and at most
        // two decimals. So "01" and "1.234" fail, while "1." passes.
        String regEx = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        Pattern pat = Pattern.compile(regEx);


        if (pat.matcher(str).matches()) {
            double val = 0;
            try {
                val = Double.valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Zero values such as "0" and "0.00" match the pattern but are rejected here. The
            // smallest accepted value is "0.01".
            if (val < 0.01) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    public static void setContentHttpPattern(BaseActivity mContext, String content, TextView textView) {
        // Link spans are created with the flag false.
        setContentHttpPattern(mContext, SpannableStringBuilder.valueOf(content), textView, false);
    }

    public static void setContentHttpPattern(BaseActivity mContext, String content, TextView textView, boolean b) {
        setContentHttpPattern(mContext, SpannableStringBuilder.valueOf(content), textView, b);
    }

    /**
     * 识别网络连接
     *
     * @param mContext
     * @param content
     * @param textView
     */
    public static void setContentHttpPattern(BaseActivity mContext, SpannableStringBuilder content, TextView textView, boolean b) {

        //识别网络链接
        SpannableString ss = new SpannableString(content);
        String regex = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(content);
        int start = 0;
        while (m.find(start)) {
            // Each search resumes at the previous match's end, and start - url.length() equals the
            // match start.
            start = m.end();
            final String url = m.group();
            // The flag b is passed to every link span unchanged.
            ss.setSpan(new TextViewURLSpan(mContext, url, b), start - url.length(), start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //识别自定义表情
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            //这里读取了内置的Emoji表情
            Emoji emoji;
            for (Iterator<Emoji> iterator = FaceManager.getEmojiList().iterator(); iterator.hasNext(); ) {
                emoji = iterator.next();
                String key = matcher.group();
                // A token becomes an image only if it equals an emoji filter. The cached bitmap is
                // looked up by that same token, and unknown tokens stay as text.
                if (key.equals(emoji.getFilter())) {
                    //读取内置的表情缓存加载图片
                    ss.setSpan(
                            new ImageSpan(mContext, (Bitmap) FaceManager.getDrawableCache().get(key)),
                            matcher.start(), matcher.end(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                }
            }

        }
        textView.setText(ss);
        // The shared CustomMovementMethod instance is installed after the spanned text is set.
        textView.setMovementMethod(CustomMovementMethod.getInstance());
    }

    /**
     * null显示空
     *
     * @param msg
     * @return
     */
    public static String getString(String msg) {
        // Unlike getNotNullString, the literal text "null" is returned as is.
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        return msg;
    }

    /**
     * 不满一位数，前面补0
     *
     * @param attribute
     * @return
     */
    public static String getNum(String attribute) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // Pads to at least two digits, so "5" gives "05" and "123" stays "123". Text that is not
        // an integer throws NumberFormatException.
        return decimalFormat.format(Integer.parseInt(attribute));

    }

    /**
     * int 统一格式
     *
     * @param attribute
     * @return
     */
    public static String getString(int attribute) {
        return String.valueOf(attribute);
    }

    /**
     * double 统一格式
     *
     * @param attribute
     * @return
     */
    public static String getString(double attribute) {
        return String.valueOf(attribute);
    }

    /**
     * float 统一格式
     *
     * @param attribute
     * @return
     */
    public static String getString(float attribute) {
        return String.valueOf(attribute);
    }

    /**
     * 手机号码部分数字替换成*号
     *
     * @param attribute
     * @return
     */
    public static String replacephone(String attribute) {
        try {
            //正则表达式
            attribute = attribute.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } catch (Exception e) {
            LogUtils.e("replacephone", e.getMessage());
        }
        return attribute;
    }

    public static String replaceGroupIdSymbol(String groupId) {
        // Removes every occurrence of the group marker, not only a leading one.
        if (groupId.contains("group#@!")) {
            groupId = groupId.replace("group#@!", "");
        }
        return groupId;
    }

    public static String addGroupIdSymbol(String groupId) {
        // Prepends the marker only when absent anywhere in the id, so repeated calls add it once.
        if (!groupId.contains("group#@!")) {
            groupId = "group#@!" + groupId;
        }
        return groupId;
    }
}
