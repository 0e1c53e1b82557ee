/*
 * Shows the partner-fee payment screen with its toolbar title, fixed text for the amount, company
 * name and contact number, and a logo from a local mipmap resource. Nothing is read from the
 * intent, and the screen has no click handlers.
 */
package com.alvanix.pay51.activity.joinpartner;

import android.widget.TextView;

import butterknife.BindView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.fennetro.core.widget.NetworkImageView;
import com.fennetro.core.widget.Toolbar;

public class JoinPartnerPayActivity extends XActivity {

    @BindView(R.id.needPayTv) TextView needPayTv;
    @BindView(R.id.logoIv) NetworkImageView logoIv;
    @BindView(R.id.companyNameTv) TextView companyNameTv;
    @BindView(R.id.contactTv) TextView contactTv;

    @Override
    public int create() {
        return R.layout.join_partner_pay_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("支付加盟费");
    }

    @Override
    public void initView() {
        super.initView();
        needPayTv.setText("¥20000");
        companyNameTv.setText("示例企业");
        contactTv.setText("客服电话：000-00000000");
        logoIv.display(R.mipmap.join_partner_ic);
    }

}
