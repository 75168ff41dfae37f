/*
 * Compares two dotted version strings numerically, part by part, returning 0, 1 or -1.
 */
package com.brilelin.mallall.helps;

import com.blankj.utilcode.util.LogUtils;

public class UpdateHelp {
    /**
     * 对比版本号
     *
     * @param a
     * @param b
     * @return 等于0  版本号相等；大于0 本地版本大于更新版本；小于0  本地版本小于更新版本；
     */
    public static int compareVersion(String a, String b) {
        // Identical strings return 0 at once, without any parsing.
        if (a.equals(b)) {
            return 0;
        }
        //注意此处为正则匹配，不能用.
        String[] version1Array = a.split("\\.");
        String[] version2Array = b.split("\\.");

        int index = 0;

        //获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);

        int diff = 0;

        // Any non-numeric part throws NumberFormatException. That exception is logged and reported
        // as 0, the same result as equal versions.
        try {

            //循环判断每位的大小
            while (index < minLen
                    && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
                index++;
            }

            // The loop stops at the first differing part or at the end of the shorter array.
            // Leftover parts then decide the result only if one is nonzero. For example, "1.2.0"
            // vs "1.2" gives 0, and "1.2.1" vs "1.2" gives 1.
            if (diff == 0) {
                //如果位数不一致，比较多余位数
                for (int i = index; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = index; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }

                return 0;
            } else {
                // For example, "1.10" vs "1.9" compares 10 with 9 and returns 1, unlike a plain
                // text comparison.
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
            return 0;
        }
    }
}
