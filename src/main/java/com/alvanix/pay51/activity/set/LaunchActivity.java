/*
 * Splash screen that requires phone-state permission and then routes the user. Logged-in users
 * wait for home data and then system data, and go to MainActivity carrying the home response;
 * everyone else goes to GuideActivity. Both routes hand off to a single-thread pool created in
 * nextAction, which sleeps 500 ms before navigating and finishing. onDestroy shuts that pool down,
 * and denying the permission ends the screen.
 */
package com.alvanix.pay51.activity.set;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.main.MainActivity;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.factory.HomeFactory;
import com.alvanix.pay51.net.factory.SystemFactory;
import com.alvanix.pay51.net.response.HomeResponse;
import com.alvanix.pay51.net.response.SystemResponse;
import com.fennetro.core.util.ThreadFactoryBuilder;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.Toolbar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LaunchActivity extends XActivity {
  private HomeResponse homeResponse;
  /**
   * Created only in nextAction, so it stays null when permission is never granted; that is why
   * onDestroy checks for null.
   */
  private ExecutorService singleThreadPool;

  @Override
  public int create() {
    return R.layout.launch_activity;
  }

  @Override
  public void initToolbar(Toolbar toolbar) {
    super.initToolbar(toolbar);
    toolbar.setNavigationVisible(false);
  }

  @Override
  public void init() {
    super.init();
    // Request code 10 is matched in onRequestPermissionsResult. If the permission is already
    // granted, routing starts at once.
    if (ContextCompat.checkSelfPermission(self(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
      ActivityCompat.requestPermissions(self(), new String[]{Manifest.permission.READ_PHONE_STATE}, 10);
    } else {
      nextAction();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (requestCode == 10) {
      // An interrupted permission request delivers empty results
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        nextAction();
      } else {
        ToastUtil.show("权限已拒绝");
        finish();
      }
    }
    // The superclass is called for every request code, after this activity's own handling.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onDestroy() {
    if (singleThreadPool != null && !singleThreadPool.isShutdown()) {
      // shutdownNow interrupts the worker. A task still in its 500 ms sleep gets
      // InterruptedException and skips navigation, so leaving during the delay opens no further
      // screen.
      singleThreadPool.shutdownNow();
    }
    super.onDestroy();
  }

  private void getHomeData() {
    HomeFactory.getHomeData(new XCallBack<HomeResponse>(this) {
      @Override
      public void success(String code, String msg, HomeResponse data, String response) {
        super.success(code, msg, data, response);
        homeResponse = data;
        // System data is requested only after home data succeeds. This ensures homeResponse is set
        // before the delayed task reads it.
        getSystemData();
      }
    });
  }

  private void getSystemData() {
    SystemFactory.getSystemData(new XCallBack<SystemResponse>(this) {
      @Override
      public void success(String code, String msg, SystemResponse data, String response) {
        super.success(code, msg, data, response);
        XAppData.setSystem(data.getSystem());
        // goNext and finish run on the pool thread after the pause, not on the main thread.
        singleThreadPool.execute(new Runnable() {
          @Override
          public void run() {
            try {
              Thread.sleep(500);
              Intent intent = new Intent();
              intent.putExtra("xx_key_intent", homeResponse);
              goNext(MainActivity.class, intent);
              finish();
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        });
      }
    });
  }

  private void nextAction() {
    // The pool has one worker and a queue bounded at 1024, and AbortPolicy throws
    // RejectedExecutionException once that is full. It must exist before either branch below,
    // because both routes execute on it.
    singleThreadPool = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(1024),
            new ThreadFactoryBuilder(),
            new ThreadPoolExecutor.AbortPolicy());
    // The login flag is the one LoginActivity sets after a full login, and it decides between
    // loading data and showing the guide.
    if (XAppData.getInstance().isLogin()) {
      getHomeData();
    } else {
      singleThreadPool.execute(new Runnable() {
        @Override
        public void run() {
          try {
            Thread.sleep(500);
            goNext(GuideActivity.class, null);
            finish();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      });
    }
  }
}
