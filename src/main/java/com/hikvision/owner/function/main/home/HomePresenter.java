package com.hikvision.owner.function.main.home;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Log;

import com.lib.util.codec.BytesCodec;
import com.baidu.aip.face.stat.NetUtil;
import com.hikvision.commonlib.base.BasePageDataBean;
import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.MyApplication;
import com.hikvision.owner.function.community.api.CommunityApi;
import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.community.bean.EZInfoEnty;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.community.bean.PropertyPhoneBean;
import com.hikvision.owner.function.communityact.api.CommunityActApi;
import com.hikvision.owner.function.communityact.bean.CommunityActBean;
import com.hikvision.owner.function.main.api.HouseApi;
import com.hikvision.owner.function.main.api.HouseCheckApi;
import com.hikvision.owner.function.main.api.MainApi;
import com.hikvision.owner.function.main.api.MessageApi;
import com.hikvision.owner.function.main.bean.BannerPicBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.CardIdsRes;
import com.hikvision.owner.function.main.bean.FunctionListInfo;
import com.hikvision.owner.function.main.bean.HouseCheckRes;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.main.bean.MessageTotalReq;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.visit.api.PersonalRoomApi;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each load builds a Retrofit service for its base URL and enqueues the call. The result reaches
 * the view later through getView, cast to the home view contract.
 */
public class HomePresenter extends BasePresenter implements HomeContract.HomePresenterContract {

    private static final String TAG = "HomePresenter";

    /**
     * Returns a new no-op view on every call, and getViewOrCreate uses it as the fallback view.
     */
    public HomeContract.HomeViewContract requestOssCertificate() {
        return new EmptyHomeView();
    }


    /**
     * 首页社区活动
     *
     * @param communityId 社区ID
     * @param pageNo      页数
     * @param paegSize    数据大小
     */
    @Override
    public void loadCommunityActs(String communityId, int pageNo, int paegSize) {
        CommunityActApi api = ApiConfig.createRetrofit(ApiConfig.propertyUrl).create(CommunityActApi.class);
        api.queryActivities(communityId, pageNo, paegSize, "1").
                enqueue(new BaseCallback<BaseMainResponse<BasePageDataBean<CommunityActBean>>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<BasePageDataBean<CommunityActBean>>> call, Response<BaseMainResponse<BasePageDataBean<CommunityActBean>>> httpResponse, BaseMainResponse<BasePageDataBean<CommunityActBean>> body) {
                        ((HomeContract.HomeViewContract) getView()).showCommunityActs(body.getData().getRows());
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<BasePageDataBean<CommunityActBean>>> call, String msg, String code) {
                        ((HomeContract.HomeViewContract) getView()).showCommunityActError(code, msg);
                    }
                });
    }

    @Override
    public void loadMessages(String communityId, int pageSize, String pageType, int type) {
        // An empty communityId sends no request, and the view gets neither rows nor an error.
        if (TextUtils.isEmpty(communityId)) {
            return;
        }

        MessageApi api = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt)
                .create(MessageApi.class);
        MessageTotalReq message = new MessageTotalReq();
        message.setCommunityId(communityId);
        // Unused filters are sent as empty strings.
        message.setMessageGroup("");
        message.setMessageTime("");
        message.setMessageTimeLong("");
        message.setOffsetId("");
        // Only the first page is requested, so pageSize is the maximum number of rows shown.
        message.setPageNo("1");//仅查询第一页
        message.setPageSize("" + pageSize);
        message.setPageType(pageType);
        message.setType(type + "");
        api.getUnreadMessages(message).enqueue(new BaseCallback<BaseMainResponse<MessageRes>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<MessageRes>> call, Response<BaseMainResponse<MessageRes>> httpResponse, BaseMainResponse<MessageRes> body) {
                ((HomeContract.HomeViewContract) getView()).showMessageRows(body.getData().getRows());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<MessageRes>> call, String msg, String code) {
                ((HomeContract.HomeViewContract) getView()).showMessagesError(code, msg);
            }
        });
    }


    @Override
    public void loadHouseCheck(int pageIndex, int pageSize, int checkType) {
        HouseCheckApi api = ApiConfig.createRetrofit(ApiConfig.systemUrl).create(HouseCheckApi.class);
        // The community comes from stored preferences, not from a parameter, so it follows the
        // currently saved community.
        api.getHouseCheckList(pageIndex, pageSize, checkType, PrefsStore.getCommunityId(MyApplication.getAppContext())).enqueue(new BaseCallback<BaseMainResponse<HouseCheckRes>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<HouseCheckRes>> call, Response<BaseMainResponse<HouseCheckRes>> httpResponse, BaseMainResponse<HouseCheckRes> body) {
                // Null data is reported as an error with an empty code, while a non-null page is
                // passed on even when its rows are empty.
                if (body.getData() == null) {
                    ((HomeContract.HomeViewContract) getView()).showHouseCheckError("", "没有房屋核查数据");
                } else {
                    ((HomeContract.HomeViewContract) getView()).showHouseCheckRows(body.getData().getRows());
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<HouseCheckRes>> call, String msg, String code) {
                ((HomeContract.HomeViewContract) getView()).showHouseCheckError(code, msg);
            }
        });
    }

    @Override
    public void loadPropertyPhone(String communityId) {
        CommunityApi api = ApiConfig.getRetrofit().create(CommunityApi.class);
        if (TextUtils.isEmpty(communityId)) {
            Log.e(TAG, "getPhoneNum: communityId is null");
            return;
        }
        api.findPropertyPhone(communityId).enqueue(new BaseCallback<BaseMainResponse<PropertyPhoneBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<PropertyPhoneBean>> call, Response<BaseMainResponse<PropertyPhoneBean>> httpResponse, BaseMainResponse<PropertyPhoneBean> body) {
                String propertyPhone = body.getData().getPropertyPhone();
                Log.d(TAG, "onSuccess propertyPhone: " + propertyPhone);
                // A null or empty phone is stored as "", so a successful reply always overwrites
                // the previously saved number.
                if (!TextUtils.isEmpty(propertyPhone)) {
                    PrefsStore.setPhoneNum(((HomeContract.HomeViewContract) getView()).getContext(), propertyPhone);
                } else {
                    PrefsStore.setPhoneNum(((HomeContract.HomeViewContract) getView()).getContext(), "");
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<PropertyPhoneBean>> call, String msg, String code) {
                // On failure the stored phone number is left unchanged and the view is not
                // notified.
                Log.d(TAG, "getPhoneNum  onError: ");
            }
        });
    }

    @Override
    public void loadRooms(String communityId) {
        CommunityId community = new CommunityId();
        community.setCommunityId(communityId);
        ApiConfig.getRetrofit().create(PersonalRoomApi.class).queryPersonalRooms(community).enqueue(new BaseCallback<BaseMainResponse<List<ChooseRoomBean>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<ChooseRoomBean>>> call, Response<BaseMainResponse<List<ChooseRoomBean>>> httpResponse, BaseMainResponse<List<ChooseRoomBean>> body) {
                ((HomeContract.HomeViewContract) getView()).showRooms(body.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<ChooseRoomBean>>> call, String msg, String code) {
                ((HomeContract.HomeViewContract) getView()).showRoomError(msg);
            }
        });
    }

    @Override
    public MvpView getViewOrCreate() {
        return requestOssCertificate();
    }

    @Override
    public void loadMyCommunities(LocationEnty location) {
        ApiConfig.getRetrofit().create(CommunityApi.class).queryListCommunities(location).enqueue(new BaseCallback<BaseMainResponse<List<CommunityEnty>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<CommunityEnty>>> call, Response<BaseMainResponse<List<CommunityEnty>>> httpResponse, BaseMainResponse<List<CommunityEnty>> body) {
                int code = body.code;
                List<CommunityEnty> data = body.getData();
                // Success needs code 0 and non-null data, and an empty list still counts as
                // success. Any other code is passed to the error method as its decimal string.
                if (code == 0 && data != null) {
                    ((HomeContract.HomeViewContract) getView()).showMyCommunities(data);
                } else {
                    ((HomeContract.HomeViewContract) getView()).showMyCommunityError(String.valueOf(code), "获取我的社区失败");
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<CommunityEnty>>> call, String msg, String code) {
                ((HomeContract.HomeViewContract) getView()).showMyCommunityError(code, msg);
            }
        });
    }

    @Override
    public void loadNearbyCommunities(LocationEnty location) {
        ApiConfig.getRetrofit().create(CommunityApi.class).getNearByCommunity(location).enqueue(new BaseCallback<BaseMainResponse<List<CommunityEnty>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<CommunityEnty>>> call, Response<BaseMainResponse<List<CommunityEnty>>> httpResponse, BaseMainResponse<List<CommunityEnty>> body) {
                // Logs the result count, using 0 when data is null.
                Log.i("社区定位", "当前社区结果:" + (body.getData() == null ? 0 : body.getData().size()));
                int code = body.code;
                List<CommunityEnty> data = body.getData();
                // Same rule as loadMyCommunities: code 0 with non-null data, and an empty list is
                // still shown.
                if (code == 0 && data != null) {
                    ((HomeContract.HomeViewContract) getView()).showNearbyCommunities(data);
                } else {
                    ((HomeContract.HomeViewContract) getView()).showNearbyError(String.valueOf(code), "附近社区为空");
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<CommunityEnty>>> call, String msg, String code) {
                Log.i("社区定位", "当前社区结果:失败" + msg);
                ((HomeContract.HomeViewContract) getView()).showNearbyError(code, msg);
            }
        });
    }

    @Override
    public void loadEzInfo(String communityId) {
        // An empty communityId returns before any key pair is generated or any request is made.
        if (TextUtils.isEmpty(communityId)) {
            return;
        }
        CommunityId id = new CommunityId();
        id.setCommunityId(communityId);
        CommunityId.EncryptParam encryptParam = new CommunityId.EncryptParam();
        encryptParam.setType(0);
        String privateKey = fillEncryptParam(encryptParam);

        id.setEncryptParam(encryptParam);
        ApiConfig.getRetrofit().create(CommunityApi.class).getResidentEzvizAccount(id).enqueue(new BaseCallback<BaseMainResponse<EZInfoEnty>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<EZInfoEnty>> call, Response<BaseMainResponse<EZInfoEnty>> httpResponse, BaseMainResponse<EZInfoEnty> body) {
                // The key pair is created fresh for each request, so only the privateKey captured
                // above can decrypt this response.
                EZInfoEnty response = body.getData();
                // 长度超过32说明是加密数据，用私钥解密
                if (response.getAppKey().length() > 32) {
                    String appK = CryptoUtil.decrypt(response.getAppKey(), privateKey);
                    String tk = CryptoUtil.decrypt(response.getToken(), privateKey);
                    response.setAppKey(appK);
                    response.setToken(tk);
                }
                ((HomeContract.HomeViewContract) getView()).showEzInfo(response);
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<EZInfoEnty>> call, String msg, String code) {
                ((HomeContract.HomeViewContract) getView()).showEzInfoError(code, msg);
            }
        });
    }

    /**
     * Generates a new RSA key pair and puts the public modulus and exponent into encryptParam. It
     * returns the encoded private key, which the caller keeps for decrypting the reply.
     */
    private String fillEncryptParam(CommunityId.EncryptParam encryptParam) {
        KeyPair keyPair = CryptoUtil.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        PrivateKey privateKey = keyPair.getPrivate();

        BigInteger exp = publicKey.getPublicExponent();

        // BigInteger.toByteArray gives minimal big-endian two's complement. A modulus whose top
        // bit is set therefore gains one leading zero byte. All three values use the same encoding
        // call and flag, so the receiving side must decode them the same way.
        String modulus = BytesCodec.encodeToString(publicKey.getModulus().toByteArray(), 2);
        String exponent = BytesCodec.encodeToString(exp.toByteArray(), 2);
        String priK = BytesCodec.encodeToString(privateKey.getEncoded(), 2);
        // Only the public parts are logged. The private key is returned, never written out.
        Log.d(TAG, "modulus1:" + modulus);
        Log.d(TAG, "exponent:" + exponent);
        encryptParam.setExponentStr(exponent);
        encryptParam.setModulusStr(modulus);
        return priK;
    }

    @Override
    public void loadBannerPics(String communityId) {
        // An empty communityId neither shows nor clears banners.
        if (TextUtils.isEmpty(communityId)) {
            return;
        }
        // With a network, banners come from the server. Without one, the URLs saved by the last
        // non-empty result are shown instead.
        if (NetUtil.isConnected(MyApplication.getAppContext())) {
            CommunityId id = new CommunityId();
            id.setCommunityId(communityId);
            ApiConfig.createRetrofit(ApiConfig.propertyUrl).create(MainApi.class).getBanners(id).enqueue(new BaseCallback<BaseMainResponse<List<BannerPicBean>>>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onRequestSuccess(Call<BaseMainResponse<List<BannerPicBean>>> call, Response<BaseMainResponse<List<BannerPicBean>>> httpResponse, BaseMainResponse<List<BannerPicBean>> body) {
                    if (body.getData() != null && body.getData().size() != 0) {
                        ((HomeContract.HomeViewContract) getView()).showBannerPics(body.getData());
                        // Only the image URLs are cached. ArraySet drops duplicate URLs and does
                        // not keep the server order, and it needs API 23, hence the RequiresApi on
                        // this callback.
                        Set<String> banners = new ArraySet<>();
                        for (int i = 0; i < body.getData().size(); i++) {
                            banners.add(body.getData().get(i).getMaterialUrl());
                        }
                        // The cache is replaced only by a non-empty result. An empty or null list
                        // leaves the previous URLs in place.
                        AppPrefs.setBanners(banners);
                    } else {
                        ((HomeContract.HomeViewContract) getView()).showBannerError("");
                    }
                }

                @Override
                public void onRequestError(Call<BaseMainResponse<List<BannerPicBean>>> call, String msg, String code) {
                    ((HomeContract.HomeViewContract) getView()).showBannerError(msg);
                }
            });
        } else {
            // 无网络时使用缓存的轮播图地址
            Set<String> banners = AppPrefs.getBanners();
            // A null set means nothing was cached. A non-null set is shown as it is, even if
            // empty.
            if (banners == null) {

                ((HomeContract.HomeViewContract) getView()).showBannerError("");
            } else {
                List<BannerPicBean> list = new ArrayList<>();
                for (String url : banners) {
                    // Beans rebuilt offline carry only materialUrl. Every other field keeps its
                    // default value.
                    BannerPicBean bean = new BannerPicBean();
                    bean.setMaterialUrl(url);
                    list.add(bean);
                }
                ((HomeContract.HomeViewContract) getView()).showBannerPics(list);
            }
        }
    }

    @Override
    public void loadCardIds(String communityId) {
        ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(HouseApi.class).getNormalCardId(communityId).enqueue(new BaseCallback<BaseMainResponse<CardIdsRes>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<CardIdsRes>> call, Response<BaseMainResponse<CardIdsRes>> httpResponse, BaseMainResponse<CardIdsRes> body) {
                // The ids are joined with commas and no trailing comma. For example, ["11","22"]
                // gives "11,22", ["11"] gives "11", and an empty list gives "".
                List<String> list = body.getData().getNormalCardIds();
                String ids = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        ids = ids + list.get(i);
                    } else {
                        ids = ids + list.get(i) + ",";
                    }
                }
                Log.d(TAG, "ids: " + ids);
                ((HomeContract.HomeViewContract) getView()).showCardIds(ids);
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<CardIdsRes>> call, String msg, String code) {
                ((HomeContract.HomeViewContract) getView()).showCardIdsError();
            }
        });
    }

    @Override
    public void loadCommunityNotices(String communityId) {
        com.hikvision.owner.function.message.api.MessageApi messageApi = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(com.hikvision.owner.function.message.api.MessageApi.class);
        // Fixed query: first page of 20 community notices.
        messageApi.listMessages(communityId,20,"default",1,"","","communityNotice").enqueue(new BaseCallback<BaseMainResponse<com.hikvision.owner.function.message.bean.MessageRes>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<com.hikvision.owner.function.message.bean.MessageRes>> call, Response<BaseMainResponse<com.hikvision.owner.function.message.bean.MessageRes>> httpResponse, BaseMainResponse<com.hikvision.owner.function.message.bean.MessageRes> body) {
                ((HomeContract.HomeViewContract) getView()).showMessages(body.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<com.hikvision.owner.function.message.bean.MessageRes>> call, String msg, String code) {
                ((HomeContract.HomeViewContract) getView()).showMessageError(msg);
            }
        });
    }

    @Override
    public void loadFunctionList(String communityId) {
        // An empty communityId only logs. The view receives neither a list nor an error.
        if (TextUtils.isEmpty(communityId)) {
            Log.d(TAG, "getOriginalFunctionList: communityId is empty");
            return;
        }
        MainApi systemUrlAlt = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(MainApi.class);
        systemUrlAlt.getFunctionList(1, communityId, "1").enqueue(new BaseCallback<BaseResponse<FunctionListInfo>>() {
            @Override
            public void onRequestSuccess(Call<BaseResponse<FunctionListInfo>> call, Response<BaseResponse<FunctionListInfo>> httpResponse, BaseResponse<FunctionListInfo> body) {
                // Data is forwarded even when null, together with the community id captured from
                // the call.
                FunctionListInfo data = body.getData();
                ((HomeContract.HomeViewContract) getView()).showFunctionList(data, communityId);
            }

            @Override
            public void onRequestError(Call<BaseResponse<FunctionListInfo>> call, String msg, String code) {
                ((HomeContract.HomeViewContract) getView()).showFunctionListError(code, msg);
            }
        });
    }

}
