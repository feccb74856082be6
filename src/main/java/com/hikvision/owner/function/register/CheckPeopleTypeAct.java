/*
 * Lets the user pick one of three options, marking the current one with a check image and
 * returning the choice to the caller. On create, the "type" extra sets which image is shown: 1
 * shows image1, 2 shows image3, and 3 shows image2. Tapping a row shows its image, puts the
 * matching type in the result intent with result code 1, and closes the page. The rows map as
 * rl_account to 1, rl_name to 3, and rl_sex to 2.
 */
package com.hikvision.owner.function.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.owner.R;

public class CheckPeopleTypeAct extends BaseActivity {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.image1) ImageView image1;
    @BindView(R.id.rl_account) RelativeLayout R1;
    @BindView(R.id.image2) ImageView image2;
    @BindView(R.id.rl_name) RelativeLayout R2;
    @BindView(R.id.image3) ImageView image3;
    @BindView(R.id.rl_sex) RelativeLayout R3;

    int type;//selected type from the "type" extra

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_people_type_act);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        // When the extra is missing, type defaults to 1; a value outside 1 to 3 leaves the images
        // as the layout set them.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        } else if (type == 2) {
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_account) public void onR1Clicked() {
        image1.setVisibility(View.VISIBLE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);

        Intent intent = new Intent();
        intent.putExtra("type", 1);
        // The result code is the literal 1, so the caller has to match 1 to read the chosen type.
        setResult(1, intent);

        this.finish();
    }

    @OnClick(R.id.rl_name) public void onR2Clicked() {
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.VISIBLE);
        image3.setVisibility(View.GONE);

        Intent intent = new Intent();
        // The rl_name row returns type 3, not 2, which matches how onCreate maps type 3 to image2.
        intent.putExtra("type", 3);
        setResult(1, intent);

        this.finish();
    }

    @OnClick(R.id.rl_sex) public void onR3Clicked() {
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.VISIBLE);

        Intent intent = new Intent();
        // The rl_sex row returns type 2, which matches how onCreate maps type 2 to image3.
        intent.putExtra("type", 2);
        setResult(1, intent);

        this.finish();
    }

    @Override protected void initViews() {

    }

    @Override protected void initData(Bundle savedInstanceState) {

    }

}
