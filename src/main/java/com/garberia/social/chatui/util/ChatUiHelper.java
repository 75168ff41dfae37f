/*
 * Coordinates the chat input bar: a text field or a voice-record button, emoji and "more" panels
 * inside a shared bottom layout, and the soft keyboard. It is set up by chaining with() and the
 * bind methods, which store the views and attach listeners. All those listeners share the stored
 * views, so every view a listener touches must be bound before that listener first fires. When
 * switching between keyboard and panel, it fixes the chat list's height and restores its weight
 * 200 ms later, so the list does not jump while the window resizes.
 */
package com.garberia.social.chatui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garberia.social.R;
import com.garberia.social.chatui.widget.IndicatorView;
import com.garberia.social.chatui.widget.RecordButton;
import com.garberia.social.chatui.widget.WrapContentHeightViewPager;
import com.garberia.social.uikit.common.face.Emoji;
import com.garberia.social.uikit.common.face.FaceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat input area: switches between text/voice, the emoji panel, the more panel and the soft
 * keyboard
 */
public class ChatUiHelper {

    /**
     * A page is 7 columns by 3 rows, which is 21 cells; EMOJI_PER_PAGE leaves 20 of them for
     * emojis.
     */
    private static final int EMOJI_COLUMNS = 7;
    private static final int EMOJI_ROWS = 3;
    /** The last cell of each page is the delete key */
    private static final int EMOJI_PER_PAGE = EMOJI_COLUMNS * EMOJI_ROWS - 1;

    private final Activity mActivity;
    /**
     * Obtained once from the activity and used for every keyboard show and hide.
     */
    private final InputMethodManager mInputManager;
    private LinearLayout mContentLayout;
    private Button mSendButton;
    private EditText mEditText;
    private RelativeLayout mBottomLayout;
    private LinearLayout mEmojiLayout;
    private LinearLayout mAddLayout;
    private ImageView mAddButton;
    private ImageView mEmojiButton;
    private RecordButton mAudioButton;
    private ImageView mAudioIv;

    /**
     * Private, so instances come only from with().
     */
    private ChatUiHelper(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    /**
     * Layout holding the chat list (weight 1); its height is locked while panels and keyboard
     * switch, so the list does not jump
     */
    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    /**
     * Send button: shown instead of the more button when the input has text
     */
    public ChatUiHelper bindttToSendButton(Button sendButton) {
        mSendButton = sendButton;
        return this;
    }

    /**
     * The touch listener needs the bottom layout, and the text watcher needs the send and more
     * buttons, so bind those before the user can touch or type.
     */
    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the input with a panel open: close the panel, show the keyboard
                if (event.getAction() == MotionEvent.ACTION_UP && isBottomShown()) {
                    // Locks the list, closes the panel and raises the keyboard, then unlocks once
                    // the keyboard has taken the panel's place.
                    lockContentHeight();
                    hideBottomLayout(true);
                    unlockContentHeightDelayed();
                }
                // Returning false lets the EditText still handle the touch, so the cursor is
                // placed as usual.
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the emoji inserts and deletes made by this
                // class.
                updateSendButton();
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same toggle as the emoji button, aimed at the other panel; both panels live
                // inside mBottomLayout.
                togglePanel(mAddLayout);
            }
        });
        return this;
    }

    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        mEmojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mEmojiLayout);
            }
        });
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        mAudioButton = audioButton;
        return this;
    }

    /**
     * Voice/keyboard toggle button
     */
    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        mAudioIv = audioIv;
        // Starts in text mode, so the icon offers voice.
        mAudioIv.setImageResource(R.drawable.ic_voice);
        mAudioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If voice mode is showing, this returns to text and opens the keyboard. Otherwise
                // it switches to voice: it closes any panel without raising the keyboard, hides
                // the keyboard, replaces the input with the record button and shows the keyboard
                // icon.
                if (mAudioButton.getVisibility() == View.VISIBLE) {
                    hideAudioButton();
                    showSoftInput();
                } else {
                    hideBottomLayout(false);
                    hideSoftInput();
                    mEditText.setVisibility(View.GONE);
                    mAudioButton.setVisibility(View.VISIBLE);
                    mAudioIv.setImageResource(R.drawable.ic_keyboard);
                    // With the input GONE, this always hides the send button and shows the more
                    // button.
                    updateSendButton();
                }
            }
        });
        return this;
    }

    /**
     * Emoji panel: emoji pages go into the panel's ViewPager, IndicatorView shows the page
     */
    public ChatUiHelper bindEmojiData() {
        // Needs bindEmojiLayout first. Both views are found by a depth-first search of that
        // layout, and nothing is built when no pager is found.
        ViewPager pager = findChild(mEmojiLayout, WrapContentHeightViewPager.class);
        final IndicatorView indicator = findChild(mEmojiLayout, IndicatorView.class);
        if (pager == null) {
            return this;
        }
        List<Emoji> emojis = FaceManager.getEmojiList();
        final List<View> pages = new ArrayList<>();
        // Slices the list into runs of EMOJI_PER_PAGE: 45 emojis give pages starting at 0, 20 and
        // 40, and the last page holds 5.
        for (int i = 0; i < emojis.size(); i += EMOJI_PER_PAGE) {
            pages.add(createEmojiPage(emojis.subList(i, Math.min(i + EMOJI_PER_PAGE, emojis.size()))));
        }
        // The pages are made once and reused: instantiateItem adds the stored view and destroyItem
        // only detaches it, so nothing is rebuilt while swiping.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            // One indicator dot per page, moved to whichever page the pager selects.
            indicator.setIndicatorCount(pages.size());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setCurrentIndicator(position);
                }
            });
        }
        return this;
    }

    /**
     * Closes the bottom panel; shows the keyboard when showSoftInput is true
     */
    public void hideBottomLayout(boolean showSoftInput) {
        // Does nothing when the panel is already closed, so the keyboard is not raised in that
        // case either.
        if (isBottomShown()) {
            mBottomLayout.setVisibility(View.GONE);
            // Resets the emoji icon, which togglePanel switches to the keyboard icon while the
            // emoji panel is open.
            mEmojiButton.setImageResource(R.drawable.ic_emoji);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        // Posted so the request runs after the focus change and any pending visibility change are
        // handled, when the field can take the keyboard.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    private boolean isBottomShown() {
        // The panel counts as open whenever the shared bottom layout is visible, whichever inner
        // panel it shows.
        return mBottomLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Tapping the same button again returns to the keyboard; otherwise opens that panel (hiding the
     * keyboard and the other panel)
     */
    private void togglePanel(View panel) {
        // A second tap on the button of the panel already showing hands control back to the
        // keyboard.
        if (isBottomShown() && panel.getVisibility() == View.VISIBLE) {
            lockContentHeight();
            hideBottomLayout(true);
            unlockContentHeightDelayed();
            return;
        }
        // Leaves voice mode first, so the text field is back before the panel opens.
        hideAudioButton();
        boolean keyboardShown = isSoftInputShown();
        // The list is locked only when a keyboard is up, since the keyboard closing resizes the
        // window while the panel appears.
        if (keyboardShown) {
            lockContentHeight();
        }
        // After these lines, exactly one inner panel is visible: the one that was asked for.
        mEmojiLayout.setVisibility(panel == mEmojiLayout ? View.VISIBLE : View.GONE);
        mAddLayout.setVisibility(panel == mAddLayout ? View.VISIBLE : View.GONE);
        mEmojiButton.setImageResource(panel == mEmojiLayout ? R.drawable.ic_keyboard : R.drawable.ic_emoji);
        mBottomLayout.setVisibility(View.VISIBLE);
        hideSoftInput();
        if (keyboardShown) {
            // The list is restored 200 ms later, after the keyboard has gone and the panel is laid
            // out.
            unlockContentHeightDelayed();
        }
    }

    private void hideAudioButton() {
        // Does nothing when already in text mode; otherwise it restores the input and the voice
        // icon.
        if (mAudioButton.getVisibility() == View.VISIBLE) {
            mAudioButton.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
            mAudioIv.setImageResource(R.drawable.ic_voice);
            updateSendButton();
        }
    }

    /**
     * Shows the send button when the input is visible and has text, else the more button
     */
    private void updateSendButton() {
        // For example, typing "a" in text mode shows send and hides more; clearing the text, or
        // switching to voice mode, reverses that.
        boolean canSend = mEditText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mEditText.getText());
        mSendButton.setVisibility(canSend ? View.VISIBLE : View.GONE);
        mAddButton.setVisibility(canSend ? View.GONE : View.VISIBLE);
    }

    /**
     * The keyboard counts as shown when it covers more than a quarter of the window from the bottom
     */
    private boolean isSoftInputShown() {
        View decorView = mActivity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Compares the window height with the bottom of the visible frame. With a 2000 px window
        // and a frame ending at 1200, 800 px are covered, which is above 2000 / 4 = 500, so the
        // keyboard counts as shown. A 100 px navigation bar stays under the threshold.
        return decorView.getHeight() - rect.bottom > decorView.getHeight() / 4;
    }

    private void lockContentHeight() {
        // Only LinearLayout params carry a weight, so with any other parent the lock and unlock do
        // nothing.
        if (mContentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
            // Setting the current pixel height with weight 0 pins the list, so later window
            // resizes cannot shrink or grow it.
            params.height = mContentLayout.getHeight();
            params.weight = 0f;
            mContentLayout.setLayoutParams(params);
        }
    }

    private void unlockContentHeightDelayed() {
        // Posted on the EditText with a 200 ms delay; height 0 with weight 1 makes the list fill
        // the leftover space again.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
                    params.height = 0;
                    params.weight = 1f;
                    mContentLayout.setLayoutParams(params);
                }
            }
        }, 200);
    }

    /**
     * One emoji page: EMOJI_ROWS rows of EMOJI_COLUMNS cells, the last cell is the delete key
     */
    private View createEmojiPage(List<Emoji> emojis) {
        float density = mActivity.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted with the screen density: at density 3, a cell is 120
        // px high with 24 px padding.
        int cellHeight = (int) (40 * density);
        int padding = (int) (8 * density);
        LinearLayout page = new LinearLayout(mActivity);
        page.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < EMOJI_ROWS; row++) {
            LinearLayout line = new LinearLayout(mActivity);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < EMOJI_COLUMNS; column++) {
                // The cell index runs from 0 to 20 across the rows. Index 20, the bottom-right
                // cell, is always the delete key, and cells past the end of a short last page stay
                // blank but keep their space.
                int index = row * EMOJI_COLUMNS + column;
                ImageView cell = new ImageView(mActivity);
                cell.setPadding(padding, padding, padding, padding);
                cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (index == EMOJI_PER_PAGE) {
                    cell.setImageResource(android.R.drawable.ic_input_delete);
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteBeforeCursor();
                        }
                    });
                } else if (index < emojis.size()) {
                    final Emoji emoji = emojis.get(index);
                    cell.setImageBitmap(emoji.getIcon());
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            insertEmoji(emoji);
                        }
                    });
                }
                // Width 0 with weight 1 splits each row evenly into seven cells.
                line.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1f));
            }
            page.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return page;
    }

    /**
     * Inserts an emoji at the cursor: the text is its filter ("[name]"), shown as the emoji image
     */
    private void insertEmoji(Emoji emoji) {
        SpannableString text = new SpannableString(emoji.getFilter());
        BitmapDrawable drawable = new BitmapDrawable(mActivity.getResources(), emoji.getIcon());
        // The image is 1.3 times the text size, so 40 px text gives a 52 px square emoji.
        int size = (int) (mEditText.getTextSize() * 1.3f);
        drawable.setBounds(0, 0, size, size);
        text.setSpan(new ImageSpan(drawable), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = mEditText.getText();
        // Orders and clamps the selection: a reversed selection still gives start ≤ end, and a
        // missing one (-1) becomes 0. Replacing that range puts the emoji over any selected text.
        int start = Math.max(Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd()), 0);
        int end = Math.max(Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd()), 0);
        // The filter text stays in the Editable under the image, so getText() returns the "[name]"
        // form rather than the picture.
        editable.replace(start, end, text);
    }

    /**
     * Deletes the character before the cursor, or the whole emoji when one is there
     */
    private void deleteBeforeCursor() {
        Editable editable = mEditText.getText();
        // Uses the selection start, so when a range is selected only the character before it is
        // removed, not the range itself.
        int end = mEditText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        // When an image span ends at the cursor, the deletion widens to the span's start. With
        // "hi" followed by a 6-character emoji spanning 2 to 8 and the cursor at 8, the whole
        // range 2..8 is removed in one tap.
        for (ImageSpan span : editable.getSpans(start, end, ImageSpan.class)) {
            if (editable.getSpanEnd(span) == end) {
                start = Math.min(start, editable.getSpanStart(span));
            }
        }
        editable.delete(start, end);
    }

    private static <T extends View> T findChild(View view, Class<T> type) {
        // Searches depth-first, checking each view before its children, and returns the first
        // match or null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T child = findChild(group.getChildAt(i), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
