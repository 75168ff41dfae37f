package com.brilelin.frame.util;

/**
 * 图片保存工具：与 com.garberia.social.utils.BitmapUtil 相同（saveImage、updateGallery 等）
 */
public class BitmapUtil extends com.garberia.social.utils.BitmapUtil {
}
