/*
 * Shows a payment QR code image and saves it to device storage on request. initView displays the
 * url that initData reads from the intent, so initData has to run first. The save button first
 * checks the storage permissions and requests them under request code 10 when needed.
 * onRequestPermissionsResult resumes the save once access is granted. download stores the image
 * through SystemFactory, asks the system media scanner to index the saved file, and then shows a
 * tip.
 */
package com.alvanix.pay51.activity.vip;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.factory.SystemFactory;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.NetworkImageView;
import com.fennetro.core.widget.Toolbar;

import java.io.File;

public class VipQRCodeActivity extends XActivity {
  @BindView(R.id.qrCodeIv) NetworkImageView qrCodeIv;

  /**
   * Image url taken from the intent; it is used both for display and as the download source.
   */
  private String qrcode;

  @Override
  public int create() {
    return R.layout.vip_qrcode_activity;
  }

  @Override
  public void initToolbar(Toolbar toolbar) {
    super.initToolbar(toolbar);

    toolbar.setTitle("开通VIP会员");
  }

  @Override
  public void initData() {
    super.initData();

    qrcode = getIntent().getStringExtra("xx_key_intent");
  }

  @Override
  public void initView() {
    super.initView();

    qrCodeIv.setSquare(true);
    qrCodeIv.display(qrcode);
  }

  @OnClick(R.id.saveBtn)
  void onSaveClick() {
    // The download runs only when neither storage permission is reported as denied; otherwise both
    // permissions are requested together.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
      && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
      download();
    } else {
      ActivityCompat.requestPermissions(this, new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
      }, 10);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
    // 10 matches the request code passed in onSaveClick.
    if (requestCode == 10) {
      // Only the first result decides whether the save proceeds, and that result is for the write
      // permission, listed first in the request array.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        download();
      } else {
        ToastUtil.show("授权失败");
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  private void download() {
    SystemFactory.download(qrcode, new XCallBack(this) {
      @Override
      public void success(String code, String msg, String originalResponse) {
        super.success(code, msg, originalResponse);
        //通知系统媒体库扫描已保存的图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          // The saved file's full path is msg followed by originalResponse, the same joined string
          // that is passed to scanFile below.
          Uri contentUri = Uri.fromFile(new File(msg + originalResponse));
          scanIntent.setData(contentUri);
          sendBroadcast(scanIntent);
        } else {
          Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
              Uri.parse("file://" + Environment.getExternalStorageDirectory()));
          sendBroadcast(intent);
        }
        // A second scan request goes through MediaScannerConnection; its completion listener is
        // empty, so the result is ignored.
        MediaScannerConnection.scanFile(self(), new String[]{
            msg + originalResponse,
          }, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
          });
        // Tells the user to pay with Alipay by scanning the saved image.
        DialogManager.buildTip(self())
          .setMessage("保存成功，请用支付宝扫码支付")
          .show();
      }
    });
  }
}
