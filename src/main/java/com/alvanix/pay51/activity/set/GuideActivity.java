/*
 * Entry screen without a back arrow that offers registering or logging in. Both buttons start
 * their screen for a result under request code 10. An OK result for that code closes this screen
 * as well.
 */
package com.alvanix.pay51.activity.set;

import android.content.Intent;

import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.fennetro.core.widget.Toolbar;

public class GuideActivity extends XActivity {
  @Override
  public int create() {
    return R.layout.guide_activity;
  }

  @Override
  public void initToolbar(Toolbar toolbar) {
    super.initToolbar(toolbar);
    toolbar.setNavigationVisible(false);
  }

  @Override
  public void onResultOk(int requestCode, Intent intent) {
    super.onResultOk(requestCode, intent);
    // Both buttons share code 10, so an OK from either register or login finishes the guide;
    // LoginActivity sets RESULT_OK after its data has loaded.
    if (requestCode == 10) {
      finish();
    }
  }

  @OnClick(R.id.registerBtn)
  void onRegisterAction() {
    goNextForResult(RegisterActivity.class, null, 10);
  }

  @OnClick(R.id.loginBtn)
  void onLoginAction() {
    goNextForResult(LoginActivity.class, null, 10);
  }
}
