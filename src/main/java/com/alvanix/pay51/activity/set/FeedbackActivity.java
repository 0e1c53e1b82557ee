/*
 * Collects a feedback submission made of a question type picked from a server-supplied list, free
 * text and a required contact. init fetches the types, keeps their names in questionTypes and
 * their beans in questionTypeList under the same indexes, and preselects the first. The type row
 * opens a picker with the names, and onResultOk maps the returned position back into the bean
 * list. Submit sends the selected type's code with both texts and closes the screen on success.
 */
package com.alvanix.pay51.activity.set;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.QuestionTypeBean;
import com.alvanix.pay51.net.factory.SystemFactory;
import com.fennetro.core.activity.picker.PickerActivity;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.util.ToastUtil;

import java.util.List;

public class FeedbackActivity extends XActivity {
    @BindView(R.id.questionTypeTv)
    TextView questionTypeTv;
    @BindView(R.id.suggestEt)
    EditText suggestEt;
    @BindView(R.id.contactEt)
    EditText contactEt;

    /**
     * Parallel to questionTypeList: index i holds the name of bean i, so the position the picker
     * returns indexes either one.
     */
    private String[] questionTypes;
    private List<QuestionTypeBean> questionTypeList;
    /**
     * Stays null until the type list arrives, and updateView dereferences it. updateView is
     * therefore only called after success has set it.
     */
    private QuestionTypeBean selectType;

    @Override
    public int create() {
        return R.layout.feedback_activity;
    }

    @Override
    public void init() {
        super.init();
        SystemFactory.getQuestionListAction(new XCallBack<List<QuestionTypeBean>>(this) {
            @Override
            public void success(String code, String msg, List<QuestionTypeBean> data, String response) {
                super.success(code, msg, data, response);
                // A missing or empty list leaves all three fields null, and both click handlers
                // then return early.
                if (data == null || data.isEmpty()) {
                    return;
                }
                questionTypes = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    questionTypes[i] = data.get(i).getName();
                }
                selectType = data.get(0);
                questionTypeList = data;
                updateView();
            }
        });
    }

    @Override
    public void updateView() {
        super.updateView();
        questionTypeTv.setText(selectType.getName());
    }

    @OnClick(R.id.questionTypeLayout)
    void onSelectQuestionTypeClick() {
        if (questionTypeList == null || questionTypeList.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("xx_key_intent", questionTypes);
        // Sends request code 10 with the name array. onResultOk does not check the code and
        // assumes the result comes from this picker.
        goNextForResult(PickerActivity.class, intent, 10);
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        if (questionTypeList == null || questionTypeList.isEmpty()) {
            return;
        }
        String suggest = getSuggestStr();
        String contact = getContactStr();
        // Only the contact is required; an empty suggestion is sent as an empty string.
        if (TextUtils.isEmpty(contact)) {
            DialogManager.buildTip(self())
                    .setMessage("请填写联系方式")
                    .show();
            return;
        }
        // An untyped XCallBack is used, so the three-argument success without a data object is
        // overridden.
        SystemFactory.feedbackAction(selectType.getType(), suggest, contact, new XCallBack(this, true) {
            @Override
            public void success(String code, String msg, String response) {
                super.success(code, msg, response);
                ToastUtil.show("感谢您的宝贵建议，我们会及时联系您");
                finish();
            }
        });
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        // A missing position extra falls back to 0, the first type. For example, a returned
        // position of 2 selects the third bean, and updateView shows its name.
        selectType = questionTypeList.get(data.getIntExtra("xx_key_position", 0));
        updateView();
    }

    private String getSuggestStr() {
        return suggestEt.getText().toString().trim();
    }

    private String getContactStr() {
        return contactEt.getText().toString().trim();
    }
}
