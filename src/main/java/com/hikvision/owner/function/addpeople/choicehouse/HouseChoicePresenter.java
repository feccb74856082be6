/*
 * Runs the building, unit and room lookups for the house picker and reports the results to the
 * attached view. Each method wraps the parent id in a ParentId, builds the API from ApiConfig's
 * Retrofit instance and enqueues the call. Replies arrive later through BaseCallback. The view is
 * fetched with getView() when the reply comes, not when the request starts.
 */
package com.hikvision.owner.function.addpeople.choicehouse;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.register.bean.ParentId;

import retrofit2.Call;
import retrofit2.Response;

public class HouseChoicePresenter extends BasePresenter<HouseChoiceContract.HouseChoiceView>
        implements HouseChoiceContract.HouseChoiceActions{

    @Override
    public void loadBuildings(String communityId) {
        ParentId parentId = new ParentId();
        parentId.setParentId(communityId);

        ApiConfig.getRetrofit().create(HouseChoiceApi.class).listBuildings(parentId)
                .enqueue(new BaseCallback<CheckBuildResObj>() {
                    @Override
                    public void onRequestSuccess(Call<CheckBuildResObj> call,
                                                 Response<CheckBuildResObj> response,
                                                 CheckBuildResObj body) {
                        getView().showBuildings(response.body());
                    }

                    @Override
                    public void onRequestError(Call<CheckBuildResObj> call, String errorStr, String errorCode) {
                        // BaseCallback supplies (errorStr, errorCode) but the view takes
                        // (errorCode, errorStr), so the order is swapped here; the unit and room
                        // callbacks swap the same way.
                        getView().showBuildingsFail(errorCode, errorStr);
                    }
                });
    }

    @Override
    public void loadUnits(int prePos, int curPos, String buildingId) {
        ParentId parentId = new ParentId();
        parentId.setParentId(buildingId);
        ApiConfig.getRetrofit().create(HouseChoiceApi.class).listUnits(parentId)
                .enqueue(new BaseCallback<CheckBuildResObj>() {
                    @Override
                    public void onRequestSuccess(Call<CheckBuildResObj> call,
                                                 Response<CheckBuildResObj> response,
                                                 CheckBuildResObj body) {
                        // prePos and curPos are captured from the call and echoed back, so the
                        // view moves its selection only after the units arrive.
                        getView().showUnits(prePos, curPos, response.body());
                    }

                    @Override
                    public void onRequestError(Call<CheckBuildResObj> call, String errorStr, String errorCode) {
                        getView().showUnitsFail(errorCode, errorStr);
                    }
                });
    }

    @Override
    public void loadRooms(int prePos, int curPos, String unitId) {
        ParentId parentId = new ParentId();
        // Rooms are listed by unit id, which is the id of the item picked at level 2.
        parentId.setParentId(unitId);
        ApiConfig.getRetrofit().create(HouseChoiceApi.class).listRooms(parentId)
                .enqueue(new BaseCallback<CheckBuildResObj>() {
                    @Override
                    public void onRequestSuccess(Call<CheckBuildResObj> call,
                                                 Response<CheckBuildResObj> response,
                                                 CheckBuildResObj body) {
                        getView().showRooms(prePos, curPos, response.body());
                    }

                    @Override
                    public void onRequestError(Call<CheckBuildResObj> call, String errorStr, String errorCode) {
                        getView().showRoomsFail(errorCode, errorStr);
                    }
                });
    }

}
