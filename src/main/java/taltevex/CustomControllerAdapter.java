/*
 * Adapts a CustomSdkController to the KS SDK's KsCustomController: each permission and device-info
 * query is answered by the controller when one was supplied, and otherwise by a fallback.
 */
package taltevex;

import android.location.Location;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsCustomController;
import com.smart.system.advertisement.CustomSdkController;

import java.util.List;

/**
 * 快手 SDK 自定义权限控制器,权限与设备信息的判断交给 CustomSdkController
 */
public class CustomControllerAdapter extends KsCustomController {

    @Nullable
    private CustomSdkController controller;

    public CustomControllerAdapter(CustomSdkController controller) {
        this.controller = controller;
    }

    @Override
    public boolean canReadInstalledPackages() {
        if (controller != null){
            // Installed-package access is decided by the controller's alist answer.
            return controller.alist();
        }
        return super.canReadInstalledPackages();
    }

    @Override
    public boolean canReadLocation() {
        if (controller != null){
            return controller.isCanUseLocation();
        }
        return super.canReadLocation();
    }

    @Override
    public boolean canUseMacAddress() {
        if (controller != null){
            return controller.canUseMacAddress();
        }
        // Without a controller, MAC address use is denied outright rather than left to the
        // superclass.
        return false;
    }

    @Override
    public boolean canUseNetworkState() {
       if (controller != null){
           return  controller.canUseNetworkState();
       }
        return super.canUseNetworkState();
    }

    @Override
    public boolean canUseOaid() {
        if(controller != null){
            return controller.isCanUseOaid();
        }
        // Without a controller, OAID use is allowed outright rather than left to the superclass.
        return true;
    }

    @Override
    public boolean canUsePhoneState() {
        if (controller != null){
            return controller.isCanUsePhoneState();
        }
        return super.canUsePhoneState();
    }

    @Override
    public boolean canUseStoragePermission() {
        if (controller != null){
            return controller.isCanUseWriteExternal();
        }
        return super.canUseStoragePermission();
    }

    @Override
    public String getAndroidId() {
        if (controller != null){
            return controller.getAndroidId();
        }
        return super.getAndroidId();
    }

    @Override
    public String getImei() {
        if (controller != null){
            return controller.getDevImei();
        }
        return super.getImei();
    }

    @Override
    public String[] getImeis() {
        // The IMEI list always comes from the superclass; unlike getImei, the controller is not
        // consulted.
        return super.getImeis();
    }

    @Override
    public List<String> getInstalledPackages() {
        // The package list always comes from the superclass, even though canReadInstalledPackages
        // asks the controller.
        return super.getInstalledPackages();
    }

    @Override
    public Location getLocation() {
        if (controller != null){
            return controller.getLocation();
        }
        return super.getLocation();
    }

    @Override
    public String getMacAddress() {
        if (controller != null){
            return controller.getMacAddress();
        }
        return super.getMacAddress();
    }

    @Override
    public String getOaid() {
        if (controller != null){
            return controller.getDevOaid();
        }
        return super.getOaid();
    }


}
