/*
 * Shows a face-entry guide screen and opens FaceAddActivity for result when the next button is
 * pressed. The launching intent supplies an output path, an OssBean, or both, and these decide
 * which extras and request code are used. Camera permission is checked first; when it is granted,
 * onRequestPermissionsResult calls openFaceAddPage again, so the data checks run after the dialog
 * too. onActivityResult turns the child's result into this activity's result and then finishes.
 */
package com.hikvision.owner.function.guideface;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.owner.R;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.face.face_add.FaceAddActivity;
import com.hikvision.owner.function.face.face_look.FaceActivity;

/**
 * 人脸录入引导页面
 */

public class GuideFaceActivity extends BaseActivity {

    /**
     * Both fields stay null until initData reads the intent; at least one must be set for the face
     * page to open.
     */
    private OssBean ossBean = null;
    private String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_face);
        ButterKnife.bind(this);
        // Views are prepared before the extras are read; the extras are only used later, when the
        // button is pressed.
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void initView() {
        initViews();
        centerText.setText(getString(R.string.owner_guide_face_add));
        rightImage.setVisibility(View.INVISIBLE);
        // Finishing here without calling setResult gives the caller Android's default
        // RESULT_CANCELED.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null) {
            // Missing extras leave the fields null, which openFaceAddPage rejects with a toast.
            outputPath = intent.getStringExtra(GuideFaceConstants.EXTRA_OUTPUT_PATH);
            ossBean = (OssBean)getIntent().getSerializableExtra(GuideFaceConstants.EXTRA_OSS_BEAN);
        }
    }

    @OnClick(R.id.bt_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                openFaceAddPage();
                break;
        }
    }

    /**
     * 打开添加人脸页面
     */
    private void openFaceAddPage() {
        // The camera check runs on every press, so a permission revoked while the screen is open
        // is asked for again.
        boolean openCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // Without permission the method only requests it, and the flow resumes in
        // onRequestPermissionsResult.
        if (!openCameraPermission)
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},GuideFaceConstants.REQUEST_CAMERA_PERMISSION);
        else {
            if(outputPath == null && ossBean == null){
                showToast("数据异常");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(GuideFaceActivity.this, FaceAddActivity.class);
            // When both values are present the OssBean wins and outputPath is not passed on.
            if(ossBean!= null) {
                intent.putExtra("ossBean", ossBean);
                startActivityForResult(intent,GuideFaceConstants.REQUEST_ADD_FACE_WITH_OSS);
            }
            else if(outputPath != null ) {
                // These extras use literal keys rather than GuideFaceConstants, so their spelling
                // must match what the face page reads.
                intent.putExtra("output", outputPath);
                intent.putExtra("neeBack",true);
                startActivityForResult(intent,GuideFaceConstants.REQUEST_ADD_FACE_WITH_PATH);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked; each granted entry re-runs openFaceAddPage, which is one
        // call here since only CAMERA is requested. A denial does nothing, and the user can press
        // the button again.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                openFaceAddPage();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two face request codes are handled; any other code leaves this activity open.
        if(requestCode == GuideFaceConstants.REQUEST_ADD_FACE_WITH_PATH){//这里是添加人脸的界面返回的
            if(data != null){
                // With the default of 1, a missing action extra counts as "not 11", so RESULT_OK
                // is still passed up.
                int action = data.getIntExtra(FaceActivity.EXTRA_ACTION, 1);
                if(resultCode == RESULT_OK && action != 11){
                    //返回给上一级页面，让他知道更新
                    setResult(Activity.RESULT_OK);
                }
            }else{
                if(resultCode == RESULT_OK){
                    //返回给上一级页面，让他知道更新
                    setResult(Activity.RESULT_OK);
                }
            }
            // Finishes whatever the outcome; if setResult was not called, the caller sees
            // RESULT_CANCELED.
            finish();
        }else if(requestCode == GuideFaceConstants.REQUEST_ADD_FACE_WITH_OSS){
            if(resultCode == RESULT_OK){
                // The default here is 11, unlike the path branch, so a missing extra is forwarded
                // as 11.
                int action = data.getIntExtra(FaceActivity.EXTRA_ACTION, 11);
                Intent intent1 = new Intent();
                intent1.putExtra(FaceActivity.EXTRA_ACTION,action);
                // Only action 12 also forwards the EXTRA_IS_OK flag.
                if(action == 12){
                    boolean isOk = data.getExtras().getBoolean(FaceActivity.EXTRA_IS_OK);
                    intent1.putExtra(FaceActivity.EXTRA_IS_OK,isOk);
                }
                setResult(Activity.RESULT_OK,intent1);
            }
            // A non-OK result skips setResult, so the caller gets the default cancelled result.
            finish();
        }
    }
}
