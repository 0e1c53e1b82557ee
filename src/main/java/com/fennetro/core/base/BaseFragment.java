/*
 * Provides a reusable fragment base that builds its view once, then wires up an optional toolbar,
 * a list with pull-to-refresh and load-more, and a web page, each found by a fixed id in the
 * layout. The first onCreateView inflates the layout, binds views, reads the arguments bundle in
 * initData, then runs init, which calls the init hooks in a fixed order and ends with loadData.
 * The refresh and load-more callbacks reset or advance pageNo, record the direction in
 * scrollDirection and call loadData again. Subclasses then call setDirectionMode and finishRefresh
 * when data arrives. Finished web page loads end in the same finishRefresh and dismiss, and links
 * clicked inside the page are handed to nextWeb.
 */
package com.fennetro.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import butterknife.Unbinder;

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

public abstract class BaseFragment extends Fragment implements IView, IList, IWeb, IProgress, IAction, IData, BaseConstant, OnRefreshListener, OnLoadmoreListener {
    /** 根视图 */
    private View rootView;
    /** 视图绑定器 */
    private Unbinder unbinder;
    /** 标题工具条 */
    private Toolbar toolbar;
    /** 列表视图 */
    private AbsListView listView;
    /** 列表视图适配器 */
    private BaseAdapter adapter;
    /** 刷新视图 */
    private SmartRefreshLayout refreshView;
    /** 网页视图 */
    private WebView webView;
    /** 关闭按钮 */
    private ImageButton closeBtn;
    /** 数据类别 */
    private int door;
    /** 分页取值 */
    private int pageNo = 1;
    /** 滚动方向（0：刷新 1：加载更多）*/
    private int scrollDirection = 0;

    /**
     * The root view is cached across view recreation, so inflation, initData and init run only on
     * the first call. Later calls reuse the same views along with whatever state was already
     * loaded into them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(create(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            init();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call and pairs with the unbind in onDestroyView, so bound view
        // fields are valid again whenever the cached view is returned.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑
        unbinder.unbind();
    }

    @Override
    public FragmentActivity self() {
        return getActivity();
    }

    @Override
    public void show() {
        DialogProgress.show(self());
    }

    @Override
    public void dismiss() {
        DialogProgress.cancel();
    }

    /**
     * door stays 0 when the arguments lack the key, because Bundle.getInt returns 0 for a missing
     * entry.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            door = bundle.getInt("xx_key_door");
        }
    }

    /**
     * Each lookup returns null when the layout has no view with that id. The init methods check
     * for null and skip their setup, so a layout only needs the parts it uses. loadData runs last
     * so the list, adapter hooks and web view are ready before the first load.
     */
    @Override
    public void init() {
        Toolbar toolbar = getRootView().findViewById(R.id.toolbar);
        initToolbar(toolbar);
        initBanner();
        initView();
        initCustomView();
        AbsListView listView = getRootView().findViewById(R.id.listView);
        initList(listView);
        WebView webView = getRootView().findViewById(R.id.webView);
        initWeb(webView);
        loadData();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Navigation first steps back through web history when it can and only finishes the host
     * activity when there is no history, so a tap inside a web page returns to the previous page.
     */
    @Override
    public void initToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            this.toolbar = toolbar;
            Bundle bundle = getArguments();
            if (bundle != null) {
                this.toolbar.setTitle(bundle.getString("xx_key_title"));
            }
            // 标题栏
            toolbar.setNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canGoBack()) {
                        goBack();
                    } else {
                        self().finish();
                    }
                }
            });
        }
    }

    @Override
    public void initBanner() {}

    @Override
    public void initView() {}

    @Override
    public void initCustomView() {}

    /**
     * The refresh layout is set up even when listView is null, with this fragment as both refresh
     * and load-more listener. Load-more starts disabled until setDirectionMode turns it on. With
     * null, the base addListHeader and setEmptyView do nothing, so a subclass override decides
     * what gets added here.
     */
    @Override
    public void initList(AbsListView listView) {
        refreshView = getRootView().findViewById(R.id.refreshView);
        if (refreshView != null) {
            ClassicsHeader header = new ClassicsHeader(self());
            header.setPrimaryColor(ResourceUtil.getColor(android.R.color.transparent));
            header.setAccentColor(ResourceUtil.getColor(android.R.color.black));
            refreshView.setRefreshHeader(header);
            ClassicsFooter footer = new ClassicsFooter(self());
            footer.setPrimaryColor(ResourceUtil.getColor(android.R.color.transparent));
            footer.setAccentColor(ResourceUtil.getColor(android.R.color.black));
            refreshView.setRefreshFooter(footer);
            refreshView.setHeaderHeight(50f);
            refreshView.setFooterHeight(50f);
            refreshView.setOnRefreshListener(this);
            refreshView.setOnLoadmoreListener(this);
            refreshView.setEnableLoadmore(false);
        }
        if (listView != null) {
            this.listView = listView;
            if (listView instanceof ListView) {
                addListHeader(null);
                setEmptyView(null);
            }
        }
    }

    /**
     * Headers are added only to a ListView; a GridView or any other AbsListView ignores the call.
     * The header count matters later, because the click listeners subtract it from the position.
     */
    @Override
    public void addListHeader(View view) {
        if (listView != null && view != null) {
            if (listView instanceof ListView) {
                ((ListView) listView).addHeaderView(view);
            }
        }
    }

    /**
     * The empty view is added to the list's parent and stretched to fill it, so the parent must be
     * a ViewGroup that can hold another child. The list then shows that view in its own place
     * while the adapter is empty.
     */
    @Override
    public void setEmptyView(View view) {
        if (listView != null && view != null) {
            if (listView instanceof ListView) {
                ((ViewGroup) listView.getParent()).addView(view);
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                listView.setEmptyView(view);
            }
        }
    }

    /**
     * height is in pixels here, unlike setSpacing and setPadding, which convert from dp.
     */
    @Override
    public void setListDivider(int height, Drawable drawable) {
        if (listView != null && listView instanceof ListView) {
            ((ListView) listView).setDivider(drawable);
            ((ListView) listView).setDividerHeight(height);
        }
    }

    /**
     * A null drawable removes the divider and sets its height to 0. Otherwise the current divider
     * height is kept and only the drawable is replaced.
     */
    public void setListDivider(Drawable drawable) {
        if (listView != null && listView instanceof ListView) {
            if (drawable == null) {
                setListDivider(0, null);
            } else {
                setListDivider(((ListView) listView).getDividerHeight(), drawable);
            }
        }
    }

    /**
     * height is in dp and is converted to pixels by DeviceUtil.dp2px. For a ListView, 0 removes
     * the divider and any other value changes only its height. For a GridView the value sets both
     * the vertical and the horizontal gap.
     */
    @Override
    public void setSpacing(int height) {
        if (listView != null) {
            int px = DeviceUtil.dp2px(height);
            if (listView instanceof ListView) {
                ListView view = (ListView) listView;
                if (px == 0) {
                    view.setDivider(null);
                } else {
                    view.setDividerHeight(px);
                }
            } else if (listView instanceof GridView) {
                GridView view = (GridView) listView;
                view.setVerticalSpacing(px);
                view.setHorizontalSpacing(px);
            }
        }
    }

    /**
     * All four values are in dp and are converted to pixels before being applied to the list.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (listView != null) {
            listView.setPadding(DeviceUtil.dp2px(left), DeviceUtil.dp2px(top), DeviceUtil.dp2px(right), DeviceUtil.dp2px(bottom));
        }
    }

    /**
     * The adapter is stored only when both the list and the adapter exist. Otherwise an error is
     * logged and any earlier adapter stays in place, and notifyDataSetChanged and the click
     * listeners keep using it.
     */
    @Override
    public void setAdapter(BaseAdapter adapter) {
        if (listView == null) {
            LogUtil.e("------------>>>警告，列表不能为空");
        } else if (adapter == null) {
            LogUtil.e("------------>>>警告，列表适配器不能为空");
        } else {
            this.adapter = adapter;
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            LogUtil.e("------------>>>警告，列表适配器不能为空");
        }
    }

    /**
     * position counts header rows, so it is shifted by the header count before the adapter item is
     * looked up; taps on a header give a negative position and are dropped. Example: with one
     * header, tapping the first data row gives position 1, which becomes 0. Nothing happens while
     * no adapter is set.
     */
    @Override
    public void setOnItemClickListener(final IClick listener) {
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        if (adapter != null) {
                            if (listView instanceof ListView) {
                                position -= ((ListView) listView).getHeaderViewsCount();
                            }
                            if (position >= 0) {
                                listener.onClick(view, adapter.getItem(position), position);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Uses the same header offset as item clicks. It returns true even when no listener or adapter
     * is present, so every long press counts as handled.
     */
    @Override
    public void setOnItemLongClickListener(final IClickLong listener) {
        if (listView != null) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        if (adapter != null) {
                            if (listView instanceof ListView) {
                                position -= ((ListView) listView).getHeaderViewsCount();
                            }
                            if (position >= 0) {
                                listener.onClickLong(view, adapter.getItem(position), position);
                            }
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The URL from the arguments is loaded only after both clients are attached, so events from
     * that first page reach the handlers below.
     */
    @Override
    public void initWeb(WebView webView) {
        if (webView != null) {
            this.webView = webView;
            WebSettings webSetting = webView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

            webView.setWebChromeClient(new BaseWebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (closeBtn != null) {
                        if (canGoBack()) {
                            closeBtn.setVisibility(View.VISIBLE);
                        } else {
                            closeBtn.setVisibility(View.GONE);
                        }
                    }
                    finishRefresh();
                    dismiss();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 在新页面中打开链接
                    Intent intent = new Intent();
                    intent.putExtra("xx_key_url", url);
                    intent.putExtra("xx_key_title", getArguments() == null ? null : getArguments().getString("xx_key_title"));
                    nextWeb(intent);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();// 证书无效时停止加载
                }
            });

            // A missing or empty URL loads nothing, and the web view stays blank until loadUrl is
            // called.
            Bundle bundle = getArguments();
            if (bundle != null) {
                String url = bundle.getString("xx_key_url");
                if (!TextUtils.isEmpty(url)) {
                    loadUrl(url);
                }
            }
            // closeBtn is looked up only when a web view exists, so setCloseIcon does nothing in
            // layouts without one. Its click always finishes the activity, unlike toolbar
            // navigation, which steps back through history first.
            this.closeBtn = getRootView().findViewById(R.id.closeBtn);
            if (closeBtn != null) {
                if (canGoBack()) {
                    this.closeBtn.setVisibility(View.VISIBLE);
                } else {
                    this.closeBtn.setVisibility(View.GONE);
                }
                this.closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        self().finish();
                    }
                });
            }
        }
    }

    /**
     * 跳转网页
     * @param intent 参数
     */
    protected abstract void nextWeb(Intent intent);

    @Override
    public void loadData() {}

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Without a web view this returns false, which makes toolbar navigation finish the activity at
     * once.
     */
    @Override
    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        } else {
            return false;
        }
    }

    @Override
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void setCloseIcon(int imgRes) {
        if (closeBtn != null) {
            closeBtn.setImageResource(imgRes);
        }
    }

    @Override
    public void updateView() {}

    /**
     * Null until the first onCreateView; the init methods rely on it for their id lookups.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Calls reload as well as loadData, so one pull gesture serves both web screens and list
     * screens. reload does nothing when there is no web view.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // 重置分页参数
        resetPageNo();
        // 标记刷新操作
        scrollDirection = 0;
        // 刷新网页
        reload();
        // 加载数据
        loadData();
    }

    /**
     * scrollDirection is set before loadData so the loader can check isLoadMore and append to the
     * list instead of replacing it.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // 累加分页参数
        plusPageNo();
        // 标记加载更多
        scrollDirection = 1;
        // 加载数据
        loadData();
    }

    /**
     * 页面返回结果集
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these three result codes are dispatched to the callbacks; any other custom result
        // code reaches only the superclass call.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                onResultCanceled(requestCode, data);
                break;
            case Activity.RESULT_OK:
                onResultOk(requestCode, data);
                break;
            case Activity.RESULT_FIRST_USER:
                onResultFirstUser(requestCode, data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 回调方法
     */
    @Override
    public void onResultOk(int requestCode, Intent data) {}
    @Override
    public void onResultCanceled(int requestCode, Intent data) {}
    @Override
    public void onResultFirstUser(int requestCode, Intent data) {}

    /**
     * Does nothing when no view in the activity holds focus, because the window token comes from
     * the focused view.
     */
    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) self().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = self().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Focus is requested only when the input method manager reports itself active after the show
     * request.
     */
    @Override
    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) self().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        if (imm.isActive()) {
            view.requestFocus();
        }
    }

    /**
     * A null intent is replaced with an empty one, so callers can pass null when no extras are
     * needed. Extras already on a given intent are kept.
     */
    @Override
    public void goNext(Class<?> clazz, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(self(), clazz);
        startActivity(intent);
    }

    /**
     * The result returns through onActivityResult, which routes it by result code to onResultOk,
     * onResultCanceled or onResultFirstUser.
     */
    @Override
    public void goNextForResult(Class<?> clazz, Intent intent, int requestCode) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(self(), clazz);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public int getDoor() {
        return door;
    }

    @Override
    public void setDoor(int door) {
        this.door = door;
    }

    /**
     * pageNo starts at 1, goes up by one on each load-more and returns to 1 on refresh.
     */
    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public void plusPageNo() {
        pageNo++;
    }

    @Override
    public void resetPageNo() {
        pageNo = 1;
    }

    @Override
    public boolean isLoadMore() {
        return scrollDirection == 1;
    }

    @Override
    public void setDirectionMode(int totalCount, int pageSize) {
        // Load-more stays enabled while the pages loaded so far cover fewer than totalCount
        // items. With pageSize 10 and totalCount 25, pages 1 and 2 (10 and 20) keep it on, and
        // page 3 (30 >= 25) turns it off. With totalCount 20, page 2 gives 20, which has all
        // items, so it turns off.
        boolean enable = true;
        // A totalCount of 0 or less means there is nothing to page through, so load-more is
        // switched off even on page 1.
        if (totalCount <= 0) {
            enable = false;
        } else if (pageNo * pageSize >= totalCount) {
            enable = false;
        }
        if (refreshView != null) {
            refreshView.setEnableLoadmore(enable);
        }
    }

    /**
     * delayed is in milliseconds and applies to both the refresh and the load-more animation. The
     * list is then redrawn from the adapter; on screens without an adapter this only logs the
     * adapter warning.
     */
    public void finishRefresh(int delayed) {
        if (refreshView != null) {
            refreshView.finishRefresh(delayed);
            refreshView.finishLoadmore(delayed);
        }
        notifyDataSetChanged();
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    /**
     * Starts a refresh after 100 ms, which calls onRefresh as if the user had pulled.
     */
    @Override
    public void autoRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh(100);
        }
    }
}
