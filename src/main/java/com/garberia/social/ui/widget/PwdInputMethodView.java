/*
 * Inflates a keypad layout into this vertical LinearLayout and routes every key through one click
 * handler. The handler turns the pressed key into a string and hands it to the registered
 * InputReceiver. Clicks that arrive before a receiver is set are dropped.
 */
package com.garberia.social.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garberia.social.R;

/**
 * Digit keypad: a digit sends that digit back, delete sends "-1"
 */
public class PwdInputMethodView extends LinearLayout implements View.OnClickListener {

    /**
     * The index in this array is the digit that is sent, so the order must stay 0 to 9. Every id
     * must exist in the inflated layout, or the findViewById call in the constructor returns null.
     */
    private static final int[] KEY_IDS = {R.id.btn_key_0, R.id.btn_key_1, R.id.btn_key_2, R.id.btn_key_3,
            R.id.btn_key_4, R.id.btn_key_5, R.id.btn_key_6, R.id.btn_key_7, R.id.btn_key_8, R.id.btn_key_9};
    private InputReceiver inputReceiver;

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true adds the layout's views as children of this view, so their ids can be
        // found immediately after.
        LayoutInflater.from(context).inflate(R.layout.cloud_view_pwd_input_method, this, true);
        for (int id : KEY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btn_key_del).setOnClickListener(this);
    }

    public void setInputReceiver(InputReceiver receiver) {
        this.inputReceiver = receiver;
    }

    @Override
    public void onClick(View v) {
        if (inputReceiver == null) {
            return;
        }
        // Delete is checked first and sends "-1" rather than a digit, so the receiver can tell it
        // apart from every digit string.
        if (v.getId() == R.id.btn_key_del) {
            inputReceiver.receive("-1");
            return;
        }
        // A linear search maps the clicked id to its index, e.g. tapping btn_key_7 sends "7".
        for (int i = 0; i < KEY_IDS.length; i++) {
            if (KEY_IDS[i] == v.getId()) {
                inputReceiver.receive(String.valueOf(i));
                return;
            }
        }
    }

    public interface InputReceiver {
        void receive(String value);
    }
}
