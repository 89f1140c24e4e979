/*
 * Fills a shared text layout's title and body from two string resource ids, and closes when the
 * back button is pressed.
 */
package com.galdatec.powerclean.appflyer.view;

import android.view.View;
import android.widget.TextView;

import com.galdatec.powerclean.R;
import com.power.commonview.base.BaseActivity;

/**
 * Shows the user agreement. PrivatePolicyAct shows its own title and text on the same screen.
 */
public class UserAgreementAct extends BaseActivity {
    /**
     * These are non-final and package-private so a subclass constructor can replace them. initView
     * reads them only after construction.
     */
    int titleId = R.string.user_agreement;
    int textId = R.string.user_agreement_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(titleId);
        ((TextView) findViewById(R.id.tv_content)).setText(textId);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Back finishes only this screen and returns to whatever started it.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
