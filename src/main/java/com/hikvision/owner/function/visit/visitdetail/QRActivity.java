/*
 * Shows a visitor pass: the QR code for the intent's data string, its expiry time and an address.
 * It lets the user save the pass layout to the gallery or send a WeChat mini-program invitation
 * for the reservation. onCreate binds views, enables the drawing cache on rl_tosave, reads the
 * extras and starts QR generation off the UI thread; the posted callback shows the bitmap and
 * enables save and share. Saving captures the rl_tosave drawing cache, while sharing builds a
 * mini-program message from reservationId and the stored community name. qrBitmap is shared by the
 * background task and the UI, and is recycled on back press and in onDestroy.
 */
package com.hikvision.owner.function.visit.visitdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.umengsdk.UmengShareHelper;
import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.FileUtils2;
import com.hikvision.commonlib.util.QrCodeUtil;
import com.hikvision.commonlib.util.ThreadUtils;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**QR码页面*/
public class QRActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.roominfo)
    TextView roominfo;
    @BindView(R.id.timeinfo)
    TextView timeinfo;
    @BindView(R.id.save)
    Button savepic;
    @BindView(R.id.share)
    Button share_Btn;


    /**
     * Holds the generated QR bitmap, or the empty placeholder drawable when no data extra was
     * passed.
     */
    @BindView(R.id.qrcode_imv)
    ImageViewWH qrcodeImv;
    /**
     * Its drawing cache, enabled in initView, is the image written to the gallery on save and the
     * one shareImage passes on.
     */
    @BindView(R.id.rl_tosave)
    RelativeLayout rl_tosave;

    /**
     * Extra keys read in initData; each extra is optional and is skipped when absent.
     */
    public static String dataKey = "data";
    public static String timeKey = "time";
    public static String reservationKey = "reservation";
    public static String addressKey = "address";

    String qrData;
    /**
     * Visitor reservation id from the intent; shareToWeChat refuses to send when it is null or
     * empty.
     */
    String reservationId;
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Written by the background task in generateQrCode and read in its posted callback; set to
     * null after recycling so later null checks skip it.
     */
    private Bitmap qrBitmap = null;

    private IWXAPI wxApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        initView();
        // initView runs first so the bound views are set up before initData may start QR
        // generation.
        initData(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
    }


    @Override
    protected void initView() {
        initToolbar();


        // Dropping any old cache and enabling caching makes getDrawingCache in onViewClick and
        // shareImage return a bitmap of the layout as currently drawn.
        rl_tosave.destroyDrawingCache();
        rl_tosave.setDrawingCacheEnabled(true);
    }
    private void initToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getDrawable(R.drawable.ic_48_back_w));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent.hasExtra(dataKey)) {
            qrData = intent.getStringExtra(dataKey);
            generateQrCode(qrData);
        } else{
            // Without a data extra there is nothing to encode, so the placeholder shows and both
            // buttons are disabled.
            qrcodeImv.setImageDrawable(getDrawable(R.mipmap.ic_qrempty));
            savepic.setEnabled(false);
            share_Btn.setEnabled(false);

        }

        if(intent.hasExtra(timeKey)){
            String timeiso = intent.getStringExtra(timeKey);
            if(!CommonUtils.isBlank(timeiso)){
                try {
                    Date exptime = isoFormat.parse(timeiso);
                    // An expiry equal to the current time already counts as expired; only the save
                    // button is hidden, and the share button keeps its state.
                    if(exptime.getTime() <= new Date().getTime()){
                        timeinfo.setText("于 "+displayFormat.format(exptime)+" 过期");
                        timeinfo.setTextColor(Color.parseColor("#E22323"));
                        savepic.setVisibility(View.GONE);
                    }else {
                        timeinfo.setText("过期时间： "+displayFormat.format(exptime));
                        timeinfo.setTextColor(Color.parseColor("#1a1a1a"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        if(intent.hasExtra(addressKey)) {
            roominfo.setText(intent.getStringExtra(addressKey));
        }

        if(intent.hasExtra(reservationKey)) {
            reservationId = intent.getStringExtra(reservationKey);
        }
    }

    private void generateQrCode(String lacData) {
        // Blank data clears the image and disables the buttons instead of encoding an empty
        // string.
        if(CommonUtils.isBlank(lacData)){
            qrcodeImv.setImageBitmap(null);
            savepic.setEnabled(false);
            share_Btn.setEnabled(false);
            return;
        }

        ThreadUtils.executeInBackground(()->{
            // Encoding runs off the UI thread at a fixed 480 by 480 pixels; FIT_XY below stretches
            // it to the view's bounds.
            qrBitmap = QrCodeUtil.createQrCode(lacData, 480, 480);
            ThreadUtils.post(()->{
                qrcodeImv.setImageBitmap(qrBitmap);
                qrcodeImv.setScaleType(ImageView.ScaleType.FIT_XY);
                // The buttons are enabled here, after the bitmap has been set on the view.
                savepic.setEnabled(true);
                share_Btn.setEnabled(true);
            });
        });
    }


    @OnClick({R.id.save, R.id.share})
    public void onViewClick(View view) {
        if (view == savepic) {
            // Creates the public Pictures directory if needed; the file name is the current time
            // in milliseconds, so saves get distinct names unless two fall in the same
            // millisecond.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath();
            File file = new File(path);
            if (!file.exists() || !file.isDirectory()){
                file.mkdirs();
            }
            String fileName = new Date().getTime() + "";
            FileUtils2.saveBitmapToGallery(rl_tosave.getDrawingCache(), fileName, this);
            ToastHelper.showToast(this,"已将图片保存到相册","");
        } else if (view == share_Btn) {
            shareToWeChat();
        }
    }

    /**
     * Shares the same layout capture that save uses, through the Umeng helper; results come back
     * via onActivityResult.
     */
    private void shareImage() {
        UmengShareHelper.shareImage(this, rl_tosave.getDrawingCache());
    }

    private void shareToWeChat() {
        if(TextUtils.isEmpty(reservationId)) {
            ToastHelper.showToast(this,"缺少访客id");
            return;
        }
        // Normalizes the community name so the title always ends in 小区: empty gives 小区, A gives
        // A小区, and A小区 stays unchanged.
        String ctyName = PrefsStore.getCommunityName(this);
        if(TextUtils.isEmpty(ctyName)) {
            ctyName = "小区";
        }else {
            if(!ctyName.endsWith("小区")) {
                ctyName += "小区";
            }
        }
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = "https://visitor.example/";
        // envType 1 selects the released mini-program; any other value opens the preview build.
        if(ApiConfig.envType == 1) {
            object.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;
        }else {
            object.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        }
        object.userName = "YOUR_MINIPROGRAM_USER_NAME";
        // The reservation id becomes a query parameter, e.g. id 42 gives
        // pages/start/start?visitorReservationId=42.
        object.path = "pages/start/start?visitorReservationId="+reservationId;
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = "访客邀请提醒：您已被邀请使用该应用出入"+ ctyName;
        msg.description = "小程序消息Desc";
        msg.thumbData = buildThumbnail();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends the card to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * Scales the wx_share drawable to 420 by 336 and PNG-encodes it; the scaled copy is recycled
     * inside compressBitmap and the decoded source here.
     */
    private byte[] buildThumbnail() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.wx_share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 420, 336, true);
        byte[] data =  compressBitmap(thumbBmp,true);
        bmp.recycle();
        return data;
    }

    private String buildTransaction(final String type) {
        // Returns the type prefix plus the current milliseconds, e.g. webpage1234; a null type
        // yields only the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public byte[] compressBitmap( Bitmap pBitmap, boolean pRecycle) {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; the bitmap can be recycled right
        // after because its pixels are already in the stream.
        pBitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
        if (pRecycle) {
            pBitmap.recycle();
        }
        byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();

        // Closing a ByteArrayOutputStream has no effect, so both branches return the same bytes.
        try {
            localByteArrayOutputStream.close();
            return arrayOfByte;
        } catch (Exception localException) {
            localException.printStackTrace();
            return arrayOfByte;
        }
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The null check covers generation that never finished and a bitmap already recycled by
        // the back key.
        if(qrBitmap != null) {
            qrBitmap.recycle();
        }
        qrBitmap = null;

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The image is cleared before recycling so the view does not draw a recycled bitmap;
            // super still receives the key after finish.
            qrcodeImv.setImageBitmap(null);
            if(qrBitmap != null) {
                qrBitmap.recycle();
            }
            qrBitmap = null;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to Umeng so shares started through shareImage can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
