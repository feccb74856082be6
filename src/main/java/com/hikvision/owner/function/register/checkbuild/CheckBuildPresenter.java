/*
 * Loads the children of one picker level and reports them to the view. Each load method wraps the
 * parent id in a ParentId body, creates a BuildingService from the Retrofit instance ApiConfig
 * returns, and enqueues the call. Results come back asynchronously through BaseCallback and go to
 * that level's success or error callback on getView(). getViewOrCreate hands out an
 * EmptyCheckBuildView, whose callbacks do nothing.
 */
package com.hikvision.owner.function.register.checkbuild;

import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.register.api.BuildingService;
import com.hikvision.owner.function.register.bean.ParentId;

import retrofit2.Call;
import retrofit2.Response;

public class CheckBuildPresenter extends BasePresenter<CheckBuildContract.ViewContract>
        implements CheckBuildContract.PresenterContract {

    /**
     * Delegates to requestOssCertificate, which builds a new no-op view on every call.
     */
    @Override
    public CheckBuildContract.ViewContract getViewOrCreate() {
        return requestOssCertificate();
    }

    public CheckBuildContract.ViewContract requestOssCertificate() {
        return new EmptyCheckBuildView();
    }

    @Override
    public void loadBuildings(String parentId) {
        // The same body shape serves buildings, units and rooms; only the endpoint differs.
        final ParentId parantId = new ParentId();
        parantId.setParentId(parentId);
        // A service proxy is created for each request.
        ApiConfig.getRetrofit().create(BuildingService.class)
                .queryBuildings(parantId)
                .enqueue(new BaseCallback<CheckBuildResObj>() {
                    @Override
                    public void onRequestSuccess(Call<CheckBuildResObj> call, Response<CheckBuildResObj> response, CheckBuildResObj body) {
                        // The view calls getData() on the object passed here.
                        getView().showBuildings(response.body());
                    }

                    @Override
                    public void onRequestError(Call<CheckBuildResObj> call, String errorMessage, String errorCode) {
                        // The callback supplies the message before the code while the view expects
                        // the code first, so the order is reversed here.
                        getView().onBuildingsError(errorCode, errorMessage);
                    }
                });
    }

    /**
     * Same flow as loadBuildings against the unit endpoint, reporting to the unit callbacks.
     */
    @Override
    public void loadUnits(String parentId) {
        final ParentId parantId = new ParentId();
        parantId.setParentId(parentId);
        ApiConfig.getRetrofit().create(BuildingService.class).queryUnits(parantId)
                .enqueue(new BaseCallback<CheckBuildResObj>() {
                    @Override
                    public void onRequestSuccess(Call<CheckBuildResObj> call, Response<CheckBuildResObj> response, CheckBuildResObj body) {
                        getView().showUnits(response.body());
                    }

                    @Override
                    public void onRequestError(Call<CheckBuildResObj> call, String errorMessage, String errorCode) {
                        getView().onUnitsError(errorCode, errorMessage);
                    }
                });
    }

    /**
     * Same flow as loadBuildings against the room endpoint, reporting to the room callbacks.
     */
    @Override
    public void loadRooms(String parentId) {
        final ParentId parantId = new ParentId();
        parantId.setParentId(parentId);
        ApiConfig.getRetrofit().create(BuildingService.class).queryRooms(parantId)
                .enqueue(new BaseCallback<CheckBuildResObj>() {
                    @Override
                    public void onRequestSuccess(Call<CheckBuildResObj> call, Response<CheckBuildResObj> response, CheckBuildResObj body) {
                        getView().showRooms(response.body());
                    }

                    @Override
                    public void onRequestError(Call<CheckBuildResObj> call, String errorMessage, String errorCode) {
                        getView().onRoomsError(errorCode, errorMessage);
                    }
                });
    }
}
