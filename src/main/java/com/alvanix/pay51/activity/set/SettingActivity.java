/*
 * Settings screen that checks for an app update on start, opens the about and password-change
 * screens, and logs the user out. init calls update, whose callback stores the version info in
 * versionBean and reveals one of two update indicators. onUpdateClick relies on that field, so it
 * does nothing before the response arrives. The activity stays registered with the default
 * EventBus for its whole lifetime, so any LogoutEvent closes it. onLogoutClick both clears the
 * session and posts that event.
 */
package com.alvanix.pay51.activity.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.VersionBean;
import com.alvanix.pay51.net.factory.SystemFactory;
import com.alvanix.pay51.net.response.SystemResponse;
import com.fennetro.core.eventbus.LogoutEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends XActivity {
  @BindView(R.id.updateTipIv) ImageView updateTipIv;
  @BindView(R.id.updateTipTv) TextView updateTipTv;

  /**
   * Stays null until update() succeeds and is read by onUpdateClick.
   */
  private VersionBean versionBean;

  @Override
  public int create() {
    return R.layout.setting_activity;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the unregister in onDestroy, so the bus holds no reference once the activity is
    // gone.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe
  public void onLogoutEvent(LogoutEvent event) {
    finish();
  }

  @Override
  public void init() {
    super.init();

    update();
  }

  @OnClick(R.id.aboutLayout)
  void onAboutClick() {
    goNext(AboutActivity.class, null);
  }

  @OnClick(R.id.modifyLayout)
  void onModifyClick() {
    goNext(PasswordModifyActivity.class, null);
  }

  @OnClick(R.id.updateLayout)
  void onUpdateClick() {
    // Acts only when the server reports that an update is needed, and hands the update url to an
    // app that handles ACTION_VIEW.
    if (versionBean != null && versionBean.isNeedUpdate()) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      Uri content_url = Uri.parse(versionBean.getUrl());
      intent.setData(content_url);
      startActivity(intent);
    }
  }

  @OnClick(R.id.logoutBtn)
  void onLogoutClick() {
    //友盟取消账号绑定
    MobclickAgent.onProfileSignOff();

    // The session is cleared before the event is posted, so the state is already logged out by the
    // time subscribers receive it.
    XAppData.getInstance().setLogout();

    // This activity is itself subscribed, so the event also reaches its own onLogoutEvent.
    EventBus.getDefault().post(new LogoutEvent(true));

    finish();
  }

  private void update() {
    SystemFactory.update(new XCallBack<SystemResponse>(this) {
      @Override
      public void success(String code, String msg, SystemResponse response, String originalResponse) {
        super.success(code, msg, response, originalResponse);
        versionBean = response.getVersion();
        // Exactly one indicator becomes visible: the icon when an update is needed, and the text
        // otherwise, including when the response has no version.
        if (versionBean != null && versionBean.isNeedUpdate()) {
          updateTipIv.setVisibility(View.VISIBLE);
        } else {
          updateTipTv.setVisibility(View.VISIBLE);
        }
      }
    });
  }
}
