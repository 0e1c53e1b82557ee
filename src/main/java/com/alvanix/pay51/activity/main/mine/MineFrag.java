/*
 * Renders the user's profile tab: a header with avatar, name, phone, membership level and balance,
 * a withdraw button, and a menu list read from a bundled JSON asset. initData must fill menuList
 * before initList wraps it in an adapter. The header is first drawn from the user cached in
 * XAppData and redrawn after each resume fetches fresh user info. Both paths meet in updateView,
 * which reads XAppData rather than a passed-in user, so stored data and screen stay in step.
 */
package com.alvanix.pay51.activity.main.mine;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.app.XFragment;
import com.alvanix.pay51.bean.MineMenuBean;
import com.alvanix.pay51.bean.UserBean;
import com.alvanix.pay51.global.GlobalData;
import com.alvanix.pay51.global.GlobalUtil;
import com.alvanix.pay51.net.factory.UserFactory;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.ResourceUtil;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.widget.NetworkImageView;
import com.fennetro.core.widget.Toolbar;

import java.util.List;

public class MineFrag extends XFragment {

    @BindView(R.id.avatarIv)
    NetworkImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.roleTv)
    TextView roleTv;
    @BindView(R.id.mobileTv)
    TextView mobileTv;
    @BindView(R.id.expireTimeTv)
    TextView expireTimeTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;

    /**
     * Menu entries parsed once from the asset in initData. initList reads this field, so it stays
     * null if initData has not run first.
     */
    private List<MineMenuBean> menuList;

    @Override
    public int create() {
        return R.layout.mine_frag;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        toolbar.setNavigationVisible(false);
        toolbar.setTitleTextColor(ResourceUtil.getColor(android.R.color.white));
        toolbar.setTitle("我的");
        toolbar.setBackgroundResource(R.color.colorAccent);
    }

    @Override
    public void initData() {
        super.initData();

        // The TypeToken anonymous subclass keeps the generic type List<MineMenuBean>, so Gson
        // builds a list of beans rather than a list of untyped maps.
        String menuJson = StringUtil.getAssetsJson(self(), "mine_menu_list.json");
        menuList = new Gson().fromJson(menuJson, new TypeToken<List<MineMenuBean>>() {
        }.getType());
    }

    @Override
    public void initList(AbsListView view) {
        super.initList(view);

        // The adapter receives whatever menuList holds at this point, so it depends on initData
        // having parsed the asset already.
        setAdapter(new MineMenuAdapter(self(), menuList));
        setOnItemClickListener(new IClick<MineMenuBean>() {
            @Override
            public void onClick(View v, MineMenuBean data, int position) {
                // Each menu item is routed through GlobalUtil.action by its configured action and
                // title, with no extra argument.
                GlobalUtil.action(self(), data.getAction(), data.getTitle(), null);
            }
        });
    }

    @Override
    public void init() {
        super.init();

        // Draws the header at once from the cached user, before the network refresh in onResume
        // completes.
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches user info on every resume, so a balance or level changed on another screen
        // shows when the user returns.
        getUserInfoAction();
    }

    @OnClick(R.id.withdrawBtn)
    void onWithdrawClick() {
        GlobalUtil.action(self(), GlobalData.ACTION_WITHDRAW);
    }

    @Override
    public void updateView() {
        super.updateView();

        UserBean user = XAppData.getUser();
        updateHeader(user);
    }

    /**
     * With a null user every header view keeps its previous content, so a first launch with no
     * cached user shows the layout's defaults.
     */
    private void updateHeader(UserBean user) {
        if (user != null) {
            avatarIv.display(user.getAvatar(), R.mipmap.ic_default_avatar);
            nameTv.setText(user.getSignedName());
            mobileTv.setText(user.getShowMobile());

            // Level chooses label, badge background and text colour. Only level 1 shows the expiry
            // line, e.g. level 1 sets the text to the expiry prefix followed by getVipEnd(). Level
            // 2 hides it.
            switch (user.getLevel()) {
                case 0:
                    roleTv.setText("普通会员");
                    roleTv.setBackgroundResource(R.drawable.mine_role_normal_bg);
                    roleTv.setTextColor(ResourceUtil.getColor(R.color.colorAccent));
                    expireTimeTv.setVisibility(View.GONE);
                    expireTimeTv.setText("升级VIP");
                    break;
                case 1:
                    roleTv.setText("VIP会员");
                    roleTv.setBackgroundResource(R.drawable.mine_role_vip_bg);
                    roleTv.setTextColor(ResourceUtil.getColor(android.R.color.white));
                    expireTimeTv.setVisibility(View.VISIBLE);
                    expireTimeTv.setText("VIP到期时间：" + user.getVipEnd());
                    break;
                case 2:
                    roleTv.setText("合伙人");
                    roleTv.setBackgroundResource(R.drawable.mine_role_partner_bg);
                    roleTv.setTextColor(ResourceUtil.getColor(android.R.color.white));
                    expireTimeTv.setVisibility(View.GONE);
                    break;
                // Any level other than 1 or 2, such as a negative or newly added value, is styled
                // the same as level 0.
                default:
                    roleTv.setText("普通会员");
                    roleTv.setBackgroundResource(R.drawable.mine_role_normal_bg);
                    roleTv.setTextColor(ResourceUtil.getColor(R.color.colorAccent));
                    expireTimeTv.setVisibility(View.GONE);
                    expireTimeTv.setText("升级VIP");
                    break;
            }

            balanceTv.setText(user.getWfqbBalanceStr());
        }
    }

    private void getUserInfoAction() {
        UserFactory.getUserInfoAction(new XCallBack<UserBean>(self()) {
            @Override
            public void success(String code, String msg, UserBean response, String data) {
                super.success(code, msg, response, data);

                // The user is stored before updateView because updateView reads the user back from
                // XAppData, not from this response.
                XAppData.setUser(response);
                updateView();
            }
        });
    }
}
