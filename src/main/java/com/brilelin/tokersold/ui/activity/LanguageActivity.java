/*
 * Lets the user pick Chinese or English for the app. init reads the saved choice and marks the
 * matching row. A tap on a row calls setLanguage, which saves the new value and restarts the app
 * from MainActivity so every page is rebuilt with it.
 */
package com.brilelin.tokersold.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;

/**
 * Language setting: the chosen language is saved in SPUtil "language" (zh-cn / en-us), then home is
 * reopened to apply it.
 */
public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    private View ivZh;
    private View ivEn;

    @Override
    protected int getLayoutID() {
        return R.layout.sold_activity_language;
    }

    @Override
    protected void init() {
        ivZh = findViewById(R.id.iv_zh);
        ivEn = findViewById(R.id.iv_en);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_zh).setOnClickListener(this);
        findViewById(R.id.ll_en).setOnClickListener(this);
        // With nothing saved, the default is LAGUAGE_ZH, so the English mark shows only after
        // English was chosen explicitly.
        boolean isEn = LibConstants.LAGUAGE_EN.equals(SPUtil.getString(LibConstants.SP_LAGUAGE, LibConstants.LAGUAGE_ZH));
        // INVISIBLE rather than GONE keeps the space of the hidden mark, so the rows do not shift
        // when the selection changes.
        ivZh.setVisibility(isEn ? View.INVISIBLE : View.VISIBLE);
        ivEn.setVisibility(isEn ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            cloes();
        } else if (v.getId() == R.id.ll_zh) {
            setLanguage(LibConstants.LAGUAGE_ZH);
        } else if (v.getId() == R.id.ll_en) {
            setLanguage(LibConstants.LAGUAGE_EN);
        }
    }

    private void setLanguage(String language) {
        // Picking the language already in use only closes the page and skips the restart.
        if (language.equals(SPUtil.getString(LibConstants.SP_LAGUAGE, LibConstants.LAGUAGE_ZH))) {
            cloes();
            return;
        }
        SPUtil.put(LibConstants.SP_LAGUAGE, language);
        // Clear the old pages and reopen home, so every page is created in the new language
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every page in the task and starts
        // MainActivity as its only page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
