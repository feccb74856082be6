/*
 * Reuses the face-capture screen for ID-card photos by overriding two hooks. initData picks a
 * timestamped JPEG path in the offline image directory, and result echoes the incoming crop_type
 * together with that path.
 */
package com.hikvision.owner.function.realname.idcardphoto;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.owner.function.face.face_add.FaceAddActivity;

/**
 * 拍摄身份证页面：照片存到离线图片目录，返回裁剪类型和照片路径
 */
public class IdCardPhotActivity extends FaceAddActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        outputPath = StoragePaths.getOfflineImageDir() + "/" + System.currentTimeMillis() + ".jpeg";
    }

    @Override
    protected Intent result() {
        // crop_type falls back to 0 when the starting intent lacks it.
        return new Intent().putExtra("crop_type", getIntent().getIntExtra("crop_type", 0))
                .putExtra("ori_path", outputPath);
    }
}
