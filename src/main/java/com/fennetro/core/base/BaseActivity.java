/*
 * Gives screens a shared setup sequence. onCreate inflates the layout id returned by create(),
 * binds views with ButterKnife, then calls initData and init. init passes the toolbar, list,
 * refresh and web views found by fixed ids to their setup helpers, then calls loadData. Subclasses
 * override the empty hooks and call the list and web helpers, which do nothing when the matching
 * view is absent from the layout. The refresh and load-more callbacks change the paging state
 * (pageNo, scrollDirection), and loadData reads it back through getPageNo and isLoadMore. Back
 * presses and the toolbar navigation step back through web history first and finish only when
 * there is none.
 */
package com.fennetro.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fennetro.core.R;
import com.fennetro.core.dialog.DialogProgress;
import com.fennetro.core.interfaces.IAction;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.interfaces.IClickLong;
import com.fennetro.core.interfaces.IData;
import com.fennetro.core.interfaces.IList;
import com.fennetro.core.interfaces.IProgress;
import com.fennetro.core.interfaces.IView;
import com.fennetro.core.interfaces.IWeb;
import com.fennetro.core.util.DeviceUtil;
import com.fennetro.core.util.LogUtil;
import com.fennetro.core.util.ResourceUtil;
import com.fennetro.core.widget.Toolbar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public abstract class BaseActivity extends AppCompatActivity implements IView, IList,
        IWeb, IAction, IProgress, IData, BaseConstant, OnRefreshListener, OnLoadmoreListener {

    /** 页码*/
    private int pageNo = 1;

    /** 刷新view*/
    private SmartRefreshLayout refreshView;

    /** 方向 0：刷新，1：加载更多*/
    private int scrollDirection = 0;

    /**
     * Set only by initToolbar when the layout has a toolbar; until then getToolbar returns null.
     */
    private Toolbar toolbar;

    /**
     * Both stay null until initList and setAdapter succeed; the list helpers check for null before
     * using them.
     */
    private AbsListView listView;
    private BaseAdapter adapter;

    /**
     * Null when the layout has no R.id.webView. In that case loadUrl, reload and goBack do nothing
     * and canGoBack returns false.
     */
    private WebView webView;
    private ImageButton closeBtn;

    /**
     * Read from the Intent in initData, defaulting to 0, and exposed through getDoor and setDoor.
     */
    private int door;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(create());
        // Binding comes before initData and init so that @BindView fields are set before any
        // subclass hook uses them.
        ButterKnife.bind(this);
        initData();
        init();
    }

    public FragmentActivity self() {
        return this;
    }

    @Override
    public void show() {
        DialogProgress.show(this);
    }

    @Override
    public void dismiss() {
        DialogProgress.cancel();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(intent != null) {
            door = intent.getIntExtra("xx_key_door", 0);
        }
    }

    @Override
    public void init() {
        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // findViewById returns null for ids missing from the layout. Each init helper skips a null
        // view, so the same sequence serves layouts with or without a toolbar, list or web view.
        initToolbar(toolbar);

        // banner
        initBanner();

        // view
        initView();

        // custom view
        initCustomView();

        // list
        AbsListView listView = findViewById(R.id.listView);
        initList(listView);

        // web
        WebView webView = findViewById(R.id.webView);
        initWeb(webView);

        // Runs last so that loadData can use the adapter and web view set up above.
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(canGoBack()) {
                goBack();
            } else {
                finish();
            }
            // super.onKeyDown is not reached for back, so this web-history step replaces the
            // default back handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        if(toolbar != null) {
            this.toolbar = toolbar;

            Intent intent = getIntent();
            if(intent != null) {
                // getStringExtra returns null when the extra is absent, so the title is set to
                // null in that case.
                this.toolbar.setTitle(intent.getStringExtra("xx_key_title"));
            }

            toolbar.setNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(canGoBack()) {
                        goBack();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void initBanner() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initCustomView() {

    }

    @Override
    public void initList(AbsListView listView) {
        // 刷新view
        refreshView = findViewById(R.id.refreshView);
        // The refresh layout is optional. When present, this activity listens for both gestures.
        // Load more starts disabled; setDirectionMode or setEnableLoadmore turns it on once a page
        // shows that more data may exist.
        if(refreshView != null) {
            ClassicsHeader header = new ClassicsHeader(self());
            header.setPrimaryColor(ResourceUtil.getColor(android.R.color.transparent));
            header.setAccentColor(ResourceUtil.getColor(android.R.color.black));
            refreshView.setRefreshHeader(header);

            ClassicsFooter footer = new ClassicsFooter(self());
            footer.setPrimaryColor(ResourceUtil.getColor(android.R.color.transparent));
            footer.setAccentColor(ResourceUtil.getColor(android.R.color.black));
            refreshView.setRefreshFooter(footer);

            refreshView.setHeaderHeight(50);
            refreshView.setFooterHeight(50);

            refreshView.setOnRefreshListener(this);
            refreshView.setOnLoadmoreListener(this);

            refreshView.setEnableLoadmore(false);
        }

        if (listView != null) {
            // 集合view
            this.listView = listView;
            if(listView instanceof ListView) {
                addListHeader(null);
            }
        }
    }

    @Override
    public void addListHeader(View header) {
        if (this.listView != null && header != null) {
            // Headers apply only to ListView; for a GridView the call has no effect.
            if(listView instanceof ListView) {
                ((ListView) listView).addHeaderView(header);
            }
        }
    }

    @Override
    public void setEmptyView(View empty) {
        if (this.listView != null && empty != null) {
            if(listView instanceof ListView) {
                // The empty view is added to the list's parent and sized MATCH_PARENT so it
                // covers the list area.
                ViewGroup viewGroup = (ViewGroup) listView.getParent();
                // addView gives the child default layout params if it has none, so getLayoutParams
                // is non-null on the next lines.
                viewGroup.addView(empty);
                empty.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                empty.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                listView.setEmptyView(empty);
            }
        }
    }

    @Override
    public void setListDivider(int height, Drawable drawable) {
        if (listView != null && listView instanceof ListView) {
            ((ListView) listView).setDivider(drawable);
            ((ListView) listView).setDividerHeight(height);
        }
    }

    /**
     * A null drawable clears both the divider and its height. Otherwise the current height is kept
     * and only the drawable changes.
     */
    public void setListDivider(Drawable drawable) {
        if (listView != null && listView instanceof ListView) {
            if(drawable == null) {
                setListDivider(0, null);
            } else {
                setListDivider(((ListView) listView).getDividerHeight(), drawable);
            }
        }
    }

    @Override
    public void setSpacing(int dp) {
        if (listView != null) {
            // dp is converted to pixels. For a ListView, 0 removes the divider and any other value
            // changes only the height, keeping the drawable. A GridView uses the same value for
            // both spacings.
            int px = DeviceUtil.dp2px(dp);
            if(listView instanceof ListView) {
                ListView listView = (ListView) this.listView;
                if(px == 0) {
                    listView.setDivider(null);
                } else {
                    listView.setDividerHeight(px);
                }
            } else if(listView instanceof GridView) {
                GridView gridView = (GridView) this.listView;
                gridView.setVerticalSpacing(px);
                gridView.setHorizontalSpacing(px);
            }
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (listView != null ) {
            listView.setPadding(
                    DeviceUtil.dp2px(left),
                    DeviceUtil.dp2px(top),
                    DeviceUtil.dp2px(right),
                    DeviceUtil.dp2px(bottom));
        }
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        // If either the list or the adapter is null, the previous adapter stays in place and only
        // an error is logged.
        if (listView == null) {
            LogUtil.e("------------>>>\u8b66\u544a\uff0c\u5217\u8868\u4e0d\u80fd\u4e3a\u7a7a");
        } else if(adapter == null) {
            LogUtil.e("------------>>>\u8b66\u544a\uff0c\u5217\u8868\u9002\u914d\u5668\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            this.adapter = adapter;
            listView.setAdapter(this.adapter);
            setEmptyView(null);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            LogUtil.e("------------>>>\u8b66\u544a\uff0c\u5217\u8868\u9002\u914d\u5668\u4e0d\u80fd\u4e3a\u7a7a");
        }
    }

    @Override
    public void setOnItemClickListener(final IClick listener) {
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // ListView positions count header views first, so subtracting them yields the
                    // adapter index. With one header, a tap on position 3 gives item 2, and a tap
                    // on the header gives -1, which is ignored.
                    if(listener != null && adapter != null) {
                        if(listView instanceof ListView) {
                            position -= ((ListView) listView).getHeaderViewsCount();
                        }
                        if(position < 0) {
                            return;
                        }
                        listener.onClick(view, adapter.getItem(position), position);
                    }
                }
            });
        }
    }

    @Override
    public void setOnItemLongClickListener(final IClickLong listener) {
        if (listView != null) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if(listener != null && adapter != null) {
                        if(listView instanceof ListView) {
                            position -= ((ListView) listView).getHeaderViewsCount();
                        }
                        // true is returned even for headers or when no listener is set, so every
                        // long press is consumed and no ordinary click follows it.
                        if(position < 0) {
                            return true;
                        }
                        listener.onClickLong(view, adapter.getItem(position), position);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void initWeb(WebView webView) {
        if(webView != null) {
            this.webView = webView;
            // url loader
            WebSettings webSettings = this.webView.getSettings();
            // js
            webSettings.setJavaScriptEnabled(true);
            // storage
            webSettings.setDomStorageEnabled(true);
            // multi window
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            this.webView.setWebChromeClient(new BaseWebChromeClient());

            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    if(closeBtn != null) {
                        if(canGoBack()) {
                            closeBtn.setVisibility(View.VISIBLE);
                        } else {
                            closeBtn.setVisibility(View.GONE);
                        }
                    }
                    finishRefresh();
                    dismiss();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    // Returning false keeps every link navigation inside this web view.
                    return false;
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // reject pages with invalid certificates
                    sslErrorHandler.cancel();
                }
            });

            // The start URL comes from the Intent. A missing or empty extra loads nothing, leaving
            // the subclass to call loadUrl.
            Intent intent = getIntent();
            if(intent != null) {
                String url = intent.getStringExtra("xx_key_url");
                if(!TextUtils.isEmpty(url)) {
                    loadUrl(url);
                }
            }

            closeBtn = findViewById(R.id.closeBtn);
            if(closeBtn != null) {
                if(canGoBack()) {
                    closeBtn.setVisibility(View.VISIBLE);
                } else {
                    closeBtn.setVisibility(View.GONE);
                }

                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The close button finishes immediately, skipping the web history that
                        // back and the toolbar walk through.
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadUrl(String url) {
        if(webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void reload() {
        if(webView != null) {
            webView.reload();
        }
    }

    @Override
    public boolean canGoBack() {
        return webView != null ? webView.canGoBack() : false;
    }

    @Override
    public void goBack() {
        if(webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void setCloseIcon(int imgRes) {
        if(closeBtn != null) {
            closeBtn.setImageResource(imgRes);
        }
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull to refresh restarts paging at 1, reloads the web page if there is one, then loads
        // data. loadData can tell this apart from load more through isLoadMore.
        resetPageNo();
        scrollDirection = 0;
        reload();
        loadData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page advances before loadData runs, so getPageNo already returns the next page.
        plusPageNo();
        scrollDirection = 1;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes above RESULT_FIRST_USER reach none of the three hooks, but every code is still
        // passed to super.
        switch (resultCode) {
            case RESULT_OK:
                onResultOk(requestCode, data);
                break;
            case RESULT_CANCELED :
                onResultCanceled(requestCode, data);
                break;
            case RESULT_FIRST_USER :
                onResultFirstUser(requestCode, data);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {

    }

    @Override
    public void onResultCanceled(int requestCode, Intent data) {

    }

    @Override
    public void onResultFirstUser(int requestCode, Intent data) {

    }

    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showSoftInput(final View view) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        // Focus is requested only when the input method reports itself active.
        if(imm.isActive()) {
            view.requestFocus();
        }
    }

    @Override
    public void goNext(Class<?> cls, Intent extras) {
        // A null Intent is replaced by an empty one. A passed Intent is reused, so its extras
        // reach the next activity and its target class is overwritten.
        if(extras == null) {
            extras = new Intent();
        }
        extras.setClass(this, cls);
        startActivity(extras);
    }

    @Override
    public void goNextForResult(Class<?> cls, Intent extras, int requestCode) {
        if(extras == null) {
            extras = new Intent();
        }
        extras.setClass(this, cls);
        startActivityForResult(extras, requestCode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches no view consumed, so a tap on empty space
        // hides the keyboard.
        hideSoftInput();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onPause() {
        hideSoftInput();
        super.onPause();
    }

    @Override
    public int getDoor() {
        return door;
    }

    @Override
    public void setDoor(int door) {
        this.door = door;
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public void plusPageNo() {
        this.pageNo++;
    }

    @Override
    public void resetPageNo() {
        this.pageNo = 1;
    }

    @Override
    public boolean isLoadMore() {
        return scrollDirection == 1;
    }

    @Override
    public void setDirectionMode(int totalCount, int pageSize) {
        // With pageNo 2, pageSize 10 and total 25, 20 < 25 enables load more. On page 3, 30 > 25
        // disables it, as 20 of 20 on page 2 does. A total of 0 or less always disables it.
        boolean enable = totalCount <= 0 ? false : pageNo * pageSize < totalCount;
        if(refreshView != null) {
            refreshView.setEnableLoadmore(enable);
        }
    }

    public void setEnableLoadmore(int size, int pageSize) {
        if(refreshView != null) {
            // Enables load more when the last page came back full: 10 items with pageSize 10
            // enables it, 7 disables it. Unlike setDirectionMode, no total count is needed.
            refreshView.setEnableLoadmore(size >= pageSize);
        }
    }

    public void finishRefresh(int delayed) {
        if(refreshView != null) {
            // Both gestures are ended, whichever is active. The adapter is then notified so that
            // newly loaded data is drawn.
            refreshView.finishRefresh(delayed);
            refreshView.finishLoadmore(delayed);
        }
        notifyDataSetChanged();
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void autoRefresh() {
        if(refreshView != null) {
            // Starts a refresh without a pull gesture, which leads to onRefresh and so to loading
            // from page 1.
            refreshView.autoRefresh(100);
        }
    }

}
