/*
 * Shows the app name and version, and on taps either closes this screen or opens UserAgreementAct
 * or PrivatePolicyAct; initListener uses views that initView looks up, so initView must run first.
 */
package com.galdatec.powerclean.appflyer.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.power.commonview.base.BaseActivity;
import com.power.model.utils.AppUtil;
import com.galdatec.powerclean.R;

public class AboutActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_title;
    TextView tv_name;
    TextView tv_yhxy;
    TextView tv_yszc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title); tv_title.setText(getString(R.string.about_us));
        iv_back=findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        tv_yhxy = findViewById(R.id.tv_yhxy);
        tv_yszc = findViewById(R.id.tv_yszc);
        // String.format fills version_format's placeholders with the version name, then the
        // version code, and one space separates the result from the app name.
        tv_name.setText(getString(R.string.app_name) + " " + String.format(getResources().getString(R.string.version_format), AppUtil.getVersionName(this), AppUtil.getVersionCode(this)));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends only this activity, returning to the screen beneath it.
                finish();
            }
        });
        tv_yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts UserAgreementAct with an explicit Intent and no extras, leaving this
                // screen underneath.
                startActivity(new Intent(AboutActivity.this, UserAgreementAct.class));
            }
        });
        tv_yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as tv_yhxy, for PrivatePolicyAct.
                startActivity(new Intent(AboutActivity.this, PrivatePolicyAct.class));
            }
        });
    }
}
