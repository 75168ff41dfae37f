package com.brilelin.frame.util;

/**
 * Image saving: same as com.garberia.social.utils.BitmapUtil (saveImage, updateGallery etc.)
 */
public class BitmapUtil extends com.garberia.social.utils.BitmapUtil {
}
