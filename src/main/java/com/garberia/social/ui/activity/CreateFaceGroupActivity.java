/*
 * Waits for the user to type a four-digit group number. It then hides the keyboard, opens the
 * face-to-face group list with that number and closes itself. The keyboard is raised at start so
 * typing can begin at once.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudConstants;

/**
 * Face-to-face group: enter the same 4 digits as the friends nearby; the 4th digit opens
 * FaceGroupListActivity (group_num).
 */
public class CreateFaceGroupActivity extends BaseActivity {

    private static final int NUM_LENGTH = 4;

    private EditText etNum;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_create_face_group;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText("面对面建群");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etNum = findViewById(R.id.et_num);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only on an exact length of 4. Typing 1, 2, 3, 4 opens the list on the
                // fourth digit, while pasting 12345 in one step gives a length of 5 and opens
                // nothing.
                if (s.length() == NUM_LENGTH) {
                    KeyboardUtils.hideSoftInput(etNum);
                    Bundle bundle = new Bundle();
                    bundle.putString(CloudConstants.KEY_GROUP_NUM, s.toString());
                    // Because this page closes, Back from the list returns to the page before it,
                    // not to the number entry.
                    openActivityThenKill(FaceGroupListActivity.class, bundle);
                }
            }
        });
        KeyboardUtils.showSoftInput(etNum);
    }
}
