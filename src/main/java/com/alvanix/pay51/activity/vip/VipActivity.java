/*
 * Membership screen that loads the VIP plans and the member count, then adapts the screen to the
 * current user's status. init calls getData. For a normal user, the callback builds the VipAdapter
 * and shows a disabled submit button, while VIP and partner users see a status notice instead of
 * the list. Choosing a list item records the selection in the adapter and enables the button.
 * onSubmitAction then requests a payment QR code for the selected plan, moves to VipQRCodeActivity
 * and closes this screen.
 */
package com.alvanix.pay51.activity.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.UserBean;
import com.alvanix.pay51.bean.VipBean;
import com.alvanix.pay51.net.factory.VipFactory;
import com.alvanix.pay51.net.response.VipResponse;
import com.alvanix.pay51.view.AccentButton;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.NetworkImageView;
import com.fennetro.core.widget.Toolbar;
import com.fennetro.core.widget.auto.AutoListView;

public class VipActivity extends XActivity {
  @BindView(R.id.bannerIv) NetworkImageView bannerIv;
  @BindView(R.id.totalVipNumberTv) TextView totalVipNumberTv;
  @BindView(R.id.vipTipsLl) LinearLayout vipTipsLl;
  @BindView(R.id.vipTipsTv) TextView vipTipsTv;
  @BindView(R.id.expireTimeTv) TextView expireTimeTv;
  @BindView(R.id.listView) AutoListView listView;
  @BindView(R.id.submitBtn) AccentButton submitBtn;

  /**
   * Created only in getData's callback for normal users, so it stays null for other users and
   * before the response arrives.
   */
  private VipAdapter adapter;
  @Override
  public int create() {
    return R.layout.vip_activity;
  }

  @Override
  public void initToolbar(Toolbar toolbar) {
    super.initToolbar(toolbar);

    toolbar.setTitle("开通VIP会员");
  }

  @Override
  public void initList(AbsListView listView) {
    super.initList(listView);

    // Selecting a row is the only step that enables submit, so by the time submit runs the adapter
    // has a current item.
    setOnItemClickListener(new IClick<VipBean>() {
      @Override
      public void onClick(View view, VipBean bean, int position) {
        adapter.setCurrentPosition(position);
        submitBtn.setEnabled(true);
      }
    });
  }

  @Override
  public void init() {
    super.init();

    getData();
  }

  public void onSubmitAction(View view) {
    getVipQRCodeAction();
  }

  private void getVipQRCodeAction() {
    // Uses the plan id of the row last picked in the list.
    VipFactory.getVipQRCode(adapter.getCurrentItem().getVipId(), new XCallBack<VipResponse>(this) {
      @Override
      public void success(String code, String msg, VipResponse response, String originalResponse) {
        super.success(code, msg, response, originalResponse);
        String qrCodeUrl = response.getQrCodeUrl();
        // A null or empty url counts as failure and leaves the user on this screen.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
          ToastUtil.show("支付完成后升级为VIP");
          Intent intent = new Intent();
          // VipQRCodeActivity reads the url back under this same key in its initData.
          intent.putExtra("xx_key_intent", qrCodeUrl);
          goNext(VipQRCodeActivity.class, intent);
          // Finishing here means that going back from the QR code screen does not return to plan
          // selection.
          finish();
        } else {
          ToastUtil.show("升级失败");
        }
      }
    });
  }

  private void getData() {
    VipFactory.getVipList(new XCallBack<VipResponse>(self()) {
      @Override
      public void success(String code, String msg, VipResponse response, String originalResponse) {
        super.success(code, msg, response, originalResponse);
        bannerIv.display(response.getBanner());
        totalVipNumberTv.setText(String.valueOf(response.getVipCount()));

        // Status checks run in order: normal first, then VIP, then partner. A user who matches
        // none of them gets neither the list nor a notice from this code.
        UserBean userBean = XAppData.getUser();

        if (userBean.isNormal()) {
          listView.setVisibility(View.VISIBLE);
          adapter = new VipAdapter(self(), response.getVipUpgradeList());
          setAdapter(adapter);

          submitBtn.setVisibility(View.VISIBLE);
          // Disabled until a row is picked, because submit reads the adapter's current item.
          submitBtn.setEnabled(false);
        } else if (userBean.isVip()) {
          vipTipsLl.setVisibility(View.VISIBLE);
          vipTipsTv.setVisibility(View.VISIBLE);
          vipTipsTv.setText("您已是VIP会员");
          expireTimeTv.setVisibility(View.VISIBLE);
          // The expiry date is shown only for VIP users; partners get the notice without it.
          expireTimeTv.setText("到期时间：" + userBean.getVipEnd());
        } else if (userBean.isPartner()) {
          vipTipsLl.setVisibility(View.VISIBLE);
          vipTipsTv.setVisibility(View.VISIBLE);
          vipTipsTv.setText("您已是合伙人");
        }
      }
    });
  }
}
