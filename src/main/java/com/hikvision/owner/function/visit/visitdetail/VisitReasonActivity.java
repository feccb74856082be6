/*
 * Lets the user edit a visit reason and hands it back to the caller. The starting intent's extra
 * under reasonExtraKey seeds the field, and a watcher keeps reasonText and a length counter
 * current. The toolbar back arrow, the keyboard's done action and the back key each put reasonText
 * into that same intent and finish with RESULT_OK.
 */
package com.hikvision.owner.function.visit.visitdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.owner.R;

/**访客事由页面*/
public class VisitReasonActivity extends BaseActivity {
    public static int requestCode = 1010;
    /**
     * The simple class name serves as the extra key both for the incoming reason and for the
     * returned one.
     */
    public static String reasonExtraKey = VisitReasonActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.visitreason)
    EditText visitreason;
    @BindView(R.id.charnum)
    TextView charnum;

    /**
     * Mirrors the field's text on every change, so the exit paths return what was last typed
     * without reading the EditText.
     */
    private String reasonText = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitreason);
        ButterKnife.bind(this);
        initView();
    }



    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The incoming intent is reused as the result, so any other extras it carried go
                // back as well.
                Intent intent = getIntent();
                intent.putExtra(reasonExtraKey, reasonText);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        visitreason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                reasonText = String.valueOf(charSequence);
                int len = charSequence.length();
                // The counter shows the current length against 50, e.g. twelve characters gives
                // 12/50.
                charnum.setText(len + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        visitreason.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    Intent intent = getIntent();
                    intent.putExtra(reasonExtraKey, reasonText);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Returns true for every action, consuming it even when it is not the done action.
                return true;
            }
        });

        // Read after the watcher is attached, so setText also runs onTextChanged; a missing extra
        // becomes an empty string.
        reasonText = getIntent().getStringExtra(reasonExtraKey);
        reasonText = (reasonText == null ? "" : reasonText);
        visitreason.setText(reasonText);
        int len = reasonText.length();
        charnum.setText(len + "/50");

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            intent.putExtra(reasonExtraKey, reasonText);
            setResult(RESULT_OK, intent);
            finish();
        }
        // The back key still reaches the super handler after finish.
        return super.onKeyDown(keyCode, event);
    }
}
