package com.hikvision.owner.function.repair;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.repair.bean.RepairOrderReqObj;
import com.hikvision.owner.function.repair.bean.TypeRes;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @ClassName RepairApi
 * @Description 报修管理
 */
public interface RepairApi {

  /**
   * 提交报修请求
   */
  @POST("estate/property/repairs")
  Call<BaseMainResponse> submitRepair(@Body RepairOrderReqObj reqObj);

  /**
   * 获取报修类型列表
   */
  @GET("estate/property/repairs/listRepairType")
  Call<BaseMainResponse<List<TypeRes>>> listRepairTypes(@Query("communityId") String communityId);

  /**
   * 获取OSS证书
   */
  @GET("estate/system/ossImages/actions/getStandardOSSCertificate")
  Call<BaseMainResponse<OssBean>> getOssCertificate(@Query("folderType") String folderType, @Query("exponent") String exponent,
                                                          @Query("modulus") String modulus);
}
