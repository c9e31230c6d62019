/*
 * Lazily created singleton that checks once, when first built, whether the KS SDK entry class is
 * available, and reports that flag through getKsSdkAvailable.
 */
package taltevex;

import com.smart.system.commonlib.CommonUtils2;

public class KsSdkChecker {

    final boolean ksSdkAvailable = CommonUtils2.isClassAvailable("com.kwad.sdk.api.KsAdSDK");

    private static volatile KsSdkChecker sdkController = null;


    private KsSdkChecker(){

    }

    public static KsSdkChecker getInstance(){
        if (sdkController == null){
            synchronized (KsSdkChecker.class){
                if (sdkController == null){
                    sdkController = new KsSdkChecker();
                }
            }
        }
        return sdkController;
    }

    public boolean getKsSdkAvailable() {
        return ksSdkAvailable;
    }

}
