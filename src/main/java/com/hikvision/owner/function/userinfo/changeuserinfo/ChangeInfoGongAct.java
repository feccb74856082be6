/*
 * Edits one profile attribute, chosen by the "type" extra, and hands the new value back through an
 * event rather than an activity result. onCreate shows only the section for that type: the phone
 * row, the text field with a per-type length limit, or the two sex rows. The toolbar's right icon
 * validates and submits the text field, while each sex row submits at once. Every submit posts a
 * ResponseStatus under the tag "UpdateUSerInfo", with code set to the type and message to the
 * value, then finishes. The phone row instead opens ChangePhoneActivity, and an event tagged
 * "ChangeInfoGongAct" closes this screen.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.owner.R;
import com.hikvision.owner.function.userinfo.changephone.ChangePhoneActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.Subscriber;

public class ChangeInfoGongAct extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView alarmTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView imageView2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    ClearEditText edit;
    @BindView(R.id.R_edit)
    RelativeLayout REdit;

    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.sex_nan)
    RelativeLayout sexNan;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.sex_nv)
    RelativeLayout sexNv;
    @BindView(R.id.L_sex)
    LinearLayout LSex;

    @BindView(R.id.change_phone_text)
    TextView changePhoneText;
    @BindView(R.id.changePhone)
    TextView changePhone;
    @BindView(R.id.R_phone)
    LinearLayout RPhone;

    int type = 1;//类型，1 电话，2 姓名，3 性别，4 邮箱，5 昵称
    /**
     * Holds the value passed in for the selected type; for type 1 it is also forwarded to
     * ChangePhoneActivity.
     */
    String currentValue = "";

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 1 when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        String title = getIntent().getStringExtra("title");
        setContentView(R.layout.change_info_gong_act);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        alarmTitle.setText(title);
        // Hidden first so that only type 1 turns it back on.
        RPhone.setVisibility(View.GONE);
        if (type == 1) {
            currentValue = getIntent().getStringExtra("phone");
            changePhoneText.setText(currentValue);
            // The submit icon is hidden for types 1 and 3, so onImageView2Clicked is reached only
            // for types 2, 4 and 5.
            imageView2.setVisibility(View.GONE);
            RPhone.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            currentValue = getIntent().getStringExtra("name");
            edit.setText(currentValue);
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            REdit.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            currentValue = getIntent().getStringExtra("sex");
            // "1" checks image1; any other non-null value, such as "2", checks image2; null leaves
            // both images as the layout sets them.
            if (currentValue != null) {
                if (currentValue.equals("1")) {
                    image1.setImageResource(R.drawable.ic_white_48_morecheak);
                    image2.setImageResource(R.drawable.ic_white_48_nonoe);
                } else {
                    image1.setImageResource(R.drawable.ic_white_48_nonoe);
                    image2.setImageResource(R.drawable.ic_white_48_morecheak);
                }
            }
            imageView2.setVisibility(View.GONE);
            LSex.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            currentValue = getIntent().getStringExtra("email");
            edit.setText(currentValue);
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            REdit.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            currentValue = getIntent().getStringExtra("nicheng");
            edit.setText(currentValue);
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            REdit.setVisibility(View.VISIBLE);
        }


    }


    @OnClick(R.id.iv_toolbar_right)
    public void onImageView2Clicked() {
        String message = edit.getText().toString().trim();
        // An empty or whitespace-only entry shows a type-specific message and submits nothing. The
        // text is trimmed before every check.
        if (TextUtils.isEmpty(message)) {
            if (type == 2) {
                showToast("姓名不能为空");
            } else if (type == 4) {
                showToast("邮箱不能为空");
            } else if (type == 5) {
                showToast("昵称不能为空");
            }
            return;
        }
        if (type == 2||type==5) {
            // Allows only ASCII letters, digits and CJK ideographs in U+4E00 to U+9FA5. For
            // example, "Tom2" passes and "Tom Lee" fails on the space.
            String reg = "[a-zA-Z0-9\\u4e00-\\u9fa5]*";
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(message);
            if (!matcher.matches()) {
                showToast("姓名或昵称不得包含除数字、中文与大小写字母外的其他字符!");
                return;
            }
            if (message.length() > 25) {
                showToast("姓名或昵称长度不得超过25!");
                return;
            }
        }
        if (type == 4) {
            if (message.trim().length() > 30) {
                showToast("Email长度不得超过30!");
                return;
            }
            Pattern pattern = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
            Matcher matcher = pattern.matcher(message.trim());
            if (!matcher.matches()) {
                showToast("Email不合法");
                return;
            }
        }
        // code carries the type, so the receiver knows which attribute message holds.
        ResponseStatus responseStatus = new ResponseStatus();
        responseStatus.code = type;
        responseStatus.message = message;

        postEvent(responseStatus, "UpdateUSerInfo");
        finish();
    }

    @OnClick(R.id.sex_nan)
    public void onSexNanClicked() {
        ResponseStatus responseStatus = new ResponseStatus();
        responseStatus.code = 3;
        // Posts "1", the value that onCreate treats as checking image1.
        responseStatus.message = "1";
        postEvent(responseStatus, "UpdateUSerInfo");
        finish();
    }

    @OnClick(R.id.sex_nv)
    public void onSexNvClicked() {
        ResponseStatus responseStatus = new ResponseStatus();
        responseStatus.code = 3;
        // Posts "2"; onCreate checks image2 for any value other than "1".
        responseStatus.message = "2";
        postEvent(responseStatus, "UpdateUSerInfo");
        finish();
    }

    @Subscriber(tag = "ChangeInfoGongAct")
    public void onEvent(Object environment) {
        // Any object posted under this tag closes the screen; the payload is not read.
        finish();
    }


    @OnClick(R.id.changePhone)
    public void onChangePhoneClicked() {
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("phone", currentValue);
        startActivity(intent);
    }
}
