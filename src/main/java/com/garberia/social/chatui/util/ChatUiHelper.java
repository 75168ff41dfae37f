package com.garberia.social.chatui.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garberia.social.R;
import com.garberia.social.chatui.widget.IndicatorView;
import com.garberia.social.chatui.widget.RecordButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the chat input bar: the bottom panel with either the emoji pages or the "more" actions,
 * the soft keyboard, the text/voice switch and the send button that replaces "more" while text is
 * typed. Sending itself stays with the chat screen, which listens on the send button.
 */
public class ChatUiHelper {
    /**
     * Emoji pages hold 3 rows of 7 cells: 20 emoji and a delete key.
     */
    private static final int EMOJI_PER_PAGE = 20;
    private static final String DELETE_KEY = "⌫";
    private static final int[] EMOJI_CODES = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60C, 0x1F60D, 0x1F60E, 0x1F60F, 0x1F610, 0x1F612, 0x1F613, 0x1F614, 0x1F616, 0x1F618,
            0x1F61A, 0x1F61C, 0x1F61D, 0x1F61E, 0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F624, 0x1F625,
            0x1F628, 0x1F629, 0x1F62A, 0x1F62B, 0x1F62D, 0x1F630, 0x1F631, 0x1F632, 0x1F633, 0x1F635,
            0x1F637, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F389, 0x1F381, 0x1F339, 0x2764,
    };

    private final Activity mActivity;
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

    private ChatUiHelper(Activity activity) {
        this.mActivity = activity;
        this.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        this.mContentLayout = contentLayout;
        return this;
    }

    /**
     * The send button is shown instead of "more" while the input holds text.
     */
    public ChatUiHelper bindttToSendButton(Button sendButton) {
        this.mSendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        this.mEditText = editText;
        editText.requestFocus();
        editText.setOnTouchListener((v, event) -> {
            // Tapping the input brings the keyboard instead of an open panel.
            if (isBottomShowing()) {
                hideBottomLayout(true);
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.toString().trim().length() > 0;
                if (mSendButton != null) {
                    mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                }
                if (mAddButton != null) {
                    mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
                }
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        this.mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        this.mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        this.mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        this.mAddButton = addButton;
        addButton.setOnClickListener(v -> togglePanel(mAddLayout, mEmojiLayout));
        return this;
    }

    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        this.mEmojiButton = emojiButton;
        emojiButton.setOnClickListener(v -> togglePanel(mEmojiLayout, mAddLayout));
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        this.mAudioButton = audioButton;
        return this;
    }

    /**
     * The voice icon switches the input between the text box and "hold to talk".
     */
    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        this.mAudioIv = audioIv;
        audioIv.setOnClickListener(v -> {
            if (mAudioButton == null || mEditText == null) {
                return;
            }
            hideBottomLayout(false);
            if (mAudioButton.getVisibility() == View.VISIBLE) {
                mAudioButton.setVisibility(View.GONE);
                mEditText.setVisibility(View.VISIBLE);
                showSoftInput();
            } else {
                hideSoftInput();
                mEditText.setVisibility(View.GONE);
                mAudioButton.setVisibility(View.VISIBLE);
            }
        });
        return this;
    }

    /**
     * Fills the emoji pager found inside the emoji layout; a tapped emoji goes into the input at
     * the cursor, the delete key removes the character before it.
     */
    public ChatUiHelper bindEmojiData() {
        if (mEmojiLayout == null) {
            return this;
        }
        final ViewPager pager = mEmojiLayout.findViewById(R.id.vp_emoji);
        final IndicatorView indicator = findIndicator(mEmojiLayout);
        if (pager == null) {
            return this;
        }
        List<String> all = new ArrayList<>();
        for (int code : EMOJI_CODES) {
            all.add(new String(Character.toChars(code)));
        }
        final List<View> pages = new ArrayList<>();
        for (int start = 0; start < all.size(); start += EMOJI_PER_PAGE) {
            List<String> cells = new ArrayList<>(all.subList(start, Math.min(start + EMOJI_PER_PAGE, all.size())));
            cells.add(DELETE_KEY);
            pages.add(createEmojiPage(cells));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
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

    private IndicatorView findIndicator(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof IndicatorView) {
                return (IndicatorView) child;
            }
            if (child instanceof ViewGroup) {
                IndicatorView found = findIndicator((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View createEmojiPage(final List<String> cells) {
        GridView grid = new GridView(mActivity);
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return cells.size();
            }

            @Override
            public Object getItem(int position) {
                return cells.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mActivity);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(24);
                int pad = (int) (mActivity.getResources().getDisplayMetrics().density * 8);
                tv.setPadding(0, pad, 0, pad);
                tv.setText(cells.get(position));
                return tv;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (mEditText == null) {
                return;
            }
            String cell = cells.get(position);
            if (DELETE_KEY.equals(cell)) {
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                int cursor = Math.max(mEditText.getSelectionStart(), 0);
                mEditText.getText().insert(cursor, cell);
            }
        });
        return grid;
    }

    /**
     * Opens the given panel in the bottom layout, or closes the bottom layout (back to the
     * keyboard) when that panel is already open.
     */
    private void togglePanel(View show, View hide) {
        if (mBottomLayout == null || show == null) {
            return;
        }
        if (isBottomShowing() && show.getVisibility() == View.VISIBLE) {
            hideBottomLayout(true);
            return;
        }
        hideSoftInput();
        if (mAudioButton != null && mEditText != null && mAudioButton.getVisibility() == View.VISIBLE) {
            mAudioButton.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
        }
        show.setVisibility(View.VISIBLE);
        if (hide != null) {
            hide.setVisibility(View.GONE);
        }
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    private boolean isBottomShowing() {
        return mBottomLayout != null && mBottomLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the bottom panel; with showSoftInput the keyboard comes up in its place.
     */
    public void hideBottomLayout(boolean showSoftInput) {
        if (mBottomLayout != null) {
            mBottomLayout.setVisibility(View.GONE);
        }
        if (showSoftInput) {
            showSoftInput();
        }
    }

    private void showSoftInput() {
        if (mEditText == null) {
            return;
        }
        mEditText.requestFocus();
        mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
    }

    public void hideSoftInput() {
        View focus = mEditText != null ? mEditText : mActivity.getCurrentFocus();
        if (focus != null) {
            mInputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
