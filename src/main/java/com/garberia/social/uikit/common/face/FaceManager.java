/*
 * Loads every decodable image in the emoji asset folder once, on the first call to either getter,
 * into a sorted list and into a cache keyed by the bracketed token. Both getters return the shared
 * live objects, so all callers see the same list and cache.
 */
package com.garberia.social.uikit.common.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.blankj.utilcode.util.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Built-in emoji: loaded from the images under assets/emoji; the file name (without extension) is
 * the emoji name, filter is "[name]"
 */
public class FaceManager {

    private static final String EMOJI_DIR = "emoji";
    private static final List<Emoji> emojiList = new ArrayList<>();
    /**
     * The capacity of 256 counts entries, because sizeOf is not overridden. With more than 256
     * emoji, the least recently used ones are evicted from the cache while the list keeps them
     * all.
     */
    private static final LruCache<String, Bitmap> drawableCache = new LruCache<>(256);
    private static boolean loaded;

    public static List<Emoji> getEmojiList() {
        loadEmojis();
        return emojiList;
    }

    /**
     * filter -> emoji image
     */
    public static LruCache<String, Bitmap> getDrawableCache() {
        loadEmojis();
        return drawableCache;
    }

    private static synchronized void loadEmojis() {
        if (loaded) {
            return;
        }
        // The flag is set before loading, so a failure part way through keeps whatever has loaded
        // so far and is never retried.
        loaded = true;
        try {
            Context context = Utils.getApp();
            String[] files = context.getAssets().list(EMOJI_DIR);
            if (files == null) {
                return;
            }
            // Sorting by file name fixes the display order, whatever order the asset listing
            // returns.
            Arrays.sort(files);
            for (String file : files) {
                InputStream is = context.getAssets().open(EMOJI_DIR + "/" + file);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                // Files that do not decode as images are skipped and get no token.
                if (bitmap == null) {
                    continue;
                }
                int dot = file.lastIndexOf('.');
                // For smile.png the token is [smile]. A name with no dot, or with its only dot at
                // the start, is used whole.
                String filter = "[" + (dot > 0 ? file.substring(0, dot) : file) + "]";
                Emoji emoji = new Emoji();
                emoji.setFilter(filter);
                emoji.setIcon(bitmap);
                emojiList.add(emoji);
                drawableCache.put(filter, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
